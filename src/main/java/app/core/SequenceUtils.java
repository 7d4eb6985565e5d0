/*
 * Copies a sequence into a list, choosing the kind of list by element count.
 */
package app.core;

import java.util.Iterator;
import java.util.List;

public abstract class SequenceUtils extends SequenceBase{

    public static final <T> List<T> toList(Sequence<? extends T> sequence) {
        Iterator<? extends T> iterator = sequence.iterator();
        List list;
        // Zero elements give the shared EmptyList.INSTANCE, exactly one gives
        // Checks.singletonList, and more give a new ArrayList. Example: [x, y] reads x, sees more,
        // adds x, reads y, adds y, then stops.
        if (iterator.hasNext()) {
            Object single = iterator.next();
            if (!iterator.hasNext()) {
                list = Checks.singletonList(single);
            } else {
                list = CollectionFactory.newArrayList();

                while(true) {
                    list.add(single);
                    if (!iterator.hasNext()) {
                        break;
                    }

                    single = iterator.next();
                }
            }
        } else {
            list = EmptyList.INSTANCE;
        }

        return list;
    }
}
