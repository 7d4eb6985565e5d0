/*
 * Adapts the platform ScrollFeedbackProvider to the ScrollFeedback interface: the provider is
 * created once for the view given to the constructor, and both scroll-limit and scroll-progress
 * calls are forwarded to it with their arguments unchanged.
 */
package app.core;

import android.view.ScrollFeedbackProvider;
import android.view.View;

public final class ScrollFeedbackProviderWrapper implements ScrollFeedback {

    public final ScrollFeedbackProvider scrollFeedbackProvider;

    public ScrollFeedbackProviderWrapper(View view) {
        this.scrollFeedbackProvider = ScrollFeedbackProvider.createProvider(view);
    }

    @Override
    public final void onScrollLimit(int deltaX, int deltaY, int inputDevice, boolean isPrimary) {
        scrollFeedbackProvider.onScrollLimit(deltaX, deltaY, inputDevice, isPrimary);
    }

    @Override
    public final void onScrollProgress(int deltaX, int deltaY, int inputDevice, int source) {
        scrollFeedbackProvider.onScrollProgress(deltaX, deltaY, inputDevice, source);
    }
}
