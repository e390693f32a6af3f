package com.uc56.ucexpress.activitys.webView.bean;

/**
 * A map app that can show a route: its name and package.
 */
public class MapEntity {
    private String name;
    private String packName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }
}
