package com.Fenralin.JibuApp.Common.DB;

/**
 * A settings/mine list row: name, optional info text and icon resource.
 */
public class mine_db {
    /**
     * icon is a resource id; info may be left null when the row has no extra text.
     */
    private String name, info;
    private int icon;

    public mine_db(String name, String info, int icon) {
        this.name = name;
        this.info = info;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }

    public int getIcon() {
        return icon;
    }
}
