package app.core;

import java.util.AbstractList;

/**
 * The groups of a projection match, group 0 being the whole match; an unmatched group is "".
 */
public final class GroupList extends AbstractList<String> {
    public final ProjectionMatch match;

    public GroupList(ProjectionMatch match) {
        this.match = match;
    }

    @Override
    public String get(int index) {
        String group = match.matcher.group(index);
        return group != null ? group : "";
    }

    @Override
    public int size() {
        return match.matcher.groupCount() + 1;
    }
}
