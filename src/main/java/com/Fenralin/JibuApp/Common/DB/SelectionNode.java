package com.Fenralin.JibuApp.Common.DB;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the selection tree built by TreeHelper. The id is kept as the very String given
 * (fragment_quote matches nodes to beans by reference).
 */
public class SelectionNode {
    private final String id, pid, name;
    private SelectionNode parent;
    private final List<SelectionNode> children = new ArrayList<>();
    private boolean expand;

    public SelectionNode(String id, String pid, String name) {
        // Stored as given, not copied, so reference comparison against the bean's id string keeps
        // working.
        this.id = id;
        this.pid = pid;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public List<SelectionNode> getChildren() {
        return children;
    }

    public void setParent(SelectionNode parent) {
        this.parent = parent;
    }

    /**
     * Root means no parent was set, not that pid is empty.
     */
    public boolean isroot() {
        return parent == null;
    }

    public boolean isParentExpand() {
        // Always false for a root, whatever the root's own expand state.
        return parent != null && parent.isExpand();
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    public boolean isExpand() {
        return expand;
    }

    /** Collapsing a node collapses its subtree too, so no hidden descendant stays visible. */
    public void setExpand(boolean expand) {
        this.expand = expand;
        if (!expand) {
            for (SelectionNode child : children) child.setExpand(false);
        }
    }

    /** 0 for a root, parent's level + 1 below it. */
    public int getLevel() {
        // Walks up to the root on each call, so cost grows with depth; a grandchild of a root
        // gives 2.
        return parent == null ? 0 : parent.getLevel() + 1;
    }
}
