package com.lorletix.ocui.view.drawable;

import app.core.CompatUtils;

import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/**
 * A drawable wrapper which divides its frame into a number of steps
 * as a way of reporting progress.
 */
public class OCStepProgressDrawable extends DrawableWrapper {
    public static final int MAX_LEVEL = 10000;
    public final Rect mStepBounds = CompatUtils.newRect();
    public final int mNumOfSteps;
    public final Drawable mStepDrawable;
    public final int mSpacing;
    public final boolean mUseLevel;
    public int mNumOfStepsDisplayed = 0;
    public boolean mRectDirty = true;

    /**
     * @param stepDrawable Drawable to use as a step
     * @param spacing Number of pixels between two steps
     * @param numOfSteps Number of step drawables to show
     * @param useLevel False if the drawable should display maximal number of steps, ignoring the level
     */
    public OCStepProgressDrawable(final Drawable stepDrawable, final int spacing,
            final int numOfSteps, final boolean useLevel) {
        super(stepDrawable);
        mStepDrawable = stepDrawable;
        mSpacing = spacing;
        mNumOfSteps = numOfSteps;
        mUseLevel = useLevel;
    }

    private int getNumOfStepsToDisplay(int level) {
        // Integer division rounds down, so a step shows only once its full share of the level is
        // reached. For example, 5 steps at level 5000 gives 2, and 9999 gives 4.
        return mNumOfSteps * level / MAX_LEVEL;
    }

    public int getNumOfStepsToDisplay() {
        return getNumOfStepsToDisplay(getLevel());
    }

    @Override
    public void draw(final Canvas canvas) {
        final Rect frame = getBounds();

        if (mRectDirty) {
            // Worked example: a width of 100 with 4 steps and spacing 4 gives (100 - 12) / 4 = 22.
            // Any remainder is dropped, so the last step may end short of the right edge.
            final int stepWidth = (frame.width() - (mNumOfSteps - 1) * mSpacing) / mNumOfSteps;
            // The step rect sits at the frame's top-left corner, and each copy is positioned by
            // translating the canvas.
            mStepBounds.top = frame.top;
            mStepBounds.left = frame.left;
            mStepBounds.right = frame.left + stepWidth;
            mStepBounds.bottom = frame.bottom;
            mStepDrawable.setBounds(mStepBounds);

            mRectDirty = false;
        }

        final int numOfSteps;
        if (mUseLevel) {
            numOfSteps = getNumOfStepsToDisplay();
        } else {
            numOfSteps = mNumOfSteps;
        }
        for (int i = 0; i < numOfSteps; ++i) {
            final int offset = (mStepBounds.width() + mSpacing) * i;
            // Save and restore so the translate and clip don't accumulate across iterations.
            final int checkPoint = canvas.save();
            canvas.translate(offset, 0.0f);
            canvas.clipRect(mStepBounds);
            mStepDrawable.draw(canvas);
            canvas.restoreToCount(checkPoint);
        }
        // onLevelChange compares against this count, so level changes within the same step skip
        // the redraw.
        mNumOfStepsDisplayed = numOfSteps;
    }

    @Override
    public void onBoundsChange(final Rect bounds) {
        // Step size is recomputed lazily on the next draw.
        mRectDirty = true;
    }

    @Override
    public boolean onLevelChange(final int level) {
        super.onLevelChange(level);

        if (getNumOfStepsToDisplay(level) != mNumOfStepsDisplayed) {
            invalidateSelf();
            return true;
        }
        return false;
    }

    @Override
    public ConstantState getConstantState() {
        return null;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
