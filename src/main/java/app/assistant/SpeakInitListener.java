/*
 * Speaks one text once the text-to-speech engine reports successful initialisation. It reads the
 * owner's engine field at callback time and applies the owner's configuration. The text is then
 * queued with QUEUE_FLUSH, which drops anything still queued.
 */
package app.assistant;

import android.speech.tts.TextToSpeech;

public final class SpeakInitListener implements TextToSpeech.OnInitListener {
    public final String text;
    public final VoiceAssistant owner;

    public SpeakInitListener(final VoiceAssistant owner, final String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final void onInit(final int status) {
        // If tts was cleared meanwhile, nothing is spoken.
        if (status == TextToSpeech.SUCCESS) {
            final VoiceAssistant owner = this.owner;
            final TextToSpeech tts = owner.textToSpeech;
            if (tts != null) {
                owner.configure(tts);
                tts.speak(this.text, TextToSpeech.QUEUE_FLUSH, null, "brterminal");
            }
        }
    }
}
