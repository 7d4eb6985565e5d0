package app.core;

public final class EmptyHolderF {
}
