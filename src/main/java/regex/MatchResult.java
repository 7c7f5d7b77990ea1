package regex;

import java.util.regex.Matcher;

/** The match whose groups MatchGroupList lists (kotlin.text's MatcherMatchResult): the matcher after a find. */
public final class MatchResult {
    public final Matcher matcher;

    public MatchResult(final Matcher matcher) {
        this.matcher = matcher;
    }
}
