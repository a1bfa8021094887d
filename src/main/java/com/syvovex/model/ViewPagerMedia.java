/*
 * Describes one media item as a media path, a video thumbnail path and an integer type code.
 */
package com.syvovex.model;

public class ViewPagerMedia {
    private String mediaPath;
    private String videoThumb;
    /**
     * Defaults to 0 until set; this class gives the type values no meaning.
     */
    private int mediaType;

    public String getMediaPath() {
        return mediaPath;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    public void setVideoThumb(String videoThumb) {
        this.videoThumb = videoThumb;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }
}
