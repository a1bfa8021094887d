package com.syvovex.drawer;

/**
 * One drawer or menu row: title, icon and module type ("1" shown, "0" hidden).
 */
public class NavDrawerItem {
    private String title;
    private int icon;
    private String moduleType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }
}
