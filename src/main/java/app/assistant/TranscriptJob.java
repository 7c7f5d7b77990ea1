package app.assistant;

import suspending.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.ui.Coroutines;

/**
 * Coroutine body that acts on a transcription from the speech proxy as on the recognizer's results.
 */
public final class TranscriptJob extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final TextResult event;
    public final VoiceAssistant owner;

    public TranscriptJob(final VoiceAssistant owner, final TextResult textResult, final Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.event = textResult;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new TranscriptJob(this.owner, this.event, continuation);
    }

    /**
     * Runs a fresh copy bound to the given continuation; its result is dropped and Unit returned.
     */
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Unit instance = Unit.INSTANCE;
        ((TranscriptJob)this.create(o, (Continuation)o2)).invokeSuspend(instance);
        return instance;
    }

    /**
     * A failure result is rethrown before the text is acted on.
     */
    @Override
    public final Object invokeSuspend(final Object o) {
        Coroutines.throwOnFailure(o);
        this.owner.onSpeech(this.event.getText(), false);
        return Unit.INSTANCE;
    }
}
