/*
 * Draws the drawable through an image matrix that gestures change. Pinch and double tap go through
 * zoomBy, and drags post a translation. Every change ends in keepInView, which centres or pins the
 * mapped image rectangle and hands the matrix to the view. Zoom is measured against baseScale, the
 * fit-inside scale that fitCenter recomputes when the drawable or the view size changes. This
 * keeps zoom between 1 (fitted) and MAX_ZOOM.
 */
package com.Fenralin.JibuApp.ui.other;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放图片：双指缩放、双击放大/还原、放大后拖动。新图片载入时按 fitCenter 还原。
 */
public class ZoomImageView extends AppCompatImageView {
    private static final float MAX_ZOOM = 4f, DOUBLE_TAP_ZOOM = 2f;
    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    /**
     * Scale at which the whole drawable fits in the view; only fitCenter changes it.
     */
    private float baseScale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down is what lets the later double-tap and scroll callbacks
                // arrive.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float zoom = getZoom();
                // Above 1.01 the image counts as zoomed in, and a factor of 1/zoom returns it to
                // exactly 1. Otherwise it doubles, for example from 1 to 2, around the tap point.
                zoomBy(zoom > 1.01f ? 1f / zoom : DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                matrix.postTranslate(-distanceX, -distanceY);
                keepInView();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitCenter();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitCenter();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null)
            return super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        // Scroll events are withheld during a pinch, so two fingers do not also pan the image.
        if (!scaleDetector.isInProgress())
            gestureDetector.onTouchEvent(event);
        return true;
    }

    /** Current zoom relative to the fitted size (1 = fitted). */
    private float getZoom() {
        matrix.getValues(values);
        return values[Matrix.MSCALE_X] / baseScale;
    }

    private void zoomBy(float factor, float px, float py) {
        float zoom = getZoom();
        // The result is clamped, not the factor. At zoom 3 a factor of 2 gives a target of 4, so
        // the matrix is scaled by 4/3.
        float target = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
        matrix.postScale(target / zoom, target / zoom, px, py);
        keepInView();
    }

    private void fitCenter() {
        Drawable d = getDrawable();
        // Called from the super constructor before the fields exist.
        if (matrix == null || d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0)
            return;
        // A 1000x500 drawable in a 360x640 view gives min(0.36, 1.28) = 0.36. The width fills the
        // view, and keepInView centres the image vertically.
        baseScale = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        matrix.setScale(baseScale, baseScale);
        keepInView();
    }

    /** Centres the image on an axis where it is smaller than the view, else closes gaps at the edges. */
    private void keepInView() {
        Drawable d = getDrawable();
        if (d != null) {
            RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(r);
            matrix.postTranslate(shift(r.left, r.right, getWidth()), shift(r.top, r.bottom, getHeight()));
        }
        setImageMatrix(matrix);
    }

    private static float shift(float start, float end, int size) {
        if (end - start <= size)
            return (size - (end - start)) / 2 - start;
        if (start > 0)
            return -start;
        // The image is wider than the view here. A gap at the start is closed by moving back by
        // start, a gap at the end by moving up to the edge, and otherwise nothing moves.
        return end < size ? size - end : 0;
    }
}
