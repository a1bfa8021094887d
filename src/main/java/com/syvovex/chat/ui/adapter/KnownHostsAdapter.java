/*
 * Copies the hosts into a new ArrayList, so changes the adapter makes to its own list never reach
 * the caller's collection.
 */
package com.syvovex.chat.ui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Collection;

/** Lists the known chat server host names. */
public class KnownHostsAdapter extends ArrayAdapter<String> {

    public KnownHostsAdapter(Context context, int viewResourceId, Collection<String> hosts) {
        super(context, viewResourceId, new ArrayList<>(hosts));
    }
}
