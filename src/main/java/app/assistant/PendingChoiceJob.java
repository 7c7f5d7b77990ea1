/*
 * Clears the owner's pending choice, but only if the choice this job was built with is still the
 * one held. The comparison is by reference, so a newer choice set in the meantime stays in place,
 * even one equal in content.
 */
package app.assistant;

import suspending.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.ui.Coroutines;

public final class PendingChoiceJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VoiceAssistant owner;
    public final PendingChoice pending;

    public PendingChoiceJob(final VoiceAssistant owner, final PendingChoice pending, final Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.pending = pending;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new PendingChoiceJob(this.owner, this.pending, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // A fresh copy bound to the given continuation runs the body; its result is dropped and
        // Unit is returned.
        final Unit instance = Unit.INSTANCE;
        ((PendingChoiceJob) this.create(o, (Continuation) o2)).invokeSuspend(instance);
        return instance;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        Coroutines.throwOnFailure(o);
        final VoiceAssistant owner = this.owner;
        if (owner.pendingChoice.getValue() == this.pending) {
            owner.clearChoice();
        }
        return Unit.INSTANCE;
    }
}
