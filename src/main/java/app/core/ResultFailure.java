package app.core;

import java.io.Serializable;

/** A result that holds a failure instead of a value; what a continuation resumes with on error. */
public final class ResultFailure implements Serializable {
    public final Throwable exception;

    public ResultFailure(Throwable exception) {
        this.exception = exception;
    }

    /** The failure's exception, or null when result is a plain value. */
    public static Throwable exceptionOf(Object result) {
        return result instanceof ResultFailure ? ((ResultFailure) result).exception : null;
    }

    @Override
    public String toString() {
        return "Failure(" + exception + ")";
    }
}
