// Stand-in for Facebook's ContextChain: a named context with extra data and a parent.
package com.facebook.common.callercontext;

import java.util.Map;

public class ContextChain {
    public ContextChain parent;
    public Map<String, Object> A01;
    public String A04;

    /** The outermost chain. */
    public final ContextChain A00() {
        ContextChain chain = this;
        while (chain.parent != null) {
            chain = chain.parent;
        }
        return chain;
    }
}
