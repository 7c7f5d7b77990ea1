package app.assistant;

import suspending.BaseContinuation;

import app.bridge.ClaudeAuth;

public final class ResumeContinuation extends BaseContinuation {
    public ClaudeAuth delegate;
    public Object result;
    public int label;
    public final ClaudeAuth owner;

    public ResumeContinuation(final ClaudeAuth owner, final BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.owner = owner;
    }

    /**
     * Keeps result and sets the sign bit of label before handing itself back to
     * owner.logoutClaude.
     */
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label = Integer.MIN_VALUE | this.label;
        return this.owner.logoutClaude(this);
    }
}
