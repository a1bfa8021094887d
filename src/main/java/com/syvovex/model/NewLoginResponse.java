package com.syvovex.model;

/**
 * Gson reply of the login call: result (1 ok, 2 refused), login type and school code.
 */
public class NewLoginResponse {

    private int result;
    private String logintype;
    private String loginmessage;
    private String message;
    private String schoolcode;
    private String tutorial_status;

    public int getResult() {
        return result;
    }

    public String getLogintype() {
        return logintype;
    }

    public String getLoginmessage() {
        return loginmessage;
    }

    public String getMessage() {
        return message;
    }

    public String getSchoolcode() {
        return schoolcode;
    }

    public String getTutorial_status() {
        return tutorial_status;
    }
}
