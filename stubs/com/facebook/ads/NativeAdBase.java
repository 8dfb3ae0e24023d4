// Stand-in for the Audience Network native ad base (see NativeAd).
package com.facebook.ads;

public abstract class NativeAdBase implements Ad {
    /** An image of the ad, at its address. */
    public static class Image {
        private final String m_url;

        Image(String url) {
            m_url = url;
        }

        public String getUrl() {
            return m_url;
        }
    }
}
