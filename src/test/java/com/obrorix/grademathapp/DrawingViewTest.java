/*
 * Draws horizontal strokes on a 100 by 100 DrawingView with native graphics, then reads pixels
 * from its canvasBitmap to check the colour, the eraser and clearing.
 */
package com.obrorix.grademathapp;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingViewTest {

    /**
     * One stroke along row y from x 10 to 90: a down, a move every 10 pixels, then an up. The
     * sampled pixel at x 50 lies on this path.
     */
    private static void stroke(DrawingView view, float y) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int x = 20; x <= 90; x += 10) {
            view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 90, y, 0));
    }

    @Test
    public void aStrokeDrawsInTheColourAndTheEraserClearsIt() {
        DrawingView view = new DrawingView(RuntimeEnvironment.getApplication(), null);
        view.layout(0, 0, 100, 100);
        view.setBrushSize(6);
        view.setColor("#2222FF");

        stroke(view, 50);
        assertEquals(Color.parseColor("#2222FF"), view.canvasBitmap.getPixel(50, 50));
        // Row 20 is 30 pixels from the stroke, far outside a brush of 6, so it stays transparent.
        assertEquals(Color.TRANSPARENT, view.canvasBitmap.getPixel(50, 20));

        view.setErase(true);
        stroke(view, 50);
        assertEquals(Color.TRANSPARENT, view.canvasBitmap.getPixel(50, 50));

        view.setErase(false);
        stroke(view, 20);
        // The stroke on row 20 is drawn just before clearCanvas, so a transparent pixel there
        // shows that the clear worked.
        view.clearCanvas();
        assertEquals(Color.TRANSPARENT, view.canvasBitmap.getPixel(50, 20));
    }
}
