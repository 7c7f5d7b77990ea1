/*
 * Switches the assistant on and starts a spoken choice with the prompt text. The callback handed
 * to startChoice is a LaunchAction of kind 1. When it fires, a ReleasePendingJob runs and clears
 * this choice if it is still current and speech is not listening.
 */
package app.assistant;

import suspending.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.ui.Coroutines;

public final class PromptChoiceJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String prompt;
    public final PendingChoice choice;
    public final VoiceAssistant owner;

    public PromptChoiceJob(final VoiceAssistant owner, final String prompt, final PendingChoice choice, final Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.prompt = prompt;
        this.choice = choice;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new PromptChoiceJob(this.owner, this.prompt, this.choice, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The copy's result is dropped, so callers always get Unit.
        final Unit instance = Unit.INSTANCE;
        ((PromptChoiceJob) this.create(o, (Continuation) o2)).invokeSuspend(instance);
        return instance;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        Coroutines.throwOnFailure(o);
        final VoiceAssistant owner = this.owner;
        owner.setActive(true);
        owner.startChoice(this.prompt, new LaunchAction(owner, this.choice, 1));
        return Unit.INSTANCE;
    }
}
