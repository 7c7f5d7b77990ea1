/*
 * Holds the saved locals and resume result for VoiceAssistant.resolveChoice across a suspension;
 * resuming re-enters that method with this object.
 */
package app.assistant;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.CoroutineScope;

public final class ChoiceStateContinuation extends ContinuationImpl {
    public VoiceAssistant owner;
    public PendingChoice choice;
    public CoroutineScope scope;
    public Object result;
    public int state;
    public final VoiceAssistant service;

    public ChoiceStateContinuation(final VoiceAssistant service, final ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit of state without touching its lower bits, then calls resolveChoice
        // with a null first argument.
        this.state |= Integer.MIN_VALUE;
        return this.service.resolveChoice(null, this);
    }
}
