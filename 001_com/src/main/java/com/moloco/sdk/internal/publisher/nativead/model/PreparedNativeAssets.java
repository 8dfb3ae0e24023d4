/*
 * Holds a native ad's prepared assets in four maps keyed by Integer asset index, grouped by kind,
 * plus a list of failed assets. getDataText and getImage look up one index and unwrap a single
 * field, returning null when the index is missing. equals and hashCode both use all five
 * collections, so two instances are equal when their maps and lists hold equal contents. The
 * constructor also passes a lambda bound to this instance to LazyValues.of and discards what it
 * returns.
 */
package com.moloco.sdk.internal.publisher.nativead.model;

import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import vd.LazyValues;

public final class PreparedNativeAssets {

    public final LinkedHashMap data;

    public final ArrayList failedAssets;

    public final LinkedHashMap images;

    public final LinkedHashMap titles;

    public final LinkedHashMap videos;

    public PreparedNativeAssets(LinkedHashMap data, LinkedHashMap images, LinkedHashMap titles, LinkedHashMap videos, ArrayList failedAssets) {
        this.data = data;
        this.images = images;
        this.titles = titles;
        this.videos = videos;
        this.failedAssets = failedAssets;
        // Runs on every construction, after all five fields are assigned, so the lambda sees a
        // fully populated instance.
        LazyValues.of(new androidx.work.impl.MergedNoArgLambda(this, 16));
    }

    public final String getDataText(int index) {
        // The int is boxed to Integer so it can match Integer keys; a map value that is not a
        // BootResponseHandler makes this cast throw ClassCastException.
        BootResponseHandler bootResponseHandler = (BootResponseHandler) this.data.get(Integer.valueOf(index));
        if (bootResponseHandler != null) {
            return bootResponseHandler.value;
        }
        return null;
    }

    public final Uri getImage(int index) {
        ImageAsset imageAsset = (ImageAsset) this.images.get(Integer.valueOf(index));
        if (imageAsset != null) {
            return imageAsset.uri;
        }
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PreparedNativeAssets)) {
            return false;
        }
        PreparedNativeAssets preparedNativeAssets = (PreparedNativeAssets) other;
        return this.data.equals(preparedNativeAssets.data) && this.images.equals(preparedNativeAssets.images) && this.titles.equals(preparedNativeAssets.titles) && this.videos.equals(preparedNativeAssets.videos) && this.failedAssets.equals(preparedNativeAssets.failedAssets);
    }

    @Override
    public final int hashCode() {
        // Computes ((((data*31 + images)*31 + titles)*31 + videos)*31 + failedAssets) with int
        // wraparound; if every part hashed to 1, this gives 954305.
        return this.failedAssets.hashCode() + ((this.videos.hashCode() + ((this.titles.hashCode() + ((this.images.hashCode() + (this.data.hashCode() * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "PreparedNativeAssets(data=" + this.data + ", images=" + this.images + ", titles=" + this.titles + ", videos=" + this.videos + ", failedAssets=" + this.failedAssets + ')';
    }
}
