/*
 * Wraps a dialog that shows only a spinner and cannot be cancelled, so the user cannot close it
 * with back or an outside tap; only DissmisDialog closes it. ShowDialog builds the dialog on first
 * use, does nothing when the context is a finishing activity, and does not show it twice. The
 * dialog is created once and then reused, so several show and dismiss calls act on the same
 * window.
 */
package com.syvovex.classes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Blocking progress spinner shown while a request runs.
 */
public class MaterialProgressDialog {

    private final Context mContext;
    private Dialog mDialog;

    public MaterialProgressDialog(Context context) {
        mContext = context;
    }

    public void initProcessDialog() {
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(new ProgressBar(mContext));
        mDialog.setCancelable(false);
        if (mDialog.getWindow() != null) {
            // The transparent window background leaves only the spinner visible over the screen.
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void ShowDialog() {
        // Showing the dialog on an activity that is closing would attach it to a window that is
        // going away, so that case returns before anything is done.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        if (mDialog == null) {
            initProcessDialog();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void DissmisDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the window was already gone with its activity
            }
        }
    }
}
