package X;

/** The job under the name the X files use; every JobCore is one. */
public interface ImageLoadJob extends app.core.ImageLoadJob {}
