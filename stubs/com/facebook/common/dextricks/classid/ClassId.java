// Stand-in for Facebook's ClassId helper; callers only check that the class loads.
package com.facebook.common.dextricks.classid;

public final class ClassId {
    private ClassId() {}
}
