/*
 * Read-only list view of a match's groups, read live from owner.matcher. Index 0 is the whole
 * match, followed by one entry per capturing group. A group that took no part in the match reads
 * as the empty string.
 */
package regex;

import kotlin.collections.AbstractList;

public final class MatchGroupList extends AbstractList {
    public final MatchResult owner;

    public MatchGroupList(final MatchResult matchResult) {
        this.owner = matchResult;
    }

    @Override
    public final boolean contains(final Object value) {
        return value instanceof String && super.contains((String) value);
    }

    @Override
    public final Object get(final int index) {
        final String group = this.owner.matcher.group(index);
        // For the pattern (a)|(b) matching b, the size is 3 and get(1) is "", so indexOf("")
        // returns 1.
        return group == null ? "" : group;
    }

    @Override
    public final int getSize() {
        return this.owner.matcher.groupCount() + 1;
    }

    @Override
    public final int indexOf(final Object value) {
        return value instanceof String ? super.indexOf((String) value) : -1;
    }

    @Override
    public final int lastIndexOf(final Object value) {
        return value instanceof String ? super.lastIndexOf((String) value) : -1;
    }
}
