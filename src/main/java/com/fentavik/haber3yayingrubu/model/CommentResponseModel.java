/*
 * Gson target of getComments; the list stays null when absent.
 */
package com.fentavik.haber3yayingrubu.model;

import java.util.List;

public class CommentResponseModel {
    private List<Comment> commentList;

    public List<Comment> getCommentList() {
        return commentList;
    }
}
