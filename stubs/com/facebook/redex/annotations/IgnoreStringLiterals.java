// Stand-in for Redex's IgnoreStringLiterals annotation (a build-time marker).
package com.facebook.redex.annotations;

public @interface IgnoreStringLiterals {}
