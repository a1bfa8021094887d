/*
 * Draws a heart sized to its padded box and flips between liked and unliked on each tap, so one
 * click both repaints it and reports the new state to one optional listener. setLiked only changes
 * the flag and asks for a redraw, without telling the listener. onDraw rebuilds the path from the
 * current size on every pass and picks fill and colour from the flag.
 */
package com.syvovex.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Heart that a tap toggles: filled red when liked, grey outline otherwise.
 */
public class LikeButton extends View implements View.OnClickListener {

    /**
     * Shared by both looks; onDraw sets style and colour before each draw, and the stroke width
     * from the constructor only shows in the grey outline.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mHeart = new Path();
    private boolean mLiked;
    private OnLikeListener mListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Two density-independent pixels, for example 4 px at density 2.
        mPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        // The view is its own click listener, so replacing it through setOnClickListener would
        // stop the toggle.
        setOnClickListener(this);
    }

    public void setLiked(Boolean liked) {
        mLiked = liked;
        invalidate();
    }

    public boolean isLiked() {
        return mLiked;
    }

    public void setOnLikeListener(OnLikeListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The flag flips before the listener branch, so the branch sees the new value: a tap on an
        // unliked heart calls liked.
        setLiked(!mLiked);
        if (mListener != null) {
            if (mLiked) {
                mListener.liked(this);
            } else {
                mListener.unLiked(this);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 32 dp square, 64 px at density 2; resolveSize keeps that unless the parent's
        // spec caps it or fixes a size.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The heart side is 80% of the smaller padded side. With 64x64 px and no padding, s =
        // 51.2, x = 32 and y = 32 - 25.6 = 6.4, so the heart spans y 6.4 to 57.6, centred.
        float s = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) * 0.8f;
        float x = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2f;
        float y = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f - s / 2f;
        // reset drops the last frame's path. The path starts at the top notch s*0.3 below y,
        // curves out to each lobe's edge at x ± s/2, and meets at the tip at y + s.
        mHeart.reset();
        mHeart.moveTo(x, y + s * 0.3f);
        mHeart.cubicTo(x, y, x - s / 2f, y, x - s / 2f, y + s * 0.3f);
        mHeart.cubicTo(x - s / 2f, y + s * 0.6f, x, y + s * 0.75f, x, y + s);
        mHeart.cubicTo(x, y + s * 0.75f, x + s / 2f, y + s * 0.6f, x + s / 2f, y + s * 0.3f);
        mHeart.cubicTo(x + s / 2f, y, x, y, x, y + s * 0.3f);
        mHeart.close();
        mPaint.setStyle(mLiked ? Paint.Style.FILL : Paint.Style.STROKE);
        mPaint.setColor(mLiked ? Color.RED : Color.GRAY);
        canvas.drawPath(mHeart, mPaint);
    }
}
