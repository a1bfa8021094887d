package com.syvovex.model.PostList;

import java.util.ArrayList;

/**
 * Gson reply of a student wall page: result, message and the page's posts.
 */
public class PostListResult {

    private String result;
    private String message;
    private ArrayList<Postlistdata> data;

    public ArrayList<Postlistdata> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "PostListResult{result=" + result + ", message=" + message
                + ", data=" + (data == null ? null : data.size()) + "}";
    }
}
