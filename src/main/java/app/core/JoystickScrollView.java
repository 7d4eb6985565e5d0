package app.core;

import android.content.Context;
import android.view.InputDevice;
import android.view.MotionEvent;

/**
 * A horizontal scroll view that a controller's joystick scrolls (when joystickScrollEnabled), that
 * can ignore pointer scrolls starting outside its bounds (preventScrollOutsideWindow), and that
 * flashes its scroll indicator when first shown (showsStartingScrollIndicator).
 */
public final class JoystickScrollView extends HorizontalScrollContainer {
    /** Pixels scrolled per frame at full joystick deflection. */
    public static final float JOYSTICK_SPEED = 40f;
    public boolean showsStartingScrollIndicator = true;
    public boolean preventScrollOutsideWindow;
    public boolean joystickScrollEnabled = true;

    public JoystickScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (showsStartingScrollIndicator) {
            awakenScrollBars();
        }
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if (event.isFromSource(InputDevice.SOURCE_JOYSTICK) && event.getAction() == MotionEvent.ACTION_MOVE) {
            if (!joystickScrollEnabled) {
                return false;
            }
            float x = event.getAxisValue(MotionEvent.AXIS_X);
            if (x != 0) {
                smoothScrollBy((int) (x * JOYSTICK_SPEED), 0);
                return true;
            }
            return false;
        }
        if (preventScrollOutsideWindow && event.getAction() == MotionEvent.ACTION_SCROLL
                && (event.getX() < 0 || event.getX() > getWidth() || event.getY() < 0 || event.getY() > getHeight())) {
            return false;
        }
        return super.onGenericMotionEvent(event);
    }
}
