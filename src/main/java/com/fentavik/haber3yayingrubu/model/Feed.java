/*
 * Extends Article with id, comment count and gallery images, parceled after the Article fields.
 */
package com.fentavik.haber3yayingrubu.model;

import android.os.Parcel;

import java.util.List;

/**
 * A news item of a feed list. A gallery feed carries its images in gallery.
 */
public class Feed extends Article {
    private String id;
    private String commentCount;
    private List<GalleryDetail> gallery;

    /**
     * Hides Article.CREATOR, so a parceled Feed reads back as a Feed.
     */
    public static final Creator<Feed> CREATOR = new Creator<Feed>() {
        @Override
        public Feed createFromParcel(Parcel in) {
            return new Feed(in);
        }

        @Override
        public Feed[] newArray(int size) {
            return new Feed[size];
        }
    };

    public Feed() {
    }

    private Feed(Parcel in) {
        // Article's six fields come first, matching the super call in writeToParcel.
        super(in);
        id = in.readString();
        commentCount = in.readString();
        // A null gallery written by writeTypedList reads back as null, not an empty list.
        gallery = in.createTypedArrayList(GalleryDetail.CREATOR);
    }

    public String getId() {
        return id;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public List<GalleryDetail> getGallery() {
        return gallery;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(id);
        dest.writeString(commentCount);
        dest.writeTypedList(gallery);
    }
}
