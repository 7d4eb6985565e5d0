/*
 * Serves many unrelated lazily computed values from one class, choosing the computation by the
 * integer kind. compute casts source to the type each kind expects, so a kind paired with the
 * wrong source type fails with a ClassCastException. Some kinds only start work and return
 * UnitResult.INSTANCE, while others build objects such as database helpers, iterators, descriptor
 * indexes or a converted set of package records. The class holds no state beyond kind and source,
 * so each compute call repeats the work.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Trace;

import com.meta.libraries.appmanager.aidl.PackageInfo;
import com.meta.libraries.appmanager.aidl.PackageInfoArg;

import java.io.File;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;

public final class LazyValueSupplier implements Transformer, ValueFactory {
    public final int kind;
    public final Object source;
    
    public LazyValueSupplier(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object compute() {
        ArrayList list;
        Object result;
        switch (this.kind) {
            case 0:
                result = ValueLoaders.load((LoaderSource) source);
                break;
            case 3:
                // The result is true when the worker never started or has finished, and false only
                // while it is started but unfinished.
                WorkerStatus counter = ((InvalidationHolder) source).status;
                boolean zero;
                if (counter.isStarted()) {
                    zero = true;
                    if (!counter.isFinished()) {
                        zero = false;
                    }
                } else {
                    zero = true;
                }
                result = zero;
                break;
            case 4:
                // Prepares against the ":memory:" name, which the platform's SQLite treats as an
                // in-memory database.
                result = ((StatementFactory) source).prepare(":memory:");
                break;
            case 5:
                ConnectionManager connectionManager = (ConnectionManager) source;
                // Work is only scheduled here, and the method returns at once without waiting for
                // ConnectionTask.
                connectionManager.getScheduler().schedule(new ConnectionTask(connectionManager));
                result = UnitResult.INSTANCE;
                break;
            case 6:
                OpenHelperConfig options = (OpenHelperConfig) source;
                String path = options.name;
                Context context;
                // With a non-null name and the no-backup option set, the name is turned into an
                // absolute path under the no-backup files directory. Otherwise the name is used
                // unchanged, and may be null.
                if (path != null && options.useNoBackupDir) {
                    context = options.context;
                    File dir = context.getNoBackupFilesDir();
                    RuntimeChecks.requireNonNull(dir);
                    path = CompatUtils.newFileChild(dir, path).getAbsolutePath();
                } else {
                    context = options.context;
                }
                // The holder starts empty and is shared with the helper, which can fill it later.
                DatabaseRef helper2 = new DatabaseRef();
                helper2.database = null;
                SQLiteOpenHelper openHelper = new DatabaseOpenHelper(context, 
                                  options.callback, 
                                  helper2, 
                                  path, 
                                  options.allowDataLoss);
                // Write-ahead logging is set on the helper before it is returned, so it applies
                // when the database is opened.
                openHelper.setWriteAheadLoggingEnabled(options.writeAheadLogging);
                result = openHelper;
                break;
            case 7:
                MutableLong since = (MutableLong) source;
                MainDispatcher2 fallbackDispatcher = MainDispatcher2.INSTANCE;
                PackageInfoConverter packageDtoConverter = PackageInfoConverter.INSTANCE;
                PackageInfoArg packageInfoArg = new PackageInfoArg();
                packageInfoArg.A01 = since.value;
                packageInfoArg.A00 = 0L;
                packageInfoArg.A02 = 0L;
                MainDispatcher2 appManager = MainDispatcher2.INSTANCE;
                // The dispatcher must be ready before any call, and each call is checked against
                // the current thread.
                MainDispatcher2.checkReady();
                Trace.beginSection("AMC-getAllPackageInfo");
                IndexedLambda func1 = new IndexedLambda(packageInfoArg, 2);
                RuntimeChecks.checkThread();
                Object obj = MainDispatcher2.call(appManager, 5120, func1);
                // The page size is this constant divided by the value from the first call. For
                // example, a value of 1024 gives pages of 512 items.
                int batchSize = 524_288 / 
                    AtomicFactory.toInt(obj);
                ArrayList finalList = CompatUtils.newArrayList();
                IntCursor startIndex = new IntCursor(0);
                List nextBatch;
                // Pages are requested from startIndex, which is advanced by batchSize each time.
                // The loop ends at the first empty page, and every non-empty page is appended in
                // order.
                do {
                    PackageInfoPageCall func2 = new PackageInfoPageCall(packageInfoArg, startIndex, batchSize);
                    EmptyItemList defaultValue = EmptyItemList.INSTANCE;
                    RuntimeChecks.checkThread();
                    nextBatch = (List) MainDispatcher2.call(appManager, 
                                                          defaultValue, 
                                                          func2);
                    nextBatch.size();
                    startIndex.element += batchSize;
                    finalList.addAll(nextBatch);
                } while (!nextBatch.isEmpty());
                finalList.size();
                Trace.endSection();
                // The result list is sized from finalList, then each PackageInfo is converted
                // before the set copy is made.
                List result2 = ListCopyUtil.newListFor(finalList);
                for (Object item : (AbstractCollection) finalList) {
                    PackageInfo pkg = (PackageInfo) item;
                    result2.add(packageDtoConverter.convert(pkg));
                }
                result = SetFactory.copyOf(result2);
                break;
            case 8:
                // Wraps the source array in an iterator without copying elements here.
                ArrayIteratorSafe arrayIterator = 
                    ArrayIteratorSafe.of((Object[]) source);
                result = arrayIterator;
                break;
            case 9:
                result = source;
                break;
            case 10:
                DescriptorGroup scope = (DescriptorGroup) source;
                ElementIndex coroutine = 
                    ElementIndex.build(scope, scope.elements);
                result = coroutine;
                break;
            case 11:
                Object creating = source;
                RefPolicy func = RefPolicy.DEFAULT;
                // The lazy reference wraps an IndexedLambda of tag 9 over the source, using the
                // default reference policy.
                LazyRef flag = 
                    LazyRef.create("X.0H5", new IndexedLambda(creating, 9), 
                                func);
                result = flag;
                break;
            case 12:
                ElementProvider elementProvider = ((CompositeDescriptor) source).provider;
                Object object;
                // Falls back to EmptyElements when there is no provider or it returns no elements,
                // so the result is never null.
                if (elementProvider != null && (object = 
                    elementProvider.getElements()) != null) {
                    result = object;
                } else {
                    result = EmptyElements.INSTANCE;
                }
                break;
            case 13:
                ElementProvider pigeon = ((CompositeDescriptor) source).provider;
                ParameterElement[] elements;
                // Each parameter element becomes a descriptor in order. When there is no provider
                // or no parameters, null is passed to fromList instead of an empty list.
                if (pigeon != null && (elements = 
                    pigeon.getParameters()) != null) {
                    int size = elements.length;
                    ArrayList handles = CompatUtils.newArrayListWithCapacity(size);
                    for (int j = 0; j < size; j++) {
                        handles.add(elements[j].toDescriptor());
                    }
                    list = handles;
                } else {
                    list = null;
                }
                DescriptorArrays arr = DescriptorArrays.fromList(list);
                result = arr;
                break;
            case 14:
                CompositeDescriptor session = (CompositeDescriptor) source;
                // Reading lazyElements forces that lazy value before the index is built over it.
                ElementDescriptor[] modules = (ElementDescriptor[]) session.lazyElements.getValue();
                ElementIndex array = ElementIndex.build(session, modules);
                result = array;
                break;
            default:
                // Kinds 1 and 2, and any kind not listed, compute nothing and return the unit
                // value.
                result = UnitResult.INSTANCE;
                break;
        }
        return result;
    }
}
