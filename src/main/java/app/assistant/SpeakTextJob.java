/*
 * Hands a fixed text to VoiceAssistant.speak. create copies owner and text onto a new
 * continuation, and invoke runs that copy at once.
 */
package app.assistant;

import suspending.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.ui.Coroutines;

/**
 * Coroutine body that speaks text through the owning VoiceAssistant.
 */
public final class SpeakTextJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String text;
    public final VoiceAssistant owner;

    public SpeakTextJob(final VoiceAssistant owner, final String text, final Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new SpeakTextJob(this.owner, this.text, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // speak is called as a plain method, so the copy runs to completion within this call; the
        // value returned is always Unit.
        final Unit instance = Unit.INSTANCE;
        ((SpeakTextJob) this.create(o, (Continuation) o2)).invokeSuspend(instance);
        return instance;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // A failure result passed in is rethrown before any text is spoken.
        Coroutines.throwOnFailure(o);
        this.owner.speak(this.text);
        return Unit.INSTANCE;
    }
}
