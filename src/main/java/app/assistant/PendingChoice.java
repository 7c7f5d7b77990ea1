/*
 * Immutable value holding a question, its option and description lists, and two flags. Equality
 * and hashing cover all five fields, so two choices built from equal data compare equal. The jobs
 * in this package compare choices by reference, not with equals.
 */
package app.assistant;

import java.util.List;

public final class PendingChoice {
    public final String question;
    public final List options;
    public final List descriptions;
    public final boolean multi;
    public final boolean permission;

    public PendingChoice(final String question, final List options, final List descriptions, final boolean multi, final boolean permission) {
        this.question = question;
        this.options = options;
        this.descriptions = descriptions;
        this.multi = multi;
        this.permission = permission;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PendingChoice)) {
            return false;
        }
        final PendingChoice choice = (PendingChoice) o;
        // Fields are dereferenced without null checks, so question, options and descriptions must
        // be non-null for equals and hashCode to work.
        if (!this.question.equals(choice.question)) {
            return false;
        }
        if (!this.options.equals(choice.options)) {
            return false;
        }
        if (!this.descriptions.equals(choice.descriptions)) {
            return false;
        }
        if (this.multi != choice.multi) {
            return false;
        }
        return this.permission == choice.permission;
    }

    @Override
    public final int hashCode() {
        // Gives the same result as folding the fields in declaration order with the usual
        // multiply-by-31 step: ((((question*31+options)*31+descriptions)*31+multi)*31+permission).
        return Boolean.hashCode(this.permission) + ((this.descriptions.hashCode() + (this.options.hashCode() + this.question.hashCode() * 31) * 31) * 31 + Boolean.hashCode(this.multi)) * 31;
    }

    @Override
    public final String toString() {
        return "PendingChoice(question=" + this.question + ", options=" + this.options + ", descriptions=" + this.descriptions + ", multi=" + this.multi + ", permission=" + this.permission + ")";
    }
}
