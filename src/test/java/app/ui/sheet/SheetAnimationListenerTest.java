/*
 * Checks that SheetAnimationListener passes the animator's current value on to the sheet
 * background's interpolation. The first update, at 0.25, runs before the behavior has a
 * background, and the test fails if that throws. The update at 0.75 must then show up in
 * behavior.background.
 */
package app.ui.sheet;

import static org.junit.Assert.assertEquals;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shape.SheetBackground;

@RunWith(RobolectricTestRunner.class)
public class SheetAnimationListenerTest {

    @Test
    public void eachAnimatedValueReachesTheSheetBackground() {
        BottomSheetBehavior behavior = new BottomSheetBehavior();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new SheetAnimationListener(behavior));
        animator.setCurrentFraction(0.25f);

        behavior.background = new SheetBackground();
        animator.setCurrentFraction(0.75f);
        assertEquals((float) animator.getAnimatedValue(), behavior.background.interpolation, 0f);
    }
}
