/*
 * Wraps a KProgressHUD that is built around a custom layout, so callers can show and hide a
 * progress indicator the user cannot cancel.
 */
package com.talbevia.treasure.utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.talbevia.treasure.R;
import com.kaopiz.kprogresshud.KProgressHUD;

public class ProgressUtils {

    private KProgressHUD _progressDialog;

    public ProgressUtils(Context context) {
        // The context must be an Activity, because the cast throws for any other Context.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.progress_bar_layout, null);
        _progressDialog = KProgressHUD.create(context)
                .setCustomView(dialogView);
    }

    /**
     * display progress dialog
     */
    public void showProgress() {
        // The isShowing check makes repeated show calls do nothing while the indicator is already
        // up.
        if (_progressDialog != null && !_progressDialog.isShowing()) {
            _progressDialog.setCancellable(false);
            _progressDialog.show();
        }
    }

    /**
     * hide progress dialog
     */
    public void dismissProgress() {
        // Any exception thrown while dismissing is printed and swallowed, so callers never see it.
        try {
            if (_progressDialog != null && _progressDialog.isShowing()) {
                _progressDialog.dismiss();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
