/*
 * Feeds each frame of a bottom sheet animation to the behavior's SheetBackground as its
 * interpolation value.
 */
package app.ui.sheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import shape.SheetBackground;

public class SheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    public SheetAnimationListener(BottomSheetBehavior behavior){
        this.behavior = behavior;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast assumes the animator produces Float values, as a float ValueAnimator does; any
        // other value type throws ClassCastException.
        float slideOffset = (float) animation.getAnimatedValue();
        // No background means there is nothing to update, so the frame is skipped.
        SheetBackground background = this.behavior.background;
        if (background != null) {
            background.setInterpolation(slideOffset);
        }
    }
}
