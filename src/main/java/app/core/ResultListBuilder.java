package app.core;

import java.util.ArrayList;

/**
 * A list a query fills row by row before ImmutableList2 freezes it.
 */
public final class ResultListBuilder extends ArrayList<Object> {
}
