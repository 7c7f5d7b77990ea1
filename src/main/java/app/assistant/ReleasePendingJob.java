/*
 * Clears the owner's pending choice once nothing depends on it. The current choice must be this
 * exact instance, and the speech state must not be listening. If either condition fails,
 * everything is left as it was, so a choice still being answered aloud survives.
 */
package app.assistant;

import suspending.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.ui.Coroutines;

public final class ReleasePendingJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PendingChoice choice;
    public final VoiceAssistant owner;

    public ReleasePendingJob(final VoiceAssistant owner, final PendingChoice choice, final Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.choice = choice;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new ReleasePendingJob(this.owner, this.choice, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The copy's result is dropped, so callers always get Unit.
        final Unit instance = Unit.INSTANCE;
        ((ReleasePendingJob) this.create(o, (Continuation) o2)).invokeSuspend(instance);
        return instance;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        Coroutines.throwOnFailure(o);
        final VoiceAssistant owner = this.owner;
        // Reference comparison: a replacement choice with equal fields is not cleared.
        if (owner.pendingChoice.getValue() == this.choice) {
            if (!owner.speech.getValue().getListening()) {
                owner.clearChoice();
            }
        }
        return Unit.INSTANCE;
    }
}
