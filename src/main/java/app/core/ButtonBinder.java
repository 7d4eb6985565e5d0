package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lorletix.ocui.view.OCSlider;
import com.lorletix.ocui.view.button.OCButton;

/**
 * The views of the hero player's media controls: play/pause, skip backward and forward, volume,
 * a progress bar, a loading indicator, a volume indicator and a thumbnail, in one row (root).
 */
public final class ButtonBinder {
    public final Context context;
    public final LinearLayout root;
    public final OCButton playPauseButton;
    public final OCButton backwardButton;
    public final OCButton forwardButton;
    public final OCButton volumeButton;
    public final OCSlider progressBar;
    public final ProgressBar loadingIndicator;
    public final View volumeIndicator;
    public final PlaceholderImageView thumbnailImage;
    public ObserverRegistry registry;
    public ControlState state;
    public ProgressBarListener progressListener;
    /** Seeks the bound player to a position in ms picked on the progress bar. */
    public Function1 seekHandler;

    public ButtonBinder(LayoutInflater inflater) {
        context = inflater.getContext();
        root = new LinearLayout(context);
        thumbnailImage = new PlaceholderImageView(context);
        backwardButton = button("Skip backward");
        playPauseButton = button("Play");
        forwardButton = button("Skip forward");
        progressBar = new OCSlider(context);
        progressBar.setContentDescription("Progress");
        volumeButton = button("Volume");
        volumeIndicator = new View(context);
        loadingIndicator = new ProgressBar(context);
        loadingIndicator.setVisibility(View.GONE);
        root.addView(thumbnailImage);
        root.addView(backwardButton);
        root.addView(playPauseButton);
        root.addView(forwardButton);
        root.addView(progressBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
        root.addView(loadingIndicator);
        root.addView(volumeButton);
        // A plain View would take all the width left and squeeze the progress bar to nothing
        int indicatorSize = (int) DensityUtil.dpToPx(24.0F);
        root.addView(volumeIndicator, new LinearLayout.LayoutParams(indicatorSize, indicatorSize));
    }

    private OCButton button(String description) {
        OCButton button = new OCButton(context);
        button.setContentDescription(description);
        return button;
    }
}
