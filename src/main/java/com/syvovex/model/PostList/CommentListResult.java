package com.syvovex.model.PostList;

import java.util.ArrayList;

/**
 * Gson reply of a page of a post's comments.
 */
public class CommentListResult {

    private ArrayList<Commnetlist> commentlist;

    public ArrayList<Commnetlist> getCommentlist() {
        return commentlist;
    }
}
