/*
 * Carries a set of media URLs for one item (image, thumbnail, square image and video) plus a video
 * indicator, all as private strings reached only through getters and setters.
 */
package com.syvovex.model;

import java.io.Serializable;

public class MediaResponse implements Serializable {
	private String Url_Image;
	private String Url_Thumbimage;
	private String Url_Imagesquare;

	private String Url_Videourl;
	/**
	 * Kept as a String, not a boolean, so whatever text the setter receives is stored unchanged
	 * and callers must interpret it themselves.
	 */
	private String Url_IsVideo;

	public String getUrl_Image() {
		return Url_Image;
	}

	public void setUrl_Image(String url_Image) {
		Url_Image = url_Image;
	}

	public String getUrl_Thumbimage() {
		return Url_Thumbimage;
	}

	public void setUrl_Thumbimage(String url_Thumbimage) {
		Url_Thumbimage = url_Thumbimage;
	}

	public String getUrl_Imagesquare() {
		return Url_Imagesquare;
	}

	public void setUrl_Imagesquare(String url_Imagesquare) {
		Url_Imagesquare = url_Imagesquare;
	}

	public String getUrl_Videourl() {
		return Url_Videourl;
	}

	public void setUrl_Videourl(String url_Videourl) {
		Url_Videourl = url_Videourl;
	}

	public String getUrl_IsVideo() {
		return Url_IsVideo;
	}

	public void setUrl_IsVideo(String url_isVideo) {
		Url_IsVideo = url_isVideo;
	}


}
