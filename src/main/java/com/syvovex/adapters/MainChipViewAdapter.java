/*
 * Maps each chip to a layout and background colour by its Tag type code. Types 1 and 5 use the
 * double-close layout with blue and purple backgrounds, and type 3 uses the close layout on teal.
 * Types 2 and 4 return layout 0 with purple and blue. Any other type gets 0 for both layout and
 * colour.
 */
package com.syvovex.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.chipView.ChipViewAdapter;
import com.syvovex.model.Tag;

public class MainChipViewAdapter extends ChipViewAdapter {


    public MainChipViewAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position) {
        int layoutRes;
        // The cast requires every chip in this adapter to be a Tag.
        Tag tag = (Tag) getChip(position);
        switch (tag.getType()) {
            case 1:
                layoutRes = R.layout.chip_double_close;
                break;
            case 2:
                layoutRes = 0;
                break;

            case 3:
                layoutRes = R.layout.chip_close;
                break;

            case 4:
                layoutRes = 0;
                break;

            case 5:
                layoutRes = R.layout.chip_double_close;
                break;
            default:
                layoutRes = 0;
                break;
        }
        return layoutRes;
    }

    @Override
    public int getBackgroundRes(int position) {
        // Returns 0 for every position, as getBackgroundColorSelected does.
        return 0;
    }

    @Override
    public int getBackgroundColor(int position) {
        int color;
        Tag tag = (Tag) getChip(position);
        switch (tag.getType()) {
            case 1:
                color = getColor(R.color.blue);
                break;

            case 2:
                color = getColor(R.color.purple);
                break;
            case 3:
                color = getColor(R.color.teal);
                break;

            case 4:
                color = getColor(R.color.blue);
                break;
            case 5:
                color = getColor(R.color.purple);
                break;
            default:
                color = 0;
                break;
        }
        return color;
    }

    @Override
    public int getBackgroundColorSelected(int position) {
        return 0;
    }


    @Override
    public void onLayout(View view, int position) {
        Tag tag = (Tag) getChip(position);
        switch (tag.getType()) {
            case 2:
                ((TextView) view.findViewById(android.R.id.text1)).setTextColor(getColor(R.color.blue));
                break;
        }
    }
}
