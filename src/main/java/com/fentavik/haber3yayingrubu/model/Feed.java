package com.fentavik.haber3yayingrubu.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A news item of a feed list. A gallery feed carries its images in gallery.
 */
public class Feed implements Parcelable {
    private String id;
    private String title;
    private String spot;
    private String date;
    private String content;
    private String image;
    private String link;
    private String commentCount;
    private List<GalleryDetail> gallery;

    public static final Creator<Feed> CREATOR = new Creator<Feed>() {
        @Override
        public Feed createFromParcel(Parcel in) {
            Feed feed = new Feed();
            feed.id = in.readString();
            feed.title = in.readString();
            feed.spot = in.readString();
            feed.date = in.readString();
            feed.content = in.readString();
            feed.image = in.readString();
            feed.link = in.readString();
            feed.commentCount = in.readString();
            feed.gallery = in.createTypedArrayList(GalleryDetail.CREATOR);
            return feed;
        }

        @Override
        public Feed[] newArray(int size) {
            return new Feed[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSpot() {
        return spot;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public List<GalleryDetail> getGallery() {
        return gallery;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(spot);
        dest.writeString(date);
        dest.writeString(content);
        dest.writeString(image);
        dest.writeString(link);
        dest.writeString(commentCount);
        dest.writeTypedList(gallery);
    }
}
