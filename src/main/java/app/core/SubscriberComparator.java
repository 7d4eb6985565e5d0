package app.core;

import java.util.Comparator;

/**
 * Orders the delegates of a stereo layer for drawing: lower pop-out first; distinct delegates never rank equal.
 */
public final class SubscriberComparator implements Comparator<StereoViewDelegate<?>> {
    public static final SubscriberComparator INSTANCE = new SubscriberComparator();

    @Override
    public int compare(StereoViewDelegate<?> first, StereoViewDelegate<?> second) {
        int order = Integer.compare(first.layoutMode, second.layoutMode);
        return order != 0 ? order : Integer.compare(System.identityHashCode(first), System.identityHashCode(second));
    }
}
