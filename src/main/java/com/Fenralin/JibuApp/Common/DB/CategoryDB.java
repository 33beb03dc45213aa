/*
 * Serializable data for one category entry that is either a parent row (TYPE_PARENT) or a child
 * row (TYPE_CHILD), with a title, an id string, a status, an index, child entries and an expanded
 * flag. When an entry is serialized, its child list goes with it, which works only if the list
 * implementation is itself serializable.
 */
package com.Fenralin.JibuApp.Common.DB;

import java.io.Serializable;
import java.util.List;

public class CategoryDB implements Serializable {
    private String title;
    private String idStrings;
    private int viewType;
    /**
     * Stays null until setChildList is called, since the constructor does not set it.
     */
    private List<CategoryDB> childList;
    private int index;
    private int status;
    /**
     * These are the values meant for viewType, but the constructor and setViewType accept any int
     * without checking it.
     */
    public static final int TYPE_PARENT = 0;
    public static final int TYPE_CHILD = 1;
    /**
     * Starts collapsed; only setExpand changes it.
     */
    private boolean expand = false;
    public CategoryDB(String title, int viewType,String idStrings,int status,int index){
        this.viewType = viewType;
        this.title = title;
        this.idStrings = idStrings;
        this.status = status;
        this.index = index;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIdStrings() {
        return idStrings;
    }

    public String getTitle() {
        return title;
    }

    public int getViewType() {
        return viewType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getIndex() {
        return index;
    }

    public void setChildList(List<CategoryDB> childList) {
        this.childList = childList;
    }

    public List<CategoryDB> getChildList() {
        return childList;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public boolean isExpand() {
        return expand;
    }
}
