/*
 * Checked exception carrying only a message, without a cause.
 */
package app.assistant;

public final class VoiceException extends Exception {
    public VoiceException(final String s) {
        super(s);
    }
}
