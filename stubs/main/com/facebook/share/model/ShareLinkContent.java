// Stand-in for the Facebook SDK's ShareLinkContent (com.facebook.android:facebook-share), which can't run here without an app id: the link and quote to share.
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent {

    private final Uri _contentUrl;
    private final String _quote;

    private ShareLinkContent(Builder builder) {
        _contentUrl = builder._contentUrl;
        _quote = builder._quote;
    }

    public Uri getContentUrl() {
        return _contentUrl;
    }

    public String getQuote() {
        return _quote;
    }

    public static final class Builder {

        private Uri _contentUrl;
        private String _quote;

        public Builder setContentUrl(Uri contentUrl) {
            _contentUrl = contentUrl;
            return this;
        }

        public Builder setQuote(String quote) {
            _quote = quote;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
