package com.syvovex.model;

/**
 * A picked local file for a new post and its type (1 image, 2 video).
 */
public class MediaWithType {

    private String mediaPath;
    private int mediaType;

    public MediaWithType(String mediaPath, int mediaType) {
        this.mediaPath = mediaPath;
        this.mediaType = mediaType;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public int getMediaType() {
        return mediaType;
    }
}
