/*
 * Crops the picture to the largest circle that fits the view, set in by the border width, and then
 * strokes a white ring of that width around it. The clip is limited by save and restore, so the
 * ring is drawn outside the clip. For a 100×80 view with border 4, the radius is 40, the picture
 * is clipped at 36, and the ring is centred at 38 with a width of 4, so it covers 36 to 40 and
 * meets the image edge with no gap. With the default width of 0 there is no ring and the clip uses
 * the full radius.
 */
package com.syvovex.classes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its picture cropped to a circle inside a white ring.
 */
public class CircularImageViewWhite extends ImageView {

    private final Path mClip = new Path();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mBorderWidth;

    public CircularImageViewWhite(Context context) {
        this(context, null);
    }

    public CircularImageViewWhite(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularImageViewWhite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.WHITE);
    }

    public void setBorderWidth(int borderWidth) {
        // invalidate makes the next onDraw use the new width.
        mBorderWidth = borderWidth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        mClip.reset();
        mClip.addCircle(cx, cy, radius - mBorderWidth, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restore();
        if (mBorderWidth > 0) {
            mBorderPaint.setStrokeWidth(mBorderWidth);
            canvas.drawCircle(cx, cy, radius - mBorderWidth / 2f, mBorderPaint);
        }
    }
}
