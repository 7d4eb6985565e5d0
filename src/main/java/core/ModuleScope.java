package core;

import app.core.Continuation;

// A module's own coroutine scope
public interface ModuleScope extends Continuation {
}
