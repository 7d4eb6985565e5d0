package app.core;

// An element type that generic containers are read back as
public interface IteratedItem {
}
