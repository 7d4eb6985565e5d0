/*
 * Keeps a registry of per-view event subscriptions and event handlers, filled from batched
 * operation arrays sent by JavaScript, and runs those handlers when events arrive from the Fabric
 * event dispatcher. executeBatchedOperations writes eventNamesByTag and viewTags for views, and
 * eventsById and eventsByTag for handlers. onEvent either runs dispatchEvent at once or wraps it
 * in a DispatchTask for CaptureRegistry. dispatchEvent picks the receiving view tags and maps each
 * through viewTags to the key that handlers are stored under. Each handler whose event name
 * matches exactly then updates view props through Fabric, starts a native animation, or
 * reflectively calls a method of another native module.
 */
package com.facebook.react.panelapp;

import app.core.ActivityLookup;
import core.AnimatedHandler;
import core.AnimatedNodesManager;
import app.core.AtomicFactory;
import app.core.BaseModule;
import app.core.CaptureRegistry;
import app.core.CompatUtils;
import core.DispatchTask;
import app.core.EventDispatchers;
import core.EventHandler;
import core.EventTypes;
import app.core.GenericBase2;
import core.IntegerArrays;
import app.core.LogUtils;
import core.MapIterators;
import core.MethodKey;
import core.NativeCallHandler;
import app.core.ObjectFactories;
import core.OpCodeCache;
import app.core.ReactContext2;
import app.core.StringUtils;
import core.UpdateViewHandler;
import core.ValueEvent;
import core.ValueWrapper;
import core.ViewEventListener;

import android.util.ArraySet;
import android.util.Log;

import com.facebook.react.animated.NativeAnimatedModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.fabric.FabricUIManager;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

@ReactModule(name = ViewEventModule.NAME)
public final class ViewEventModule extends BaseModule implements ViewEventListener, TurboModule {
    public static final String NAME = "ViewEventModule";
    /**
     * Id given to the next animation started from an AnimatedHandler. It starts at -1 and is
     * decremented after each use, so ids run -1, -2, -3. Because the field is static, the sequence
     * is shared by every instance.
     */
    public static int nextAnimationId = -1;

    /**
     * All of our event bindings.
     */
    public Map<Integer, EventHandler> eventsById;
    /**
     * Handler queues keyed by each handler's own viewTag field. dispatchEvent reads this map with
     * the value that viewTags maps an event's view tag to, so a handler runs only when its viewTag
     * equals that mapped id.
     */
    public Map<Integer, Collection<EventHandler>> eventsByTag;
    /**
     * View tag to id pairs, recorded by the view-registration op and dropped by the view-removal
     * op.
     */
    public Map<Integer, Integer> viewTags;
    /**
     * View tag to the event names the view listens for; the name "all" matches any event, and a
     * view with no entry receives nothing.
     */
    public Map<Integer, Set<String>> eventNamesByTag;

    /**
     * Animated node tag -> id of the animation started on it
     */
    public Map<Integer, Integer> animatedNodeValues;

    /**
     * Cache Methods to avoid the slow linear search
     * for the name of the method to invoke
     */
    public Map<MethodKey, Method> methodCache;

    /**
     * Null when EventDispatchers finds no Fabric UI manager; in that case no listener is added and
     * update-view handlers are skipped during dispatch.
     */
    public FabricUIManager fabricUIManager;

    // Keeps track of operation codes passed from the client during a batch operation.
    private static class BatchOpCodes {
        public static final int SET_VIEW_EVENTS = 0;
        public static final int REMOVE_VIEW_EVENTS = 1;
        public static final int ADD_ANIMATED_HANDLER = 2;
        public static final int ADD_NATIVE_CALL_HANDLER = 3;
        public static final int ADD_UPDATE_VIEW_HANDLER = 4;
        public static final int REMOVE_EVENT_HANDLER = 5;
    }

    public ViewEventModule(final ReactContext2 reactContext) {
        super(reactContext);
        this.eventsById = CompatUtils.newHashMap();
        this.eventsByTag = ObjectFactories.newConcurrentHashMap();
        this.viewTags = ObjectFactories.newConcurrentHashMap();
        this.eventNamesByTag = ObjectFactories.newConcurrentHashMap();
        this.animatedNodeValues = CompatUtils.newHashMap();
        this.methodCache = CompatUtils.newHashMap();

        this.fabricUIManager = EventDispatchers.getFabricUIManager(reactContext);
        if (this.fabricUIManager != null) {
            // Registering as a listener on the Fabric event dispatcher is what routes events to
            // onEvent.
            this.fabricUIManager.mEventDispatcher.addListener(this);
        }
    }

    public ViewEventModule(final ReactContext2 reactContext, int marker) {
        // The marker argument is not read, so construction is the same as the single-argument
        // form.
        this(reactContext);
    }

    @Override
    public final String getName() {
        return NAME;
    }

    /**
     * Files the handler under both its viewTag and its eventId, creating the per-tag queue on
     * first use. A second handler with an existing eventId replaces the earlier one in eventsById,
     * while both stay in the tag queue.
     */
    private void addEventHandler(EventHandler eventHandler) {
        int viewTag = eventHandler.viewTag;
        if (!this.eventsByTag.containsKey(viewTag)) {
            this.eventsByTag.put(viewTag, new ConcurrentLinkedQueue<>());
        }
        this.eventsByTag.get(viewTag).add(eventHandler);
        this.eventsById.put(eventHandler.eventId, eventHandler);
    }

    /**
     * Applies a batch of operations that register and remove view events and event handlers.
     */
    @ReactMethod
    public final void executeBatchedOperations(ReadableArray operations) {
        // The array is a flat stream: an op code followed by a fixed number of operands for that
        // op. Each case must consume exactly its own operands, or every later op is read from the
        // wrong position.
        int opCursor = 0;
        int operationsSize = operations.size();
        while (opCursor < operationsSize) {
            int viewTag;
            String eventName;
            int opCode = operations.getInt(opCursor++);
            // The op code is not switched on directly: it indexes a six-entry Integer table,
            // created once and stored in OpCodeCache.codes, and that entry selects the case. An op
            // code outside 0 to 5 throws ArrayIndexOutOfBoundsException here rather than the
            // unknown-op error below.
            Integer[] opCodes = OpCodeCache.codes;
            if (opCodes == null) {
                opCodes = IntegerArrays.create(6);
                OpCodeCache.codes = opCodes;
            }
            switch (opCodes[opCode].intValue()) {
                // case: Handle view tag registration
                case BatchOpCodes.SET_VIEW_EVENTS:
                    // Operands are view tag, id and event name list. Numbers arrive as doubles and
                    // are truncated by the int cast, so 12.9 becomes 12.
                    int tag = (int) operations.getDouble(opCursor++);
                    int id = (int) operations.getDouble(opCursor++);
                    ReadableArray events = operations.getArray(opCursor++);
                    StringUtils.putEntry(tag, viewTags, id);
                    Set<String> eventNames = new ArraySet<>();
                    // A missing or empty name list subscribes the view to every event through the
                    // "all" wildcard. A new list replaces any earlier one for the tag rather than
                    // merging with it.
                    if (events == null || events.size() == 0) {
                        eventNames.add("all");
                    } else {
                        for (int i = 0; i < events.size(); ++i) {
                            eventNames.add(events.getString(i));
                        }
                    }
                    eventNamesByTag.put(tag, eventNames);
                    break;
                // case: Handle view un-registration
                case BatchOpCodes.REMOVE_VIEW_EVENTS:
                    // Only the view's subscription is dropped; handlers registered for it stay in
                    // eventsById and eventsByTag until they are removed by id.
                    viewTag = (int) operations.getDouble(opCursor++);
                    viewTags.remove(viewTag);
                    eventNamesByTag.remove(viewTag);
                    break;
                // case: Handle UpdateViewHandler
                case BatchOpCodes.ADD_UPDATE_VIEW_HANDLER:
                    // Operands are view tag, handler id, event name, component id and props map.
                    viewTag = (int) operations.getDouble(opCursor++);
                    id = (int) operations.getDouble(opCursor++);
                    eventName = operations.getString(opCursor++);
                    int componentId = (int) operations.getDouble(opCursor++);
                    ReadableMap prop = operations.getMap(opCursor++);
                    addEventHandler(new UpdateViewHandler(prop, eventName, viewTag, id, componentId));
                    break;
                // case: Handle NativeCallHandler
                case BatchOpCodes.ADD_NATIVE_CALL_HANDLER:
                    // Operands are view tag, handler id, event name, and a map holding module,
                    // function and optional args.
                    viewTag = (int) operations.getDouble(opCursor++);
                    id = (int) operations.getDouble(opCursor++);
                    eventName = operations.getString(opCursor++);
                    prop = operations.getMap(opCursor++);
                    int suiviewtag = (int) viewTag;
                    int eref = (int) id;
                    String moduleName = prop.getString("module");
                    String functionName = prop.getString("function");
                    ReadableArray args = prop.getArray("args");
                    // Module and function are checked now, so a bad handler fails while the batch
                    // runs. A null args array is allowed and later means a call with no arguments.
                    if (moduleName == null || functionName == null) {
                        throw CompatUtils.newIllegalArgumentMessage("Native module name and function name cannot be null");
                    }
                    addEventHandler(new NativeCallHandler(args, eventName, moduleName, functionName, suiviewtag, eref));
                    break;
                // case: Handle AnimatedHandler
                case BatchOpCodes.ADD_ANIMATED_HANDLER:
                    // Takes the same five operands as the update-view op.
                    viewTag = (int) operations.getDouble(opCursor++);
                    id = (int) operations.getDouble(opCursor++);
                    eventName = operations.getString(opCursor++);
                    componentId = (int) operations.getDouble(opCursor++);
                    prop = operations.getMap(opCursor++);
                    addEventHandler(new AnimatedHandler(prop, eventName, viewTag, id, componentId));
                    break;
                case BatchOpCodes.REMOVE_EVENT_HANDLER:
                    // An unknown id is ignored. When the last handler for a tag is removed, the
                    // tag key is deleted so that addEventHandler later starts a fresh queue.
                    id = (int) operations.getDouble(opCursor++);
                    EventHandler eventHandler = eventsById.get(id);
                    if (eventHandler != null) {
                        eventsById.remove(id);
                        viewTag = eventHandler.viewTag;
                        Collection<EventHandler> handlerColl = eventsByTag.get(viewTag);
                        if (handlerColl != null) {
                            handlerColl.remove(eventHandler);
                            if (handlerColl.isEmpty()) {
                                eventsByTag.remove(viewTag);
                            }
                        }
                    }
                    break;
                default:
                    throw CompatUtils.newIllegalArgumentMessage("Batch execution op: unknown op code");
            }
        }
    }

    /**
     * Entry point for dispatched events. Dispatches right away when allowed, otherwise posts the dispatch.
     * @param event
     */
    @Override
    public final void onEvent(GenericBase2 event) {
        // The event is dispatched in place only when CaptureRegistry.isCapturing() returns true.
        // Otherwise it is wrapped in a DispatchTask bound to this instance and handed to
        // CaptureRegistry.capture.
        boolean canDispatchEvent = CaptureRegistry.isCapturing();
        if (!canDispatchEvent) {
            DispatchTask taskDispatcher = new DispatchTask(this, event);
            CaptureRegistry.capture(taskDispatcher);
        } else {
            dispatchEvent(this, event);
        }
    }

    /**
     * Runs the handlers registered for the views that receive the event.
     *  @param instance - ViewEventModule instance
     * @param event - the dispatch event
     */
    public static void dispatchEvent(ViewEventModule instance, GenericBase2 event) {
        String eventName = event.getEventName();

        List<Integer> viewTags;
        // A value event can reach many views: every registered view is scanned and kept when it
        // listens for this name or "all" and the event's ValueWrapper agrees through
        // shouldDispatch. Any other event reaches at most its own view tag.
        if (event instanceof ValueEvent && EventTypes.isValueEvent(eventName)) {
            viewTags = CompatUtils.newArrayList();
            ValueEvent valueEvent = (ValueEvent) event;
            ValueWrapper wrapper = (ValueWrapper) valueEvent.valueRef.getValue();

            // Here we check if a view is receiving the event. It can be receiving it if one of the following rules is true.
            // 1. The view is asking for all events
            // 2. The view has registered for the event type (IE view_1 is registered for "onScroll")
            Iterator<Map.Entry<Integer, Set<String>>> entries = MapIterators.entryIterator(instance.eventNamesByTag);
            while (entries.hasNext()) {
                Map.Entry<Integer, Set<String>> entry = AtomicFactory.nextEntry(entries);
                Set<String> names = entry.getValue();
                if (names.contains("all") || names.contains(eventName)) {
                    Integer tag = entry.getKey();
                    if (wrapper.shouldDispatch(tag, eventName)) {
                        viewTags.add(tag);
                    }
                }
            }
        } else {
            // A non-value event ends dispatch here when its view has no subscription, or a
            // subscription without this name or "all".
            Set<String> eventsName = (Set<String>) StringUtils.getValueOrNull(instance.eventNamesByTag, event.viewTag);
            if (eventsName != null && (eventsName.contains("all") || eventsName.contains(eventName))) {
                viewTags = Collections.singletonList(event.viewTag);
            } else {
                return;
            }
        }

        for (Integer viewTag : viewTags) {
            // A view with no registered handlers is skipped.
            final Integer uid = instance.viewTags.get(viewTag);
            // The view tag is translated to its registered id, and handlers are looked up under
            // that id rather than under the view tag itself.
            if (uid == null) {
                continue;
            }

            final Collection<EventHandler> eventHandlers = instance.eventsByTag.get(uid);
            if (eventHandlers == null) {
                continue;
            }

            for (EventHandler eventHandler : eventHandlers) {

                // Handlers match by exact event name, so a view subscribed through "all" still
                // runs only the handlers registered for this specific name.
                if(!eventHandler.eventName.equals(event.getEventName())){
                    continue;
                }

                if (eventHandler instanceof UpdateViewHandler) {
                    UpdateViewHandler updateHandler = (UpdateViewHandler) eventHandler;
                    if (instance.fabricUIManager != null) {
                        // Without a Fabric UI manager the update-view handler does nothing.
                        instance.fabricUIManager.synchronouslyUpdateViewOnUIThread(updateHandler.reactTag, updateHandler.props);
                    }
                } else if (eventHandler instanceof AnimatedHandler) {
                    AnimatedHandler animatedEventHandler = (AnimatedHandler) eventHandler;
                    ReactContext2 reactContext2 = ActivityLookup.reactContextOf(instance);
                    NativeAnimatedModule animatedModule = reactContext2.getNativeModule(NativeAnimatedModule.class);
                    // A missing animated module, nodes manager or target node skips just this
                    // handler, and only the missing-node case is logged.
                    if (animatedModule == null) {
                        continue;
                    }
                    AnimatedNodesManager nodesManager = animatedModule.getNodesManager();
                    if (nodesManager == null) {
                        continue;
                    }

                    int tag = animatedEventHandler.nodeTag;
                    if (nodesManager.animatedNodes.get(tag) == null) {
                        String message = LogUtils.formatMessage("handleAnimationEvent: Animated node [", "] does not exist", tag);
                        Log.w(NAME, message);
                        continue;
                    }

                    // Any animation this module started earlier on the same node is stopped and
                    // forgotten before a new one can start.
                    Number animatedTag = CompatUtils.numberFromMap(tag, instance.animatedNodeValues);
                    if (animatedTag != null) {
                        nodesManager.stopAnimation(animatedTag.intValue());
                        instance.animatedNodeValues.remove(tag);
                    }

                    ReadableMap config = animatedEventHandler.props;
                    // A new animation starts only when the config's toValue is a number; otherwise
                    // the node keeps its previous animation stopped. Example: with nextAnimationId
                    // at -1, the node tag is mapped to -1, startAnimatingNode receives -1, and the
                    // field becomes -2.
                    ReadableType configValueType = config.hasKey("toValue") ? config.getType("toValue") : null;
                    boolean isValueNumber = configValueType == ReadableType.Number;
                    if (isValueNumber) {
                        StringUtils.putEntry(tag, instance.animatedNodeValues, nextAnimationId);
                        nodesManager.startAnimatingNode(null, config, nextAnimationId--, tag);
                    }

                } else if (eventHandler instanceof NativeCallHandler) {

                    NativeCallHandler nativeCallHandler = (NativeCallHandler) eventHandler;

                    MethodKey methodkey = nativeCallHandler.method;

                    String moduleName = methodkey.moduleName;
                    ReactContext2 context = ActivityLookup.reactContextOf(instance);
                    NativeModule module = context.getNativeModule(moduleName);
                    // A module name the React context does not know throws, which also aborts the
                    // handlers still left for this event.
                    if (module == null) {
                        throw LogUtils.newLookupException("Invalid module: ", moduleName);
                    }

                    Map<MethodKey, Method> cache = instance.methodCache;
                    // Methods are cached by MethodKey so the reflective search runs once per key.
                    // The search covers only methods declared on the module's own class and takes
                    // the first with the right name and a ReactMethod annotation. Because
                    // getDeclaredMethods has no fixed order, an overloaded name may resolve to any
                    // of its overloads.
                    Method method = cache.get(methodkey);
                    if (method == null) {
                        String methodname = methodkey.functionName;
                        Method[] methods = module.getClass().getDeclaredMethods();
                        for (Method m : methods) {
                            if (m.getName().equals(methodname) && m.isAnnotationPresent(ReactMethod.class)) {
                                method = m;
                                cache.put(methodkey, m);
                                break;
                            }
                        }
                        if (method == null) {
                            throw LogUtils.newLookupException("Invalid function: ", methodname);
                        }
                    }

                    try {
                        ReadableArray arguments = nativeCallHandler.args;
                        // Each JS value is converted to a Java object. Numbers always become
                        // Double, and maps and arrays are passed as ReadableMap and ReadableArray,
                        // so the target method's parameters must accept those types or invoke
                        // fails.
                        int argumentsSize = arguments != null ? arguments.size() : 0;
                        Object[] parsed = new Object[argumentsSize];
                        for (int i = 0; i < argumentsSize; ++i) {
                            ReadableType type = arguments.getType(i);
                            switch (type) {
                                case Null: {
                                    parsed[i] = null;
                                    break;
                                }
                                case Boolean: {
                                    boolean b = arguments.getBoolean(i);
                                    parsed[i] = b;
                                    break;
                                }
                                case Number: {
                                    double d = arguments.getDouble(i);
                                    parsed[i] = d;
                                    break;
                                }
                                case String: {
                                    String s = arguments.getString(i);
                                    parsed[i] = s;
                                    break;
                                }
                                case Map: {
                                    Object o = arguments.getMap(i);
                                    parsed[i] = o;
                                    break;
                                }
                                case Array: {
                                    Object o = arguments.getArray(i);
                                    parsed[i] = o;
                                    break;
                                }
                                default:
                                    // This error is thrown inside the try, so it passes through
                                    // the catch below and is wrapped like any failure from invoke.
                                    String message = LogUtils.formatTypeError("Could not convert object at index: ", ", as type ", type.name(), " is not supported.", i);
                                    throw CompatUtils.newIllegalArgumentMessage(message);
                            }
                        }

                        method.invoke(module, parsed);
                    } catch (Exception e) {
                        // Any failure, including an exception thrown by the invoked method, is
                        // rethrown through ObjectFactories.wrapInRuntime and stops the remaining
                        // handlers for this event.
                        throw ObjectFactories.wrapInRuntime(e);
                    }

                }
            }
        }
    }
}
