/*
 * Custom View for finger drawing. Finished strokes live in an offscreen ARGB bitmap, and the
 * stroke in progress is a Path drawn over that bitmap in each onDraw. onSizeChanged must run
 * before any touch, draw or clearCanvas call, because it creates the bitmap and the Canvas that
 * writes into it. Touch events build smoothed quadratic curves and commit them to the bitmap.
 * setErase swaps the paint to a CLEAR transfer mode, so committed pixels turn transparent.
 */
package com.obrorix.grademathapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class DrawingView extends View {
    public Bitmap canvasBitmap;
    public Paint canvasPaint;
    public Path drawPath;
    public Paint drawPaint;
    public Canvas drawCanvas;
    public float brushSize;
    public int paintColor = 0xFFDC143C;
    public float lastX;
    public float lastY;
    /**
     * Movement below this many pixels on both axes is ignored, so tiny jitters add no segment.
     */
    public float touchTolerance = 4;
    public boolean erasing = false;

    public DrawingView(Context context, AttributeSet attrs){
        super(context, attrs);
        drawPath = new Path(); //draw path is where we draw on the canvas
        drawPaint = new Paint(); //current drawing and canvas properties
        drawPaint.setColor(paintColor);
        drawPaint.setAntiAlias(true); //for smoothing effect
        drawPaint.setStrokeWidth(brushSize);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);

        drawPaint.setStrokeCap(Paint.Cap.ROUND);
        drawPaint.setDither(true);
        drawPaint.setPathEffect(new CornerPathEffect(10));
        canvasPaint = new Paint(Paint.DITHER_FLAG);
    }

    public void clearCanvas() {
        // Wipes every pixel of the stored bitmap to transparent and leaves the in-progress path as
        // it is.
        drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        invalidate();
    }

    //To Draw the stored drawings on Canvas we created earlier
    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawBitmap(canvasBitmap, 0 ,0 , canvasPaint);
        canvas.drawPath(drawPath, drawPaint);
    }

    //Create the Canvas
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new bitmap replaces the old one at each size change, so earlier drawing is not carried
        // over.
        canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        drawCanvas = new android.graphics.Canvas(canvasBitmap);
    }

    //Tracking touch on the canvas.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                drawPath.reset();
                drawPath.moveTo(x, y);
                lastX = x;
                lastY = y;
                invalidate();
                // Commits a dot to the bitmap, so a tap without movement still leaves a mark.
                drawCanvas.drawPoint(lastX, lastY, drawPaint);
                break;

            case MotionEvent.ACTION_MOVE:
                final float dx = Math.abs(x - lastX);
                final float dy = Math.abs(y - lastY);
                // Example: with the last point at (10,10), a move to (12,13) is skipped (dx 2, dy
                // 3). A move to (15,11) passes and adds a curve with control point (10,10) ending
                // at the midpoint (12.5,10.5).
                if (dx >= touchTolerance || dy >= touchTolerance) {
                    drawPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    // While erasing, each segment is written to the bitmap at once and the path
                    // restarts at the finger, so the clear takes effect during the move rather
                    // than on release.
                    if (erasing){
                        drawPath.lineTo(x, y);
                        drawCanvas.drawPath(drawPath, drawPaint);
                        drawPath.reset();
                        drawPath.moveTo(x, y);
                    }

                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Erase segments were already committed during the moves, so only the path is
                // dropped.
                if(erasing){
                    drawPath.reset();
                }else {
                    drawPath.lineTo(lastX, lastY);
                    drawCanvas.drawPath(drawPath, drawPaint);
                    drawPath.reset();
                    drawPath.moveTo(x, y);
                }
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    public void setBrushSize(float newSize){
        // Converts dp to pixels with the display density; 10 dp at density 2.0 gives a 20 px
        // stroke.
        float pixelAmount = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                newSize, getResources().getDisplayMetrics());
        brushSize=pixelAmount;
        drawPaint.setStrokeWidth(brushSize);
    }

    //Color setup
    public void setColor(String newColor) {
        System.out.println("Robin: On setColor method newColor: " + newColor);
        invalidate();
        paintColor = Color.parseColor(newColor);
        drawPaint.setColor(paintColor);
    }

    public void setErase(boolean isErase){
        erasing = isErase;
        if(erasing) {
            drawPaint.setAlpha(255);
            drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else drawPaint.setXfermode(null);
    }
}
