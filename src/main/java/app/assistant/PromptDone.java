/*
 * Runs once a spoken prompt has finished: if no newer prompt has started since, it clears the
 * pending prompt text and cancels the voice notification, then it always runs the caller's
 * callback and returns Unit.
 */
package app.assistant;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class PromptDone implements Function0 {
    /**
     * The owner's activeGeneration value taken when this prompt was started, compared against the
     * current one on invoke.
     */
    public final int generation;
    public final Function0 callback;
    public final VoiceAssistant owner;

    public PromptDone(final int generation, final Function0 callback, final VoiceAssistant owner) {
        this.owner = owner;
        this.generation = generation;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        final VoiceAssistant owner = this.owner;
        // Only the current generation clears pending state and cancels notification 1003, so a
        // stale task cannot undo a newer prompt.
        if (owner.activeGeneration == this.generation) {
            owner.pendingState.setValue(null);
            final VoiceNotifier notifier = owner.notifierState.getValue();
            try {
                notifier.manager.cancel(1003);
            } catch (final Throwable ex) {
            }
        }
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
