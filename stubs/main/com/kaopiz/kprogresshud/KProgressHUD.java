// Stand-in for KProgressHUD (com.kaopiz:kprogresshud), which no registry serves: a plain Dialog showing the custom view.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

public class KProgressHUD {

    private Dialog _dialog;

    /**
     * Without setCustomView this dialog stays empty, unlike KProgressHUD, which shows a spinner by
     * default.
     */
    private KProgressHUD(Context context) {
        _dialog = new Dialog(context);
        _dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setCustomView(View view) {
        _dialog.setContentView(view);
        return this;
    }

    public KProgressHUD setCancellable(boolean isCancellable) {
        _dialog.setCancelable(isCancellable);
        return this;
    }

    public KProgressHUD show() {
        _dialog.show();
        return this;
    }

    public boolean isShowing() {
        return _dialog.isShowing();
    }

    public void dismiss() {
        _dialog.dismiss();
    }
}
