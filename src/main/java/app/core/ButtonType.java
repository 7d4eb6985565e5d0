package app.core;

/**
 * The controller input that pressed a panel button.
 */
public enum ButtonType {
    RIGHT_TRIGGER,
    DIRECT_TOUCH,
    JOYSTICK_CLICK,
    JOYSTICK_UP,
    JOYSTICK_DOWN,
    JOYSTICK_LEFT,
    JOYSTICK_RIGHT,
    JOYSTICK_CENTER,
}
