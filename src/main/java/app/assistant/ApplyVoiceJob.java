/*
 * Looks up a voice option by name and speaks its value, unless the assistant has moved on since
 * the job was created. The generation captured at construction is compared with the owner's
 * current generation when the body runs. A job queued for an older request therefore ends without
 * speaking.
 */
package app.assistant;

import suspending.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.ui.Coroutines;

public final class ApplyVoiceJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Owner generation at launch; for example, a job built with 3 does nothing once
     * owner.generation reads 4.
     */
    public final int generation;
    public final String name;
    public final VoiceAssistant owner;

    public ApplyVoiceJob(final VoiceAssistant owner, final String name, final int generation, final Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.name = name;
        this.generation = generation;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new ApplyVoiceJob(this.owner, this.name, this.generation, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Unlike the other jobs in this package, the result of invokeSuspend is passed back to the
        // caller.
        return ((ApplyVoiceJob) this.create(o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        Coroutines.throwOnFailure(o);
        // The lookup happens before the generation check, so it runs even for a stale job.
        final ContextClickListener option = this.owner.findOption(this.name, "new");
        final int generation = this.generation;
        final Unit instance = Unit.INSTANCE;
        if (generation != this.owner.generation) {
            return instance;
        }
        this.owner.speak(option.value);
        return instance;
    }
}
