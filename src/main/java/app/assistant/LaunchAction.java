/*
 * Callback that, when invoked, launches a coroutine on the main dispatcher in the owner's scope to
 * settle one PendingChoice. Kind 0 launches PendingChoiceJob, which clears the choice if it is
 * still current. Every other kind launches ReleasePendingJob, which also leaves the choice in
 * place while speech is listening.
 */
package app.assistant;

import lowered.CoroutineBuilders;

import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class LaunchAction implements Function0
{
    public final int kind;
    public final VoiceAssistant owner;
    public final PendingChoice pending;

    public LaunchAction(final VoiceAssistant owner, final PendingChoice pendingChoice, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.pending = pendingChoice;
    }

    @Override
    public final Object invoke() {
        final Unit instance = Unit.INSTANCE;
        final PendingChoice pending = this.pending;
        final VoiceAssistant owner = this.owner;
        switch (this.kind) {
            // The default branch comes first but matches every kind except 0, including the kind 1
            // that PromptChoiceJob passes.
            default: {
                CoroutineBuilders.launch(owner.scope, Dispatchers.getMain(), null, new ReleasePendingJob(owner, pending, null), 2);
                return instance;
            }
            case 0: {
                CoroutineBuilders.launch(owner.scope, Dispatchers.getMain(), null, new PendingChoiceJob(owner, pending, null), 2);
                return instance;
            }
        }
    }
}
