/*
 * Resume state for a suspending method of MultiHolder. It keeps a delegate holder, the last result
 * and a label, and resuming re-enters that method with itself.
 */
package app.assistant;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.ui.input.MultiHolder;

public final class ResumeContinuation extends ContinuationImpl {
    public MultiHolder delegate;
    public Object result;
    public int label;
    public final MultiHolder owner;

    public ResumeContinuation(final MultiHolder owner, final ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit of label while keeping its lower bits.
        this.label = Integer.MIN_VALUE | this.label;
        return this.owner.logoutClaude(this);
    }
}
