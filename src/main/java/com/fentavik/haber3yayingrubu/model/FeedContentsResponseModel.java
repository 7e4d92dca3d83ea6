/*
 * Gson target of getFeeds; feedList stays null when absent.
 */
package com.fentavik.haber3yayingrubu.model;

import java.util.List;

public class FeedContentsResponseModel {
    private List<Feed> feedList;

    public List<Feed> getFeedList() {
        return feedList;
    }
}
