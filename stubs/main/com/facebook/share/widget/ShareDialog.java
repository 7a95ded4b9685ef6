// Stand-in for the Facebook SDK's ShareDialog (com.facebook.android:facebook-share), which can't run here without an app id: hands the quote and link on in an ACTION_SEND intent.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    private final Activity _activity;

    public ShareDialog(Activity activity) {
        _activity = activity;
    }

    public static boolean canShow(Class<?> contentType) {
        return contentType == ShareLinkContent.class;
    }

    /**
     * Unlike the Facebook SDK's own dialog, this sends plain text through ACTION_SEND.
     */
    public void show(ShareLinkContent content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content.getQuote() + "\n" + content.getContentUrl());
        _activity.startActivity(intent);
    }
}
