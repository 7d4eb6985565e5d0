/*
 * Reconciles the local media cache with a list of cloud entries. run gathers the entries' keys
 * into a set and reads every cached item through one Room query. For each cloud-linked item whose
 * mediaHash is missing from that set, it issues a database action. Listed items and items without
 * photosHubId are left untouched.
 */
package app.core;

import androidx.room.util.DBUtil__DBUtil_androidKt;

import com.lorletix.hzosgallery.database.MediaCacheItem;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class MergeCloudMediaTask implements Runnable {

    public final List<CloudMediaEntry> items;
    public final GalleryScrubSession owner;

    public MergeCloudMediaTask(GalleryScrubSession owner, List<CloudMediaEntry> items) {
        this.items   = items;
        this.owner   = owner;
    }

    @Override
    public final void run() {
        List<CloudMediaEntry> list = this.items;
        // The names are added to the collection built by ListCopyUtil.copyOf before it becomes a
        // set.
        AbstractCollection copyNames = ListCopyUtil.copyOf(list);
        Iterator<CloudMediaEntry> ni = list.iterator();
        while (ni.hasNext()) {
            Object name = ni.next().key;
            copyNames.add(name);
        }

        // The set is built once, before the query, so every cached item is tested against the same
        // keys.
        Set<?> snapshot = CollectionUtils.copyToSet(copyNames);

        DB db = this.owner.database;

        WorkerStatus roomDatabase = db.db;
        List<MediaCacheItem> entries = (List<MediaCacheItem>) DBUtil__DBUtil_androidKt
                .A01(roomDatabase, DatabaseQueryDispatcher.of(16));
        // Example: keys {a, b} with cached items a (hub id), c (hub id, local uri), d (hub id, no
        // uri) and e (no hub id). Item a is kept, c is marked deleted, d is removed and e is
        // skipped.
        Iterator<MediaCacheItem> it = entries.iterator();
        while (it.hasNext()) {
            MediaCacheItem item = it.next();
            // Only rows linked to the cloud through photosHubId are reconciled.
            if (item.photosHubId != null) {
                String id = item.mediaHash;
                // The match compares the item's mediaHash with each entry's key, and a listed hash
                // keeps the row as it is.
                if (!snapshot.contains(id)) {
                    // Items with a local copy keep their row, its cloud fields cleared and stamped
                    // with the current time; others are removed outright.
                    if (item.localMediaUri != null) {
                        long now = System.currentTimeMillis();
                        MarkDeletedAction action = new MarkDeletedAction(now, id, 4);
                        DBUtil__DBUtil_androidKt.A05(roomDatabase, action);
                    } else {
                        DBUtil__DBUtil_androidKt.A05(roomDatabase, new RemoveItemAction(id, 18));
                    }
                }
            }
        }
    }
}
