/*
 * Shows the principal chat screen as a static layout: onCreateView only inflates
 * chat_principal_fragment, with no listeners or data attached.
 */
package com.syvovex.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvovex.R;

public class ChatPrincipalFragment extends Fragment {


    /**
     * The framework recreates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public ChatPrincipalFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.chat_principal_fragment, container, false);
    }

}
