package app.assistant;

import suspending.ContinuationImpl;

import function.Function2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.ui.Coroutines;

/**
 * Coroutine body that speaks the text of a TextResult through the owner.
 */
public final class SpeakAnnouncementJob extends ContinuationImpl implements Function2
{
    public final TextResult event;
    public final VoiceAssistant owner;

    public SpeakAnnouncementJob(final VoiceAssistant owner, final TextResult textResult, final Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.event = textResult;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new SpeakAnnouncementJob(this.owner, this.event, continuation);
    }

    /**
     * Runs a fresh copy bound to the given continuation; its result is dropped and Unit returned.
     */
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Unit instance = Unit.INSTANCE;
        ((SpeakAnnouncementJob)this.create(o, (Continuation)o2)).invokeSuspend(instance);
        return instance;
    }

    /**
     * A failure result is rethrown before speaking.
     */
    @Override
    public final Object invokeSuspend(final Object o) {
        Coroutines.throwOnFailure(o);
        this.owner.speakText(this.event.getText());
        return Unit.INSTANCE;
    }
}
