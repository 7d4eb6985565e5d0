// Stand-in for Facebook's CallerContext: who asked for an image or video (class name and an
// optional context chain), for logging.
package com.facebook.common.callercontext;

public class CallerContext {
    public final ContextChain A00;
    public final String A02;

    public CallerContext(ContextChain contextChain, String callingClassName) {
        this.A00 = contextChain;
        this.A02 = callingClassName;
    }
}
