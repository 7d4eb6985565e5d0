// Stand-in for the shell SDK's keyboard listener (the system keyboard's action key).
package com.lorletix.ocui.shellsdk;

public interface KeyboardListener {
    void onKeyboardActionKey();
}
