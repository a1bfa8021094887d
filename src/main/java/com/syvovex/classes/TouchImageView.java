/*
 * Shows its drawable through a matrix. The matrix first fits the whole picture inside the view and
 * centres it. Pinching zooms between 1x (the fitted size) and 4x, and dragging with one finger
 * moves the picture. After each zoom or drag, keepInside moves the picture so that it stays
 * centred on any axis where it is smaller than the view and leaves no empty gap on any axis where
 * it is larger. Setting a new image or changing the view's size runs fitImage again, which resets
 * the zoom to 1.
 */
package com.syvovex.classes;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView whose picture is fitted to the view and can be pinch-zoomed (up to 4x) and dragged.
 */
public class TouchImageView extends ImageView {

    private static final float MAX_ZOOM = 4f;

    /**
     * Not final and not created where it is declared, because ImageView's own constructor can call
     * the overridden setImageDrawable before this field is assigned; fitImage checks it for null
     * for that reason.
     */
    private Matrix mMatrix;
    private ScaleGestureDetector mScaleDetector;
    private float mZoom = 1f;
    /**
     * NaN means there is no valid last touch point, so the next single-finger move only records
     * its position instead of jumping by the distance travelled during a pinch.
     */
    private float mLastX = Float.NaN;
    private float mLastY = Float.NaN;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMatrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The zoom is limited to the range from 1 to MAX_ZOOM, and the matrix is scaled by
                // the ratio to the old zoom. From 3x with a gesture factor of 1.5, 4.5 is cut to
                // 4, so the matrix is scaled by 4/3 around the pinch focus.
                float zoom = Math.max(1f, Math.min(mZoom * detector.getScaleFactor(), MAX_ZOOM));
                float factor = zoom / mZoom;
                mZoom = zoom;
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInside();
                return true;
            }
        });
        // During construction the view has no size yet, so this normally returns early;
        // onSizeChanged does the real fit.
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        fitImage();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first, so isInProgress below is up to date when the
        // drag is handled.
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !mScaleDetector.isInProgress()) {
                    if (!Float.isNaN(mLastX)) {
                        mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                        keepInside();
                    }
                    mLastX = event.getX();
                    mLastY = event.getY();
                } else {
                    mLastX = Float.NaN;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mLastX = Float.NaN;
                break;
        }
        // Returning true for every event keeps the following move and up events coming to this
        // view.
        return true;
    }

    private void fitImage() {
        Drawable d = getDrawable();
        // Until the view and the drawable both have a positive size, the fit would divide by zero
        // or fit into nothing, so it waits.
        if (mMatrix == null || d == null || getWidth() == 0 || getHeight() == 0
                || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // CENTER scales the picture uniformly until it fits entirely in the view and centres it,
        // which is the state that mZoom = 1 stands for.
        mMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        mZoom = 1f;
        setImageMatrix(mMatrix);
    }

    private void keepInside() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // Maps the drawable's bounds through the current matrix to find where the picture is on
        // screen, then moves the picture by the shift computed for each axis.
        mMatrix.mapRect(r);
        mMatrix.postTranslate(shift(r.left, r.right, getWidth()), shift(r.top, r.bottom, getHeight()));
        setImageMatrix(mMatrix);
    }

    /**
     * In view pixels. With a size of 100, a picture at 30..90 is narrower than the view, so it
     * moves by (100 − 60) / 2 − 30 = −10 to 20..80. A picture at 10..210 is wider and starts
     * inside the view, so it moves by −10 to 0..200. A picture at −150..50 ends before the edge,
     * so it moves by +50 to −100..100.
     */
    private static float shift(float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
