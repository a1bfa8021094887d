/*
 * Makes one view per chip for a ChipView. The layout comes first from the subclass, then from the
 * ChipView, and otherwise a plain TextView is used. The chip's text goes into android.R.id.text1
 * or into the view itself, and the background comes from a drawable resource or from rounded
 * colour shapes. onLayout runs last so a subclass can change anything set before it. setChipView
 * has to be called before getView or getChip, since both read the ChipView's list and settings.
 */
package com.syvovex.chipView;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * Builds the chip views of a ChipView; subclasses choose each chip's layout, background and look.
 */
public abstract class ChipViewAdapter {

    private final Context mContext;
    private ChipView mChipView;

    public ChipViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getLayoutRes(int position);

    public abstract int getBackgroundRes(int position);

    public abstract int getBackgroundColor(int position);

    public abstract int getBackgroundColorSelected(int position);

    public abstract void onLayout(View view, int position);

    public Chip getChip(int position) {
        // Reads the ChipView's current list, so the position has to be within that list's size.
        return mChipView.getChipList().get(position);
    }

    protected int getColor(int colorRes) {
        return ContextCompat.getColor(mContext, colorRes);
    }

    void setChipView(ChipView chipView) {
        mChipView = chipView;
    }

    View getView(int position) {
        int layoutRes = getLayoutRes(position);
        // 0 means "no choice" throughout getView: layout, background and both colours fall back to
        // the ChipView's values when a subclass returns 0, so a per-chip colour value of 0 can
        // never be used.
        if (layoutRes == 0) {
            layoutRes = mChipView.getChipLayoutRes();
        }
        View view = layoutRes != 0
                ? LayoutInflater.from(mContext).inflate(layoutRes, mChipView, false)
                : new TextView(mContext);
        // A layout that has no text1 but is itself a TextView still gets the text, and the
        // fallback TextView is handled the same way.
        View text = view.findViewById(android.R.id.text1);
        if (text == null && view instanceof TextView) {
            text = view;
        }
        if (text != null) {
            ((TextView) text).setText(getChip(position).getText());
        }
        int backgroundRes = getBackgroundRes(position);
        if (backgroundRes != 0) {
            view.setBackgroundResource(backgroundRes);
        } else {
            int color = getBackgroundColor(position);
            int selected = getBackgroundColorSelected(position);
            StateListDrawable background = new StateListDrawable();
            // StateListDrawable uses the first state set that matches, and an empty set matches
            // every state, so the pressed entry has to be added before the default one or it would
            // never show.
            background.addState(new int[]{android.R.attr.state_pressed},
                    round(selected != 0 ? selected : mChipView.getChipBackgroundColorSelected()));
            background.addState(new int[]{},
                    round(color != 0 ? color : mChipView.getChipBackgroundColor()));
            view.setBackground(background);
        }
        onLayout(view, position);
        return view;
    }

    private GradientDrawable round(int color) {
        GradientDrawable shape = new GradientDrawable();
        // The corner radius is 16dp: at a density of 3.0 it is 48px.
        shape.setCornerRadius(mContext.getResources().getDisplayMetrics().density * 16);
        shape.setColor(color);
        return shape;
    }
}
