package core;

/** app.core.BackgroundStyleHelper under the name the text input's props setter uses. */
public final class ViewStyleHelper extends app.core.BackgroundStyleHelper {
}
