/*
 * A Parcelable value that Gson fills by field name and that screens pass to each other in intents.
 */
package com.fentavik.haber3yayingrubu.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the detail screen shows: an article of the Extra screen as the articles path serves it, and
 * the common part of every Feed.
 */
public class Article implements Parcelable {
    private String title;
    private String spot;
    private String date;
    private String content;
    private String image;
    private String link;

    /**
     * Builds a plain Article; Feed declares its own CREATOR for its longer layout.
     */
    public static final Creator<Article> CREATOR = new Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel in) {
            return new Article(in);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };

    public Article() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; protected so that Feed can read
     * these six first and then its own.
     */
    protected Article(Parcel in) {
        title = in.readString();
        spot = in.readString();
        date = in.readString();
        content = in.readString();
        image = in.readString();
        link = in.readString();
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

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order and the Parcel constructor's must stay identical; a Feed appends its own
        // fields after these.
        dest.writeString(title);
        dest.writeString(spot);
        dest.writeString(date);
        dest.writeString(content);
        dest.writeString(image);
        dest.writeString(link);
    }
}
