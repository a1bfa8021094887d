/*
 * Supplies rows for a spinner-style list of a teacher's classes, with each row showing the
 * standard name and the class name. The closed view and the drop-down rows both come from
 * getCustomView, so they look the same.
 */
package com.syvovex.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.model.PostList.TeacherClassList;

import java.util.ArrayList;

public class TeacherClassAdpter extends BaseAdapter {

    private Context context;
    LayoutInflater inflater;
    public Resources res;
    ArrayList<TeacherClassList> data;

    public TeacherClassAdpter(Context context, ArrayList<TeacherClassList> arrayList) {


        this.context = context;
        this.data = arrayList;
        // Gets the inflater once from the context's system services and reuses it for every row.
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns no object for any position, so a caller has to take the selected entry from the
        // list passed to the constructor, using the position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call without using convertView. Row content depends only on
        // position, which must lie within the list's size.
        View row = inflater.inflate(R.layout.spinner_rows, parent, false);

        TeacherClassList parents = data.get(position);

        TextView tvStadard=(TextView) row.findViewById(R.id.tvstadard);
        TextView tvCls=(TextView) row.findViewById(R.id.tvclass);

        tvCls.setText(parents.getClass_Name());
        tvStadard.setText(parents.getStandard_Name());

        return row;
    }

}
