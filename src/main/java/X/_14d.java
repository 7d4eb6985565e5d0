package X;

import java.util.Map;

/**
 * Lists the native modules of a package by name.
 */
public interface _14d {
    Map<String, _1As> A8D();
}
