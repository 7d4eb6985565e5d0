package app.core;

// A component driven by its owner's resume, pause, stop and destroy
public interface ComponentLifecycle extends NavigatorHandle {
}
