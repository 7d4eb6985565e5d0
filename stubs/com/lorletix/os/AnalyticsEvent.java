// Stand-in for the headset OS's analytics event: a name and a bundle of extras.
package com.lorletix.os;

import android.os.PersistableBundle;

public class AnalyticsEvent {
    public final String name;
    private final PersistableBundle extras = new PersistableBundle();

    public AnalyticsEvent(String name) {
        this.name = name;
    }

    public void setExtra(String key, String value) {
        extras.putString(key, value);
    }

    public PersistableBundle getExtras() {
        return extras;
    }
}
