/*
 * The url and description of one gallery image, parceled inside a Feed's gallery list.
 */
package com.fentavik.haber3yayingrubu.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image of a gallery feed, with its description in simple HTML.
 */
public class GalleryDetail implements Parcelable {
    private String imageUrl;
    private String description;

    public static final Creator<GalleryDetail> CREATOR = new Creator<GalleryDetail>() {
        @Override
        public GalleryDetail createFromParcel(Parcel in) {
            // No constructor takes a Parcel; the creator fills the private fields directly, in the
            // order writeToParcel writes them.
            GalleryDetail detail = new GalleryDetail();
            detail.imageUrl = in.readString();
            detail.description = in.readString();
            return detail;
        }

        @Override
        public GalleryDetail[] newArray(int size) {
            return new GalleryDetail[size];
        }
    };

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // imageUrl must stay before description to match createFromParcel.
        dest.writeString(imageUrl);
        dest.writeString(description);
    }
}
