package com.syvovex.model;

/**
 * Gson reply of the profile picture upload: result 1 and the new image's path, or a message.
 */
public class UploadProfilePicResponse {

    private int result;
    private String image_path;
    private String message;

    public int getResult() {
        return result;
    }

    public String getImage_path() {
        return image_path;
    }

    public String getMessage() {
        return message;
    }
}
