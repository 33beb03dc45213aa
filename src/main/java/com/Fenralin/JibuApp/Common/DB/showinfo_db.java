/*
 * Data row for a list, holding a title with either a text value or an attached object plus a
 * checked flag the list can toggle; the three constructors chain into the two-argument one.
 */
package com.Fenralin.JibuApp.Common.DB;

/**
 * One title/value row of a detail or tab list; order sorts the rows, obj carries the source row.
 */
public class showinfo_db {
    /**
     * Stays 0 when the two-argument constructor is used.
     */
    private int order;
    private String title, info;
    private Object obj;
    private boolean checked;

    public showinfo_db(String title, String info) {
        this.title = title;
        this.info = info;
    }

    public showinfo_db(int order, String title, String info) {
        this(title, info);
        this.order = order;
    }

    public showinfo_db(int order, String title, Object obj, boolean checked) {
        // Info is left null here; such rows carry obj instead of text.
        this(title, null);
        this.order = order;
        this.obj = obj;
        this.checked = checked;
    }

    public int getOrder() {
        return order;
    }

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }

    public Object getObj() {
        return obj;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
