package app.core;

/**
 * The platform widget class that a screen reader is told for each role.
 */
public final class RoleClassNames {
    private RoleClassNames() {}

    public static String of(Role role) {
        switch (role) {
            case BUTTON:
                return "android.widget.Button";
            case TOGGLEBUTTON:
                return "android.widget.ToggleButton";
            case SEARCH:
                return "android.widget.EditText";
            case IMAGE:
                return "android.widget.ImageView";
            case IMAGEBUTTON:
                return "android.widget.ImageButton";
            case TEXT:
                return "android.widget.TextView";
            case ADJUSTABLE:
                return "android.widget.SeekBar";
            case CHECKBOX:
                return "android.widget.CheckBox";
            case RADIO:
                return "android.widget.RadioButton";
            case SWITCH:
                return "android.widget.Switch";
            case LIST:
                return "android.widget.AbsListView";
            case GRID:
                return "android.widget.GridView";
            case SCROLLVIEW:
                return "android.widget.ScrollView";
            case HORIZONTALSCROLLVIEW:
                return "android.widget.HorizontalScrollView";
            case VIEWGROUP:
                return "android.view.ViewGroup";
            case WEBVIEW:
                return "android.webkit.WebView";
            default:
                return "android.view.View";
        }
    }
}
