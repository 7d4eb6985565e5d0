package app.core;

public final class EmptyHolderK {
}
