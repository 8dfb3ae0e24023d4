// Stand-in for the Facebook SDK's link content: the URL shared.
package com.facebook.share.model;

import android.net.Uri;

/**
 * Only the URL is kept, unlike the SDK's link content, which also carries a quote.
 */
public final class ShareLinkContent {
    public final Uri contentUrl;

    private ShareLinkContent(Builder builder) {
        contentUrl = builder.m_contentUrl;
    }

    public static final class Builder {
        private Uri m_contentUrl;

        public Builder setContentUrl(Uri contentUrl) {
            m_contentUrl = contentUrl;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
