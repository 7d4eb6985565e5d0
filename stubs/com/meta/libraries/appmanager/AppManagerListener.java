// Stand-in for the app manager client's listener base class.
package com.meta.libraries.appmanager;

public abstract class AppManagerListener {
    public AppManagerListener(int flags) {}
}
