package com.fentavik.haber3yayingrubu.model;

/**
 * A reader's comment on a news item.
 */
public class Comment {
    private String name;
    private String date;
    private String text;

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getText() {
        return text;
    }
}
