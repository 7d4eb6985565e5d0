/*
 * Runs the bodies of several suspend operations for a gallery module from one lambda class, where
 * the kind fixed at construction picks the body that runs. Each call to invoke builds a fresh
 * instance with A0D, copying the captured slots, and then starts it through A0C with label zero.
 * Bodies that suspend move their live locals into the first and second slots and set label to one
 * before the suspending call, so that resuming takes the other branch. The simple cases run once
 * and resolve a Promise or call a callback. The larger bodies clear notifications over Binder,
 * write media rows into the gallery database, and build a launch PendingIntent.
 */
package app.core;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.room.coroutines.Pool;
import androidx.room.util.DBUtil__DBUtil_androidKt;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.panelapp.GalleryNotificationModule;
import com.facebook.react.panelapp.HzOSGalleryDatabaseModule;
import com.lorletix.hzosgallery.database.GalleryDatabase;
import com.lorletix.hzosgallery.database.MediaCacheItem;
import com.lorletix.vrshell.notifications.INotificationProvider$Stub$Proxy;

import java.net.URLDecoder;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;


// One suspend lambda class shared by several gallery operations; kind selects the body.
public final class GalleryModuleCoroutine extends SuspendLambdaBase implements Function2 {
    /**
     * Holds the resume state: zero on first entry and one after a body has suspended once. Kinds
     * five through ten never suspend, so for them any nonzero label is an error.
     */
    public int label;
    public final int kind;
    /**
     * Stays fixed after construction and carries an input to the body, such as the id array, the
     * callback holder, the ReadableArray or ReadableMap, or the coroutine body.
     */
    public final Object third;
    /**
     * Either a captured input such as the Promise, the Pool, the launch context or the callback,
     * or a save slot written just before suspending.
     */
    public Object first;
    /**
     * Also doubles as a save slot. Kind two, for example, overwrites its input here with the
     * result holder before it suspends.
     */
    public Object second;

    /**
     * This shape leaves the second slot null, and A0D uses it for kinds one and two. Kind two
     * fills the second slot afterward with the invoke argument.
     */
    public GalleryModuleCoroutine(Object first, Continuation2 completion, Object third, int kind) {
        super(completion, 2);
        this.kind = kind;
        this.third = third;
        this.first = first;
    }

    /**
     * This shape leaves the first slot null, and A0D uses it for kinds zero, three and eleven.
     * Kind eleven then puts the invoke argument into the first slot.
     */
    public GalleryModuleCoroutine(Object second, Object third, Continuation2 completion, int kind) {
        super(completion, 2);
        this.kind = kind;
        this.third = third;
        this.second = second;
    }

    /**
     * Fills all three slots. A0D uses this shape for kinds four through ten, which copy every slot
     * unchanged from the template instance.
     */
    public GalleryModuleCoroutine(Object first, Object third, Object second, Continuation2 completion, int kind) {
        super(completion, 2);
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    @Override
    public final Object A0C(Object result) {
        try {
            switch (this.kind) {
                case 0: {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    Object ids;
                    // On resume the id list comes back from the first slot, because the local that
                    // held it before suspending no longer exists.
                    if (this.label != 0) {
                        ids = this.first;
                        FailureChecker.throwOnFailure(result);
                    } else {
                        FailureChecker.throwOnFailure(result);
                        String[] idArray = (String[]) this.third;
                        // The varargs array is copied before it is wrapped as a list, so later
                        // writes to the caller's array do not reach the list given to the
                        // repository.
                        ids = ArrayUtils2.asList(Arrays.copyOf(idArray, idArray.length));
                        ItemRepository repository = ((GalleryStore) this.second).repository;
                        // The list is saved and label is set to one before loadAll runs. If
                        // loadAll suspends, the next entry into A0C then skips the load and
                        // continues with the cache step below.
                        this.first = ids;
                        this.label = 1;
                        if (repository.loadAll(ids, this) == suspended) {
                            return suspended;
                        }
                    }
                    InvalidationHolder holder = ((GalleryStore) this.second).cache;
                    Preconditions2.checkNotNullAt(ids, 0);
                    // The cache map's values are copied while the holder's lock is held, so the
                    // loop below walks a snapshot and does not race with writers that take the
                    // same lock.
                    ReentrantLock lock = holder.lock;
                    lock.lock();
                    List list;
                    try {
                        list = SetFactory.copyOf(holder.map.values());
                    } finally {
                        lock.unlock();
                    }
                    for (Object item : list) {
                    }
                    break;
                }
                case 1: {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultHolder callback;
                    // On resume the value that Pool.A00 produced arrives as result, and the holder
                    // is read back from the second slot where it was parked.
                    if (this.label != 0) {
                        callback = (ResultHolder) this.second;
                        FailureChecker.throwOnFailure(result);
                    } else {
                        FailureChecker.throwOnFailure(result);
                        callback = (ResultHolder) this.third;
                        Pool pool = (Pool) this.first;
                        // The holder is parked in the second slot before the pool call, because
                        // after a suspension only the fields survive.
                        this.second = callback;
                        this.label = 1;
                        result = pool.A00(this);
                        if (result == suspended) {
                            return suspended;
                        }
                    }
                    // On both paths the pool's result ends up in the holder's element field, which
                    // is how the caller receives the value.
                    callback.element = result;
                    break;
                }
                case 2: {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    SuspendResultHolder holder;
                    // On resume a failed result is turned into a failure value here instead of
                    // being thrown. That way the holder below still receives it through
                    // resumeWithException.
                    if (this.label != 0) {
                        holder = (SuspendResultHolder) this.second;
                        try {
                            FailureChecker.throwOnFailure(result);
                        } catch (Throwable e2) {
                            result = ExceptionUtils.toFailure(e2);
                        }
                    } else {
                        FailureChecker.throwOnFailure(result);
                        Object input = this.second;
                        holder = (SuspendResultHolder) this.first;
                        // The third slot holds the block to run, and the invoke argument that A0D
                        // placed in the second slot is the block's input.
                        Function2 block = (Function2) this.third;
                        try {
                            // The input in the second slot is overwritten with the holder, because
                            // the input is no longer needed once the block has started.
                            this.second = holder;
                            this.label = 1;
                            result = block.invoke(input, this);
                            if (result == suspended) {
                                return suspended;
                            }
                        } catch (Throwable e2) {
                            // A synchronous throw from the block is caught and wrapped in the same
                            // way, so the holder is resumed on every path that gets this far.
                            result = ExceptionUtils.toFailure(e2);
                        }
                    }
                    // If the failure value carries no exception the raw result is passed on, and
                    // otherwise the exception is. For example, a block that throws an IOException
                    // ends in resumeWithException with that IOException.
                    Throwable e1 = ResultFailure.exceptionOf(result);
                    if (e1 == null) {
                        holder.resume(result);
                    } else {
                        holder.resumeWithException(e1);
                    }
                    break;
                }
                case 3: {
                    if (this.label != 0) {
                        FutureCanceller canceller = (FutureCanceller) this.first;
                        FailureChecker.throwOnFailure(result);
                        // On resume, the value the coroutine produced is set on the future that
                        // the parked canceller holds.
                        canceller.future.set(result);
                    } else {
                        FailureChecker.throwOnFailure(result);
                        this.first = this.third;
                        this.label = 1;
                        throw CompatUtils.newIllegalStateMessage("Not implemented");
                    }
                    break;
                }
                case 4: {
                    CoroutineSingletons marker = CoroutineSingletons.COROUTINE_SUSPENDED;
                    if (this.label != 0) {
                        FailureChecker.throwOnFailure(result);
                        break;
                    } else {
                        FailureChecker.throwOnFailure(result);
                        ItemList itemList = (ItemList) this.second;
                        // Items are kept only when their MediaPredicate matches this key. The key
                        // must not be null, which the check below enforces.
                        MediaKey key = (MediaKey) this.first;
                        Preconditions2.checkNotNullAt(key, 0);
                        List list = itemList.items;
                        ArrayList matching = CompatUtils.newArrayList();
                        for (Object item : list) {
                            Object matchable = item;
                            if (((MediaPredicate) matchable).matches(key)) {
                                matching.add(item);
                            }
                        }
                        // The collection starts as a mutable copy of the matching items and then
                        // receives one DeferredCall per match, each wrapping a ValueProvider with
                        // an empty context. With two matches it therefore holds four entries.
                        AbstractCollection collection = ListCopyUtil.mutableCopy(matching);
                        for (Object item : matching) {
                            ValueProvider provider = new ValueProvider(item, null, 9);
                            EmptyContext emptyContext = EmptyContext.EMPTY;
                            collection.add(new DeferredCall(emptyContext, provider));
                        }
                        // The collection is snapshotted into an array for the JobGroup, and the
                        // runner is built around that group with the shared handler and block.
                        JobHandle[] jobs = (JobHandle[]) SetFactory.copyOf(collection).toArray(new JobHandle[0]);
                        JobGroup group = new JobGroup(jobs);
                        Function1 handler = DefaultScope.handler;
                        Function2 block = DefaultScope.block;
                        CoroutineRunner runner = new CoroutineRunner<>(handler, block, group);
                        Object thirdValue = this.third;
                        Object firstValue = this.first;
                        // The arguments pass on the captured third value and the key. The label is
                        // set before runWith, so a suspension there resumes into the finished
                        // branch.
                        CoroutineArgs args = new CoroutineArgs(thirdValue, 0, firstValue);
                        this.label = 1;
                        result = runner.runWith(this, args);
                        if (result == marker) {
                            return marker;
                        }
                    }
                    break;
                }
                case 5: {
                    if (this.label != 0) {
                        throw StringUtils.newIllegalStateException();
                    } else {
                        FailureChecker.throwOnFailure(result);
                        try {
                            ReadableArray array = (ReadableArray) this.third;
                            // A linked hash set drops duplicate ids and keeps their order. For
                            // example, the ids m1, m2 and m1 become the set m1 and m2, so each id
                            // is matched only once.
                            AbstractCollection collection = CollectionFactory.newLinkedHashSet();
                            int size = array.size();
                            for (int i = 0; i < size; i++) {
                                AtomicFactory.addStringAt(array, collection, i);
                            }
                            // When no ids were given, the Promise resolves to zero without binding
                            // to the provider service or making any Binder call.
                            if (collection.isEmpty()) {
                                ((Promise) this.first).resolve(new Integer(0));
                            } else {
                                GalleryNotificationModule module = (GalleryNotificationModule) this.second;
                                INotificationProvider$Stub$Proxy proxy = module.notificationProvider;
                                // The labeled block lets a failed bind jump straight past the
                                // re-read of the provider, leaving the proxy null.
                                l6:
                                if (proxy == null) {
                                    // The latch lets this thread block until the connection
                                    // handler counts it down or three seconds pass. The result of
                                    // await is not checked, so a timeout simply falls through to
                                    // the re-read below.
                                    CountDownLatch latch = new CountDownLatch(1);
                                    ServiceConnectionHandler connection = new ServiceConnectionHandler(module, latch);
                                    Intent intent = new Intent("com.lorletix.vrshell.notifications.aidl.PROVIDER").setPackage("com.lorletix.vrshell");
                                    Preconditions2.checkNotNull(intent);
                                    try {
                                        ActivityLookup.contextOf(module).bindService(intent, connection, 1);
                                        // The connection is stored on the module, so the binding
                                        // outlives this call and later calls find the provider
                                        // already set.
                                        module.serviceConnection = connection;
                                        latch.await(3L, TimeUnit.SECONDS);
                                    } catch (Exception e1) {
                                        Log.w("GalleryNotificationModule", "Failed to bind to notification provider", e1);
                                        proxy = null;
                                        break l6;
                                    }
                                    // The field is read again because the provider is filled in on
                                    // the module while the latch is waited on. If it is still
                                    // null, no notifications are touched and the count stays zero.
                                    proxy = module.notificationProvider;
                                }
                                // This counts the notifications that were dismissed, and the count
                                // becomes the Promise's value.
                                int i = 0;
                                if (proxy != null) {
                                    // Each transaction takes two pooled Parcels and recycles both
                                    // on success and on failure. The catch block recycles them
                                    // before it rethrows, so a RemoteException does not leak them.
                                    Parcel parcel = Parcel.obtain();
                                    Parcel reply = Parcel.obtain();
                                    AbstractCollection keys;
                                    Throwable e1;
                                    try {
                                        parcel.writeInterfaceToken("com.lorletix.vrshell.notifications.INotificationProvider");
                                        // Transaction code 1 carries only the interface token, and
                                        // its reply is read as a list of string keys, one for each
                                        // notification the provider has.
                                        proxy.remote.transact(1, parcel, reply, 0);
                                        // The reply starts with a status header, and readException
                                        // rethrows any exception the service wrote into it before
                                        // the payload is read.
                                        reply.readException();
                                        // A null list skips the loop below, so the Promise then
                                        // resolves to zero.
                                        keys = reply.createStringArrayList();
                                    } catch (Throwable e2) {
                                        e1 = e2;
                                        reply.recycle();
                                        parcel.recycle();
                                        throw e1;
                                    }
                                    reply.recycle();
                                    parcel.recycle();
                                    if (keys != null) {
                                        Iterator iterator = keys.iterator();
                                        while (iterator.hasNext()) {
                                            String itemId = AtomicFactory.nextString(iterator);
                                            parcel = Parcel.obtain();
                                            reply = Parcel.obtain();
                                            StatusBarNotification notification;
                                            try {
                                                parcel.writeInterfaceToken("com.lorletix.vrshell.notifications.INotificationProvider");
                                                parcel.writeString(itemId);
                                                // Transaction code 3 sends one key and returns a
                                                // single notification. In the reply, a leading int
                                                // of zero means null, and any other value means a
                                                // StatusBarNotification follows and is read with
                                                // CREATOR.
                                                proxy.remote.transact(3, parcel, reply, 0);
                                                reply.readException();
                                                Parcelable.Creator creator = StatusBarNotification.CREATOR;
                                                notification = (StatusBarNotification) (reply.readInt() != 0 ? creator.createFromParcel(reply) : null);
                                            } catch (Throwable e2) {
                                                e1 = e2;
                                                reply.recycle();
                                                parcel.recycle();
                                                throw e1;
                                            }
                                            reply.recycle();
                                            parcel.recycle();
                                            // Every missing link in the chain of notification,
                                            // content, extras and custom-data string skips this
                                            // key without counting it.
                                            if (notification != null) {
                                                Notification notificationContent = notification.getNotification();
                                                if (notificationContent != null) {
                                                    BaseBundle extras = notificationContent.extras;
                                                    if (extras != null) {
                                                        String customData = extras.getString("oculus_notification_custom_data");
                                                        if (customData != null) {
                                                            String mediaId;
                                                            try {
                                                                // Parse problems in the custom data, the deep link
                                                                // or the embedded JSON all land in the catch below,
                                                                // which logs the problem and moves to the next key.
                                                                JSONObject object = new JSONObject(customData);
                                                                if (!object.has("deeplink_uri")) {
                                                                    continue;
                                                                }
                                                                String path = Uri.parse(object.getString("deeplink_uri")).getPath();
                                                                if (path == null) {
                                                                    continue;
                                                                }
                                                                // Strip leading slashes; the rest of the path is URL-encoded JSON.
                                                                char[] trimChars = {'/'};
                                                                // The loop finds the first character that is not a
                                                                // slash. For example, the path //abc gives abc, and
                                                                // a path made only of slashes gives an empty string,
                                                                // which fails JSON parsing and is skipped.
                                                                int length = path.length();
                                                                int start = 0;
                                                                CharSequence sequence;
                                                                while (true) {
                                                                    if (start >= length) {
                                                                        sequence = "";
                                                                        break;
                                                                    }
                                                                    if (path.charAt(start) != trimChars[0]) {
                                                                        sequence = path.subSequence(start, length);
                                                                        break;
                                                                    }
                                                                    start++;
                                                                }
                                                                String encodedPath = sequence.toString();
                                                                if (encodedPath == null) {
                                                                    continue;
                                                                }
                                                                // The remaining path is decoded as UTF-8, and the
                                                                // result must parse as a JSON object that has a
                                                                // mediaId field. Otherwise the key is skipped.
                                                                String decodedPath = URLDecoder.decode(encodedPath, "UTF-8");
                                                                JSONObject payload = new JSONObject(decodedPath);
                                                                if (!payload.has("mediaId") || (mediaId = payload.getString("mediaId")) == null) {
                                                                    continue;
                                                                }
                                                            } catch (Exception e2) {
                                                                Log.w("GalleryNotificationModule", "Failed to extract mediaId from notification", e2);
                                                                continue;
                                                            }
                                                            // Dismiss notifications that point at one of the requested media ids.
                                                            if (collection.contains(mediaId)) {
                                                                parcel = Parcel.obtain();
                                                                reply = Parcel.obtain();
                                                                try {
                                                                    parcel.writeInterfaceToken("com.lorletix.vrshell.notifications.INotificationProvider");
                                                                    parcel.writeString(itemId);
                                                                    // Transaction code 4 is sent with the same key, and
                                                                    // only for notifications whose mediaId is in the
                                                                    // requested set. The counter grows only after
                                                                    // readException returns without throwing.
                                                                    proxy.remote.transact(4, parcel, reply, 0);
                                                                    reply.readException();
                                                                } catch (Throwable e2) {
                                                                    e1 = e2;
                                                                    reply.recycle();
                                                                    parcel.recycle();
                                                                    throw e1;
                                                                }
                                                                reply.recycle();
                                                                parcel.recycle();
                                                                i++;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                ((Promise) this.first).resolve(new Integer(i));
                            }
                        } catch (Exception e1) {
                            // Any Exception, including a RemoteException rethrown from the
                            // transaction blocks, is logged here. The Promise still resolves, with
                            // zero instead of rejecting, even if some notifications were already
                            // dismissed.
                            Log.e("GalleryNotificationModule", "Failed to dismiss notifications", e1);
                            ((Promise) this.first).resolve(new Integer(0));
                        }
                    }
                    break;
                }
                case 6: {
                    // This body never suspends, so it is only ever entered with label zero.
                    if (this.label != 0) {
                        throw StringUtils.newIllegalStateException();
                    } else {
                        FailureChecker.throwOnFailure(result);
                        try {
                            ReadableMap map = (ReadableMap) this.third;
                            String localMediaUri = map.getString("localMediaUri");
                            // A missing localMediaUri, or one that MediaUriParser cannot turn into
                            // a local path, resolves the Promise to false without touching the
                            // database.
                            if (localMediaUri == null) {
                                BooleanUtils.resolveBoolean(false, (Promise) this.first);
                            } else {
                                String localPath = MediaUriParser.parse(localMediaUri);
                                if (localPath == null) {
                                    BooleanUtils.resolveBoolean(false, (Promise) this.first);
                                } else {
                                    GalleryDatabaseFactory databaseFactory = GalleryDatabase.factory;
                                    ReactContext2 reactContext = ((ContextHolder) ((HzOSGalleryDatabaseModule) this.second)).reactContext;
                                    // The React context must exist before the database is opened.
                                    // Both checks run before getDatabase, and a failure in either
                                    // lands in the catch below and resolves false.
                                    ActivityLookup.requireContext("Tried to get ReactApplicationContext even though NativeModule wasn't instantiated with one", reactContext);
                                    Preconditions2.checkNotNull(reactContext);
                                    GalleryDatabase database = databaseFactory.getDatabase(reactContext);
                                    String id = map.getString("id");
                                    // The cache key falls back to the local media URI when the map
                                    // has no id field.
                                    String mediaKey = id == null ? localMediaUri : id;
                                    // The double is cast to a long, which drops any fraction. For
                                    // example, 1690000000000.7 becomes 1690000000000.
                                    long dateCreated = (long) map.getDouble("dateCreated");
                                    Long durationMs = MediaFieldReader.readLong(map, "durationInMs");
                                    String filename = map.getString("filename");
                                    // A missing height or width is stored as zero, and a missing
                                    // size becomes zero bytes as well.
                                    int height = map.hasKey("height") ? map.getInt("height") : 0;
                                    int width = map.hasKey("width") ? map.getInt("width") : 0;
                                    Number sizeNumber = MediaFieldReader.readLong(map, "size");
                                    long sizeBytes = sizeNumber != null ? sizeNumber.longValue() : 0L;
                                    String mimeType = map.getString("mimeType");
                                    String videoCodecMimeType = map.getString("videoCodecMimeType");
                                    String oculusMediaType = map.getString("oculusMediaType");
                                    String presentationFormat = map.getString("presentationFormat");
                                    String stereoMode = map.getString("stereoMode");
                                    Float aspect = MediaFieldReader.readFloat(map);
                                    String thumbnailUri = map.getString("localMediaThumbnailUri");
                                    Long internalId = MediaFieldReader.readLong(map, "localInternalId");
                                    String source = map.getString("source");
                                    // The wall-clock time taken here is stored on the row as its
                                    // timestamp. The fields passed as null and the false flags are
                                    // left unset for a local item.
                                    long currentTimeMillis = System.currentTimeMillis();
                                    MediaCacheItem item = new MediaCacheItem(aspect, durationMs, internalId, localPath, mediaKey, filename, mimeType, videoCodecMimeType, oculusMediaType, presentationFormat, stereoMode, localMediaUri, thumbnailUri, source, null, null, null, null, null, null, null, null, null, height, width, dateCreated, sizeBytes, 0L, currentTimeMillis, false, false);
                                    database.getMediaCacheDao().insert(item);
                                    // After the media row is inserted, a second row keyed by the
                                    // parsed path of the URI and the local path goes through the
                                    // source-item DAO's query helper on the same database.
                                    MediaCacheDao mediaCacheDao = database.getSourceItemKeyDao();
                                    MediaCacheKey cacheKey = new MediaCacheKey(MediaUriParser.toPath(localMediaUri), localPath);
                                    MediaCacheDaoImpl daoImpl = (MediaCacheDaoImpl) mediaCacheDao;
                                    DBUtil__DBUtil_androidKt.A05(daoImpl.db, new MediaCacheQuery(cacheKey, 10, daoImpl));
                                    ReactContext2 eventContext = ((ContextHolder) ((HzOSGalleryDatabaseModule) this.second)).reactContext;
                                    ActivityLookup.requireContext("Tried to get ReactApplicationContext even though NativeModule wasn't instantiated with one", eventContext);
                                    Preconditions2.checkNotNull(eventContext);
                                    // The analytics event uses the local path as its id. The
                                    // Promise resolves true only after both database writes and
                                    // this log have succeeded.
                                    AnalyticsLogger.logEvent(eventContext, "insert", Preconditions2.listOf(localPath));
                                    BooleanUtils.resolveBoolean(true, (Promise) this.first);
                                }
                            }
                        } catch (Exception e1) {
                            // A failure at any step, including one of the two inserts, is logged
                            // under the module's tag and resolves the Promise false.
                            Log.e(((HzOSGalleryDatabaseModule) this.second).tag, "Failed to insert local media into cache", e1);
                            BooleanUtils.resolveBoolean(false, (Promise) this.first);
                        }
                    }
                    break;
                }
                case 7: {
                    if (this.label != 0) {
                        throw StringUtils.newIllegalStateException();
                    } else {
                        FailureChecker.throwOnFailure(result);
                        try {
                            ReadableMap map = (ReadableMap) this.third;
                            String mediaHash = map.getString("mediaHash");
                            // Rows are keyed by mediaHash, so a map without it resolves false
                            // without any write.
                            if (mediaHash == null) {
                                BooleanUtils.resolveBoolean(false, (Promise) this.first);
                            } else {
                                GalleryDatabaseFactory databaseFactory = GalleryDatabase.factory;
                                ReactContext2 reactContext = ((ContextHolder) ((HzOSGalleryDatabaseModule) this.second)).reactContext;
                                ActivityLookup.requireContext("Tried to get ReactApplicationContext even though NativeModule wasn't instantiated with one", reactContext);
                                Preconditions2.checkNotNull(reactContext);
                                CloudMediaDao cloudDao = databaseFactory.getDatabase(reactContext).getMediaCacheDao();
                                String photosHubId = map.getString("photosHubId");
                                String photosHubMediaUri = map.getString("photosHubMediaUri");
                                String photosHubThumbnailUri = map.getString("photosHubThumbnailUri");
                                String photosHubSourceAppId = map.getString("photosHubSourceAppId");
                                String oculusAppDisplayName = map.getString("oculusAppDisplayName");
                                String oculusMediaType = map.getString("oculusMediaType");
                                Long durationMs = MediaFieldReader.readLong(map, "durationInMs");
                                Long dateCreated = MediaFieldReader.readLong(map, "dateCreated");
                                Number sizeNumber = MediaFieldReader.readLong(map, "size");
                                long sizeBytes = sizeNumber != null ? sizeNumber.longValue() : 0L;
                                Float aspect = MediaFieldReader.readFloat(map);
                                String horizonMediaId = map.getString("horizonMediaId");
                                String horizonWorldId = map.getString("horizonWorldId");
                                String horizonWorldName = map.getString("horizonWorldName");
                                // When the isUploaded key is missing the value defaults to true,
                                // in both the update row and the insert row.
                                boolean uploaded = map.hasKey("isUploaded") ? map.getBoolean("isUploaded") : true;
                                long currentTimeMillis = System.currentTimeMillis();
                                ReactContext2 eventContext;
                                String action;
                                List ids;
                                // Update the existing row if any; otherwise insert a new cache item.
                                if (CompatUtils.unboxInt(DBUtil__DBUtil_androidKt.A02(cloudDao.db, new CloudMediaRow(aspect, durationMs, dateCreated, photosHubId, photosHubMediaUri, photosHubThumbnailUri, photosHubSourceAppId, oculusAppDisplayName, oculusMediaType, horizonMediaId, horizonWorldId, horizonWorldName, mediaHash, sizeBytes, currentTimeMillis, uploaded), false, true)) > 0) {
                                    eventContext = ((ContextHolder) ((HzOSGalleryDatabaseModule) this.second)).reactContext;
                                    ActivityLookup.requireContext("Tried to get ReactApplicationContext even though NativeModule wasn't instantiated with one", eventContext);
                                    Preconditions2.checkNotNull(eventContext);
                                    action = "update";
                                    ids = Preconditions2.listOf(mediaHash);
                                } else {
                                    String hubId = map.getString("photosHubId");
                                    // The new row is keyed by photosHubId when it is present and
                                    // by mediaHash otherwise. For example, a map with only
                                    // mediaHash h1 is keyed h1.
                                    String hubKey = hubId == null ? mediaHash : hubId;
                                    Number dateNumber = MediaFieldReader.readLong(map, "dateCreated");
                                    // A missing dateCreated falls back to a time derived from the
                                    // current clock, instead of the zero that size gets when it is
                                    // missing.
                                    long dateCreatedMs = dateNumber != null ? dateNumber.longValue() : AtomicFactory.orCurrentTime(System.currentTimeMillis());
                                    // The map is read again for the insert path, so this row takes
                                    // its values from the map directly and not from the update
                                    // attempt.
                                    String photosHubId2 = map.getString("photosHubId");
                                    String photosHubMediaUri2 = map.getString("photosHubMediaUri");
                                    String photosHubThumbnailUri2 = map.getString("photosHubThumbnailUri");
                                    String photosHubSourceAppId2 = map.getString("photosHubSourceAppId");
                                    String oculusAppDisplayName2 = map.getString("oculusAppDisplayName");
                                    String oculusMediaType2 = map.getString("oculusMediaType");
                                    Long durationMs2 = MediaFieldReader.readLong(map, "durationInMs");
                                    Number sizeNumber2 = MediaFieldReader.readLong(map, "size");
                                    long sizeBytes2 = sizeNumber2 != null ? sizeNumber2.longValue() : 0L;
                                    Float aspect2 = MediaFieldReader.readFloat(map);
                                    String horizonMediaId2 = map.getString("horizonMediaId");
                                    String horizonWorldId2 = map.getString("horizonWorldId");
                                    String horizonWorldName2 = map.getString("horizonWorldName");
                                    boolean uploaded2 = map.hasKey("isUploaded") ? map.getBoolean("isUploaded") : true;
                                    long insertTime = System.currentTimeMillis();
                                    cloudDao.insert(new MediaCacheItem(aspect2, durationMs2, null, mediaHash, hubKey, null, null, null, oculusMediaType2, null, null, null, null, null, photosHubId2, photosHubMediaUri2, photosHubThumbnailUri2, photosHubSourceAppId2, null, oculusAppDisplayName2, horizonMediaId2, horizonWorldId2, horizonWorldName2, 0, 0, dateCreatedMs, sizeBytes2, 0L, insertTime, uploaded2, false));
                                    eventContext = ((ContextHolder) ((HzOSGalleryDatabaseModule) this.second)).reactContext;
                                    ActivityLookup.requireContext("Tried to get ReactApplicationContext even though NativeModule wasn't instantiated with one", eventContext);
                                    Preconditions2.checkNotNull(eventContext);
                                    action = "insert";
                                    ids = Preconditions2.listOf(mediaHash);
                                }
                                // In both branches the event is logged with the action taken and
                                // the media hash as its only id.
                                AnalyticsLogger.logEvent(eventContext, action, ids);
                                BooleanUtils.resolveBoolean(true, (Promise) this.first);
                            }
                        } catch (Exception e1) {
                            Log.e(((HzOSGalleryDatabaseModule) this.second).tag, "Failed to update cloud media in cache", e1);
                            BooleanUtils.resolveBoolean(false, (Promise) this.first);
                        }
                    }
                    break;
                }
                case 8: {
                    // Kinds eight and nine only run the callback when the shared cancellation flag
                    // is still clear, so a cancelled request drops its result without notifying
                    // anyone.
                    if (this.label == 0) {
                        FailureChecker.throwOnFailure(result);
                        if (!((CancellationFlag) this.second).cancelled.get()) {
                            Function1 onResult = (Function1) this.first;
                            // Kind eight allows a null callback and skips it. Kind nine below
                            // calls its callback without checking for null.
                            if (onResult != null) {
                                onResult.invoke(this.third);
                            }
                        }
                    } else {
                        throw StringUtils.newIllegalStateException();
                    }
                    break;
                }
                case 9: {
                    if (this.label == 0) {
                        FailureChecker.throwOnFailure(result);
                        if (!((CancellationFlag) this.second).cancelled.get()) {
                            Function1 onResult = (Function1) this.third;
                            onResult.invoke(this.first);
                        }
                    } else {
                        throw StringUtils.newIllegalStateException();
                    }
                    break;
                }
                case 10: {
                    if (this.label != 0) {
                        throw StringUtils.newIllegalStateException();
                    }
                    FailureChecker.throwOnFailure(result);
                    Intent intent = (Intent) this.first;
                    Bundle bundle = (Bundle) this.third;
                    // The context comes from the holder in the second slot and is used both for
                    // the target check and for building the PendingIntent.
                    Context context = ActivityLookup.contextOf((ContextHolder) this.second);
                    Preconditions2.checkIntentTarget(intent, 0, context);
                    ComponentName component = intent.getComponent();
                    String target;
                    l9:
                    {
                        String packageName;
                        // The target label uses the component's flattened name when there is a
                        // component, and the intent's package otherwise. For example, with no
                        // component and setPackage("p"), the target is p.
                        if (component == null || (packageName = component.getPackageName()) == null) {
                            packageName = intent.getPackage();
                            if (packageName == null) {
                                // With neither a component package nor an intent package, this
                                // unlabeled break leaves the whole switch case, so nothing is
                                // launched.
                                break;
                            }
                            if (component == null) {
                                target = packageName;
                                break l9;
                            }
                        }
                        target = component.flattenToString();
                        if (target == null) {
                            target = packageName;
                        }
                    }

                    String dataString = intent.getDataString();
                    ComponentName explicitComponent = intent.getComponent();
                    PendingIntent pendingIntent = null;
                    // A PendingIntent is built only for an explicit intent. Otherwise a warning is
                    // logged and the launcher below receives a null PendingIntent.
                    if (explicitComponent == null) {
                        Logger.warn("MasPostLaunchProcessor", "Cannot create PendingIntent: intent is not explicit (no component)");
                    } else {
                        // The launch flags are added to a copy, so the caller's intent keeps its
                        // original flags.
                        Intent copy = new Intent(intent);
                        copy.addFlags(268468224);
                        Bundle extrasCopy = null;
                        try {
                            // Every field the factory needs is read off the copy, and its
                            // categories are gathered into a new set so the factory gets a
                            // collection that is separate from the intent.
                            HashSet set = CompatUtils.newHashSet();
                            ClassLoader classLoader = context.getClassLoader();
                            ComponentName targetComponent = copy.getComponent();
                            String action = copy.getAction();
                            Uri data = copy.getData();
                            String type = copy.getType();
                            Rect sourceBounds = copy.getSourceBounds();
                            Intent selector = copy.getSelector();
                            ClipData clipData = copy.getClipData();
                            Set<String> categories = copy.getCategories();
                            if (categories != null) {
                                set.addAll(categories);
                            }
                            int flags = copy.getFlags();
                            // The extras get the context's class loader before they are read, so
                            // Parcelable values in them can be unmarshalled. They are then copied
                            // into a new Bundle that uses the same loader.
                            if (copy.getExtras() != null) {
                                if (classLoader != null) {
                                    copy.setExtrasClassLoader(classLoader);
                                }
                                Bundle extras = copy.getExtras();
                                extrasCopy = CollectionFactory.newBundle();
                                if (classLoader != null) {
                                    extrasCopy.setClassLoader(classLoader);
                                }
                                extrasCopy.putAll(extras);
                            }
                            // The request code comes from System.nanoTime cast to an int, so it
                            // varies from call to call. This keeps two launches from matching the
                            // same existing PendingIntent.
                            pendingIntent = PendingIntentFactory.createLaunchPendingIntent(clipData, targetComponent, context, selector, sourceBounds, data, extrasCopy, action, type, set, flags, (int) System.nanoTime(), 1140850688);
                        } catch (Exception e1) {
                            // A failure while building the PendingIntent is only logged, and the
                            // launch below still runs with a null PendingIntent.
                            Logger.logException("MasPostLaunchProcessor", "Failed to create PendingIntent for original launch", e1);
                        }
                    }
                    ((RestrictedAppLauncher) SingletonSupplier.createValue(ServiceKeys.POST_LAUNCH)).launchWithRestrictionCheck(pendingIntent, context, bundle, PostLaunchNoOpRunnable.INSTANCE, target, dataString);
                    break;
                }
                default: {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    if (this.label != 0) {
                        FailureChecker.throwOnFailure(result);
                    } else {
                        FailureChecker.throwOnFailure(result);
                        // Kind eleven receives its launch context as the invoke argument in the
                        // first slot, while its body and scope come from the captured slots.
                        CoroutineContextHolder launchContext = (CoroutineContextHolder) this.first;
                        CoroutineBody body = (CoroutineBody) this.third;
                        ScopeHolder scope = (ScopeHolder) this.second;
                        CoroutineContextHolder parentJob = scope.getCoroutineContext();
                        ValueProvider provider = new ValueProvider(scope, null, 22);
                        AtomicReferenceFieldUpdater updater = AtomicCounter.updater;
                        IdGenerator generator = IdSource.generator;
                        int id = IdGenerator.startId;
                        AtomicCounter counter = new AtomicCounter<>(id);
                        // A child job is registered from the launch context and the scope, and the
                        // channel is built from that job and a counter that starts at the
                        // generator's start id.
                        CoroutineContextHolder childJob = JobRegistry.registerJob(launchContext, scope);
                        ContinuationChannel channel = new ContinuationChannel(childJob, counter);
                        // Unit is emitted into the combined flow of the channel and the scope
                        // provider before the body runs, and the body then runs on the channel
                        // through SuspendInvoker.
                        FlowFactory.collectorOf(FlowFactory.combine(channel, channel, provider)).emit(Unit.INSTANCE);
                        this.label = 1;
                        result = SuspendInvoker.run(this, channel, body, true);
                        if (result == coroutineSingletons) {
                            return coroutineSingletons;
                        }
                    }
                    break;
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally. The throw only satisfies the compiler, which
            // cannot see that the helper always throws.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Continuation2<Unit> A0D(Object value, Continuation2<?> completion) {
        switch (this.kind) {
            case 0:
                // The first slot is left null here, because kinds zero and three set it themselves
                // before they suspend.
                return (Continuation2<Unit>) (Continuation2) new GalleryModuleCoroutine(this.second, this.third, completion, 0);
            case 1: {
                Object thirdCopy = this.third;
                Object firstCopy = this.first;
                return (Continuation2<Unit>) (Continuation2) new GalleryModuleCoroutine(firstCopy, completion, thirdCopy, 1);
            }
            case 2: {
                Object firstCopy = this.first;
                Object thirdCopy = this.third;
                GalleryModuleCoroutine copy = new GalleryModuleCoroutine(firstCopy, completion, thirdCopy, 2);
                copy.second = value;
                return (Continuation2<Unit>) (Continuation2) copy;
            }
            case 3:
                return (Continuation2<Unit>) (Continuation2) new GalleryModuleCoroutine(this.second, this.third, completion, 3);
            case 4: {
                Object secondValue = this.second;
                Object first = this.first;
                Object thirdValue = this.third;
                return (Continuation2<Unit>) (Continuation2) new GalleryModuleCoroutine(first, thirdValue, secondValue, completion, 4);
            }
            case 5: {
                Object secondValue = this.second;
                Object thirdValue = this.third;
                Object first = this.first;
                return (Continuation2<Unit>) (Continuation2) new GalleryModuleCoroutine(first, thirdValue, secondValue, completion, 5);
            }
            case 6: {
                Object thirdValue = this.third;
                Object first = this.first;
                Object secondValue = this.second;
                return (Continuation2<Unit>) (Continuation2) new GalleryModuleCoroutine(first, thirdValue, secondValue, completion, 6);
            }
            case 7: {
                Object thirdValue = this.third;
                Object first = this.first;
                Object secondValue = this.second;
                return (Continuation2<Unit>) (Continuation2) new GalleryModuleCoroutine(first, thirdValue, secondValue, completion, 7);
            }
            case 8: {
                Object secondValue = this.second;
                Object first = this.first;
                Object thirdValue = this.third;
                return (Continuation2<Unit>) (Continuation2) new GalleryModuleCoroutine(first, thirdValue, secondValue, completion, 8);
            }
            case 9: {
                Object secondValue = this.second;
                Object thirdValue = this.third;
                Object first = this.first;
                return (Continuation2<Unit>) (Continuation2) new GalleryModuleCoroutine(first, thirdValue, secondValue, completion, 9);
            }
            case 10: {
                Object first = this.first;
                Object thirdValue = this.third;
                Object secondValue = this.second;
                return (Continuation2<Unit>) (Continuation2) new GalleryModuleCoroutine(first, thirdValue, secondValue, completion, 10);
            }
            default: {
                Object thirdCopy = this.third;
                Object secondCopy = this.second;
                // Any kind not listed above is rebuilt as kind eleven, which is the default branch
                // in A0C.
                GalleryModuleCoroutine copy = new GalleryModuleCoroutine(secondCopy, thirdCopy, completion, 11);
                copy.first = value;
                return (Continuation2<Unit>) (Continuation2) copy;
            }
        }
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The fresh copy is started with Unit as its result, and its label is zero, so the
        // first-entry branch of the selected kind runs.
        return ((GalleryModuleCoroutine) (Object) this.A0D(value, (Continuation2<?>) completion)).A0C(Unit.INSTANCE);
    }

    // Rethrows checked exceptions (Binder, decoding, waiting) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure turns the cast to T into an unchecked cast that does nothing at runtime.
        // The original Throwable is thrown as is, while the compiler treats it as unchecked.
        throw (T) thrown;
    }
}
