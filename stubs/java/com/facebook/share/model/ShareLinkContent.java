// Stand-in for the Facebook SDK ShareLinkContent (not served here): a link to share, with a quote and a hashtag.
package com.facebook.share.model;

import android.net.Uri;

/**
 * Holds the link, quote and hashtag exactly as they were set on the builder; build() does no
 * checks, so any of them may be null.
 */
public final class ShareLinkContent {
    private final Uri contentUrl;
    private final String quote;
    private final ShareHashtag shareHashtag;

    private ShareLinkContent(Builder b) {
        contentUrl = b.contentUrl;
        quote = b.quote;
        shareHashtag = b.shareHashtag;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }

    public String getQuote() {
        return quote;
    }

    public ShareHashtag getShareHashtag() {
        return shareHashtag;
    }

    public static final class Builder {
        private Uri contentUrl;
        private String quote;
        private ShareHashtag shareHashtag;

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setQuote(String quote) {
            this.quote = quote;
            return this;
        }

        public Builder setShareHashtag(ShareHashtag shareHashtag) {
            this.shareHashtag = shareHashtag;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
