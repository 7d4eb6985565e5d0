/*
 * Maps React props for a circular progress bar onto setters of CircularProgressBarView. Width,
 * width percent, the two gradient colors, progress and radius each forward one value after
 * checking the view argument, and the background color prop is redirected to the bar color.
 */
package com.facebook.react.panelapp.circularprogressbar;

import app.core.Checks;
import app.core.CircularProgressBarView;
import app.core.CircularProgressBarViewDelegate;
import app.core.ViewRegistry;
import app.core.ViewCommandHandler;

import android.view.View;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.annotations.ReactProp;

public final class CircularProgressBarViewManager
    extends SimpleViewManager
    implements ViewCommandHandler {

  /**
   * Delegate built with this manager and typed to CircularProgressBarView, the view type that
   * every setter here expects.
   */
  public final ViewRegistry<CircularProgressBarView> delegate =
      new CircularProgressBarViewDelegate<>(this);

  public CircularProgressBarViewManager() {
    super(null);
  }

  @ReactProp(name = "barWidth")
  public void setBarWidth(CircularProgressBarView view, int value) {
    Checks.checkArgNotNull(view, 0);
    view.setBarWidth(value);
  }

  @ReactProp(name = "barWidthPercent")
  public void setBarWidthPercent(CircularProgressBarView view, double value) {
    Checks.checkArgNotNull(view, 0);
    view.setBarWidthPercent(value);
  }

  @ReactProp(customType = "Color", name = "gradientColorA")
  public void setGradientColorA(CircularProgressBarView view, Integer value) {
    Checks.checkArgNotNull(view, 0);
    // A null color is ignored, so the view keeps the gradient color it last received instead of
    // being reset.
    if (value != null) {
      view.setGradientColorA(value);
    }
  }

  @ReactProp(customType = "Color", name = "gradientColorB")
  public void setGradientColorB(CircularProgressBarView view, Integer value) {
    Checks.checkArgNotNull(view, 0);
    // Same null rule as gradientColorA, applied to the second gradient stop.
    if (value != null) {
      view.setGradientColorB(value);
    }
  }

  @Override
  public final void setBackgroundColor(View view, int value) {
    // The cast relies on this manager only receiving CircularProgressBarView instances. The int
    // goes to the bar color, and super is not called, so the inherited background handling never
    // runs for this view.
    CircularProgressBarView progressBarView = (CircularProgressBarView) view;
    Checks.checkArgNotNull(progressBarView, 0);
    progressBarView.setBarColor(value);
  }

  @ReactProp(name = "progress")
  public void setProgress(CircularProgressBarView view, double value) {
    Checks.checkArgNotNull(view, 0);
    view.setProgress(value);
  }

  @ReactProp(name = "radius")
  public void setRadius(CircularProgressBarView view, int value) {
    Checks.checkArgNotNull(view, 0);
    view.setRadius(value);
  }
}
