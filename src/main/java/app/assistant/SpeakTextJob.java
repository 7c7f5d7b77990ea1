package app.assistant;

import suspending.ContinuationImpl;

import function.Function2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.ui.Coroutines;

import java.util.Set;

/**
 * Coroutine body that speaks name through the owning VoiceAssistant.
 */
public final class SpeakTextJob extends ContinuationImpl implements Function2 {
    public final String name;
    public final VoiceAssistant owner;

    public SpeakTextJob(final VoiceAssistant owner, final String name, final Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.name = name;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new SpeakTextJob(this.owner, this.name, continuation);
    }

    /**
     * Builds a fresh copy bound to the given continuation and runs it once; the body's result is
     * dropped and Unit returned.
     */
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Unit instance = Unit.INSTANCE;
        ((SpeakTextJob) this.create(o, (Continuation) o2)).invokeSuspend(instance);
        return instance;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // A failure result passed in is rethrown here, before anything is spoken.
        Coroutines.throwOnFailure(o);
        this.owner.speakName(this.name);
        return Unit.INSTANCE;
    }
}
