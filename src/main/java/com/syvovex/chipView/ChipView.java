/*
 * A view group that shows one child view per chip in the list and flows them left to right,
 * starting a new row when the next chip would not fit. The adapter builds each child, and
 * setAdapter has to be called before anything is shown, because refresh adds no children without
 * one. Every setter that changes the list, the adapter or the look calls refresh, which throws
 * away all the children and builds them again. onMeasure and onLayout use the same wrapping rule,
 * so the measured rows are the rows that get drawn.
 */
package com.syvovex.chipView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays chips out left to right, wrapping to new rows; a tap on a chip goes to the listener.
 */
public class ChipView extends ViewGroup {

    /**
     * setChipList stores the caller's list itself, so remove and getChipList work on that same
     * list.
     */
    private List<Chip> mChipList = new ArrayList<>();
    private ChipViewAdapter mAdapter;
    private OnChipClickListener mListener;
    private int mChipLayoutRes;
    private int mChipBackgroundColor;
    private int mChipBackgroundColorSelected;
    private final int mSpacing;

    public ChipView(Context context) {
        this(context, null);
    }

    public ChipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The spacing between chips and between rows is 4dp in pixels: at a density of 2.0 it is
        // 8px, and the cast drops any fraction.
        mSpacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(ChipViewAdapter adapter) {
        mAdapter = adapter;
        // The adapter has to know this view before refresh, because its getView reads the chip
        // list and the fallback layout and colours from here.
        mAdapter.setChipView(this);
        refresh();
    }

    public void setChipLayoutRes(int layoutRes) {
        mChipLayoutRes = layoutRes;
        refresh();
    }

    public void setChipBackgroundColor(int color) {
        mChipBackgroundColor = color;
        refresh();
    }

    public void setChipBackgroundColorSelected(int color) {
        mChipBackgroundColorSelected = color;
        refresh();
    }

    public void setChipList(List<Chip> chipList) {
        mChipList = chipList;
        refresh();
    }

    public List<Chip> getChipList() {
        return mChipList;
    }

    public void setOnChipClickListener(OnChipClickListener listener) {
        mListener = listener;
    }

    public void remove(Chip chip) {
        mChipList.remove(chip);
        refresh();
    }

    int getChipLayoutRes() {
        return mChipLayoutRes;
    }

    int getChipBackgroundColor() {
        return mChipBackgroundColor;
    }

    int getChipBackgroundColorSelected() {
        return mChipBackgroundColorSelected;
    }

    /**
     * Rebuilds from scratch, so changing a chip object in the list only shows up after another
     * call to refresh.
     */
    public void refresh() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mChipList.size(); i++) {
            final Chip chip = mChipList.get(i);
            View view = mAdapter.getView(i);
            // Each child's click handler holds on to its own chip and reads mListener only when
            // the tap happens, so a listener set after refresh still receives the taps.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onChipClick(chip);
                    }
                }
            });
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // The width the chips can use, without the padding. An UNSPECIFIED width lets every chip
        // stay on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // A chip wraps only when its row already holds something, so a chip wider than the
            // view still gets a row of its own. With maxWidth 100, spacing 4 and chips 40 wide, x
            // reaches 44 and then 88, and 88 + 40 is more than 100, so the third chip starts a
            // second row one rowHeight + 4 lower.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + mSpacing;
                rowHeight = 0;
            }
            x += w;
            // usedWidth is taken before the spacing is added, so the trailing gap of a row is not
            // counted in the width; in the example above it ends at 84.
            usedWidth = Math.max(usedWidth, x);
            x += mSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Applies the measuring rule again with the padding added in, so the rows here match
            // the ones onMeasure counted. A change to either method has to be made to the other as
            // well.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + mSpacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
