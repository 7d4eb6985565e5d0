package app.core;

import kotlin.Lazy;

/** A descriptor whose elements come from its provider, computed lazily. */
public class CompositeDescriptor {
    public ElementProvider provider;
    public Lazy lazyElements;
}
