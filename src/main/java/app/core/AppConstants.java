package app.core;

/**
 * Shared boxed int constants. Callers compare them by identity, so each stays a small value that
 * Integer.valueOf caches. Constants of one kind are told apart by value.
 */
public class AppConstants {

    // Stereo layout: the eye or split of a view, and the StereoView origin and mode props.
    public static final Integer EYE_LEFT = 0;
    public static final Integer EYE_RIGHT = 1;
    public static final Integer ALIGN_VERTICAL = 2;
    public static final Integer ALIGN_BLUR = 3;
    public static final Integer FIRST = 0;
    public static final Integer SECOND = 1;
    public static final Integer THIRD = 2;
    public static final Integer FOURTH = 3;
    public static final Integer CODE_ZERO = 0;
    public static final Integer CODE_ONE = 1;

    // Bitrate buckets of the adaptive-bitrate policy.
    public static final Integer BUCKET_LOW = 0;
    public static final Integer BUCKET_MID_LOW = 1;
    public static final Integer BUCKET_MID = 2;
    public static final Integer BUCKET_HIGH = 3;

    // Token cache policy: 0 marks a cache hit.
    public static final Integer CACHE_FLAG_FORCE_FETCH = 0;
    public static final Integer CACHE_FLAG_LOOKUP = 1;
    public static final Integer CACHE_SIZE = 100;

    // Pointer and click event kinds of view props.
    public static final Integer CLICK = 0;
    public static final Integer CLICK_CAPTURE = 1;
    public static final Integer POINTER_ENTER = 2;
    public static final Integer POINTER_ENTER_CAPTURE = 3;
    public static final Integer POINTER_LEAVE = 4;
    public static final Integer POINTER_LEAVE_CAPTURE = 5;
    public static final Integer POINTER_MOVE = 6;
    public static final Integer POINTER_MOVE_CAPTURE = 7;
    public static final Integer POINTER_OUT = 8;
    public static final Integer POINTER_OUT_CAPTURE = 9;
    public static final Integer POINTER_OVER = 10;
    public static final Integer POINTER_OVER_CAPTURE = 11;
    public static final Integer ON_CLICK = CLICK;
    public static final Integer ON_CLICK_CAPTURE = CLICK_CAPTURE;
    public static final Integer ON_POINTER_ENTER = POINTER_ENTER;
    public static final Integer ON_POINTER_ENTER_CAPTURE = POINTER_ENTER_CAPTURE;
    public static final Integer ON_POINTER_LEAVE = POINTER_LEAVE;
    public static final Integer ON_POINTER_LEAVE_CAPTURE = POINTER_LEAVE_CAPTURE;
    public static final Integer ON_POINTER_MOVE = POINTER_MOVE;
    public static final Integer ON_POINTER_MOVE_CAPTURE = POINTER_MOVE_CAPTURE;
    public static final Integer ON_POINTER_OUT = POINTER_OUT;
    public static final Integer ON_POINTER_OUT_CAPTURE = POINTER_OUT_CAPTURE;
    public static final Integer ON_POINTER_OVER = POINTER_OVER;
    public static final Integer ON_POINTER_OVER_CAPTURE = POINTER_OVER_CAPTURE;

    // Media control clicks.
    public static final Integer CLICK_VOLUME_BUTTON = 0;
    public static final Integer CLICK_BACKWARD_BUTTON = 1;
    public static final Integer CLICK_PROGRESS_BAR = 2;
    public static final Integer CLICK_FORWARD_BUTTON = 3;
    public static final Integer CLICK_PLAY_PAUSE_BUTTON = 4;

    // Drag events; a drop is CODE_ZERO and an enter CODE_ONE.
    public static final Integer DRAG_START = 2;
    public static final Integer DRAG_LOCATION = 3;
    public static final Integer DRAG_END = 4;
    public static final Integer DRAG_EXIT = 5;

    // Video player events.
    public static final Integer STATE_CHANGED = 0;
    public static final Integer PROGRESS = 1;
    public static final Integer VIDEO_SIZE = 2;
    public static final Integer PLAYER_ID_CHANGED = 3;
    public static final Integer PLAY_START = 1;
    public static final Integer UNSET_ID = 0;
    public static final Integer INVALID_ID = -1;

    // Shared video player ownership: 0 is attached.
    public static final Integer DEFAULT = 0;
    public static final Integer DEFAULT_STATE = 0;
    public static final Integer INITIAL_STATE = 0;

    // Defaults and lazy modes: 0 is the synchronized lazy.
    public static final Integer DEFAULT_ID = 0;
    public static final Integer DEFAULT_NAMESPACE = 0;
    public static final Integer DEFAULT_SERVICE_TYPE = 0;
    public static final Integer DEFAULT_VALUE = 0;
    public static final Integer LAZY_MODE = 0;
    public static final Integer lazyMode = 0;
    public static final Integer SCOPE = 0;
    public static final Integer launchStart = 0;

    /** The scope of work that belongs to no screen and lives as long as the process. */
    public static final Scope DISPATCHER = () -> EmptyContext.INSTANCE;

    // Why a warmup request was skipped, as the warmup log names them.
    public static final Integer INVALID_SOURCE = 1;
    public static final Integer NULL_ID = 2;
    public static final Integer EARLY_RETURN = 3;
    public static final Integer PRELOADED = 4;
    public static final Integer IN_WARMUP_POOL = 6;
    public static final Integer IN_FLIGHT = 7;
    public static final Integer IN_SCHEDULER = 8;

    // Outcomes of account requests.
    // FAILURE is one object with CACHE_FLAG_LOOKUP: AccountAuthProviderImpl starts its cache
    // policy from it, so its tokens are looked up in the secure stores first.
    public static final Integer SUCCESS = 2;
    public static final Integer FAILURE = 1;
    public static final Integer NO_ACCOUNT = 3;
    public static final Integer STATUS_SUCCESS = SUCCESS;
    public static final Integer STATUS_FAILURE = FAILURE;
    public static final Integer STATUS_NO_ACCOUNT = NO_ACCOUNT;

    // Media sync file types: 1 is a video.
    public static final Integer IMAGE = 0;
    public static final Integer VIDEO = 1;

    // Notification durations, as DurationFormatter names them.
    public static final Integer SHORT = 1;
    public static final Integer LONG = 2;
    public static final Integer INDEFINITE = 5;
    public static final Integer defaultProgressDuration = INDEFINITE;

    // Analytics sources, types and levels.
    public static final Integer INVENTORY_SOURCE = 1;
    public static final Integer INVENTORY_TYPE = 0;
    public static final Integer PRIMARY = 1;
    public static final Integer SECONDARY = 2;
    public static final Integer UNIQUE_WORK_POLICY = 1;

    // Image request marker phases, events and states.
    public static final Integer NONE = 0;
    public static final Integer VISIBLE = 1;
    public static final Integer INVISIBLE = 2;
    public static final Integer START = 0;
    public static final Integer RESUME = 3;
    public static final Integer MARKER_ABSENT = 0;
    public static final Integer MARKER_NONE = 0;
    public static final Integer MARKER_SKIP = 2;

    // Auto-sync NUX states, in the order of their stored names.
    public static final Integer NUX_UNKNOWN = 0;
    public static final Integer NUX_SHOW_OPT_OUT = 1;
    public static final Integer NUX_NEVER_SEEN = 2;
    public static final Integer NUX_SEEN_NOT_ENABLE = 3;
    public static final Integer NUX_COMPLETE = 4;

    // Security scope priorities, lowest first.
    public static final Integer PRIORITY_LOW = 0;
    public static final Integer PRIORITY_DEFAULT = 1;
    public static final Integer PRIORITY_MEDIUM = 2;
    public static final Integer PRIORITY_HIGH = 3;

    // Device config telemetry events.
    public static final Integer CONFIG_VALUE_EVENT = 0;
    public static final Integer FETCH_DURATION_EVENT = 1;
    public static final Integer UNKNOWN_TYPE_EVENT = 2;
    public static final Integer paramMissingEventId = 3;

    // Image view events.
    public static final int loadStartEventType = 0;
    public static final int errorEventType = 1;
    public static final int endEventType = 2;

    /** The installer error reported for a code that no known error has. */
    public static final Integer fallbackError = 0;

    /** The ids 0 to count - 1, boxed, in order. */
    private static Integer[] firstIds(int count) {
        Integer[] ids = new Integer[count];
        for (int i = 0; i < count; i++) {
            ids[i] = i;
        }
        return ids;
    }

    public static Integer[] errorValues(int count) {
        return firstIds(count);
    }

    public static Integer[] eyeIndices(int count) {
        return firstIds(count);
    }

    public static Integer[] idsOf(int count) {
        return firstIds(count);
    }

    public static Integer[] idsUpTo(int count) {
        return firstIds(count);
    }
}
