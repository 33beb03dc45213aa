/*
 * Holds one quote row as an id, a parent id, a display name and a string map of its fields, fixed
 * after construction; the annotations mark which fields become a tree node's id, parent link and
 * label.
 */
package com.Fenralin.JibuApp.Common.DB;

import com.Fenralin.JibuApp.Common.annotate.TreeNodeId;
import com.Fenralin.JibuApp.Common.annotate.TreeNodeLabel;
import com.Fenralin.JibuApp.Common.annotate.TreeNodePid;

import java.util.Map;

/**
 * A quote row for the selection tree; TreeHelper reads the annotated fields by reflection.
 */
public class SeletionBean {
    @TreeNodeId
    private String id;
    @TreeNodePid
    private String parentId;
    @TreeNodeLabel
    private String name;
    private Map<String, String> object;

    /**
     * Stores the map as passed, so later changes to it show through getObject.
     */
    public SeletionBean(String id, String parentId, String name, Map<String, String> object) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
        this.object = object;
    }

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getObject() {
        return object;
    }
}
