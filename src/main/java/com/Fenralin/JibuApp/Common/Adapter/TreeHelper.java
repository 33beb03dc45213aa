/*
 * Builds a tree of SelectionNode values from any list of objects and orders it for display.
 * Reflection reads each object's id, parent id and label from fields marked with the TreeNodeId,
 * TreeNodePid and TreeNodeLabel annotations. Nodes are then linked wherever one node's pid equals
 * another's id, and the roots are picked out. Each root's subtree is appended in pre-order, and
 * nodes near the top are marked expanded. filterVisibleSelectionNode is the second step that views
 * use: it keeps, in the same order, only the nodes that should be shown now.
 */
package com.Fenralin.JibuApp.Common.Adapter;

import com.Fenralin.JibuApp.Common.DB.SelectionNode;
import com.Fenralin.JibuApp.Common.annotate.TreeNodeId;
import com.Fenralin.JibuApp.Common.annotate.TreeNodeLabel;
import com.Fenralin.JibuApp.Common.annotate.TreeNodePid;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class TreeHelper {


    /**
     * 传入原始数据, 对原始数据进行处理形成 List<SelectionNode> 类型的数据
     *
     * @param data               原始数据
     * @param defaultExpandLevel 默认展开层级 为0则只显示根节点，为1则再显示根节点的子节点，以此类推
     * @param <T>                原始数据类型
     * @return 按树结构排序后的所有节点
     */
    public static <T> List<SelectionNode> getSortedSelectionNodes(
            List<T> data, int defaultExpandLevel) throws IllegalArgumentException,
            IllegalAccessException {

        List<SelectionNode> sortedSelectionNodes = new ArrayList<>();

        // Conversion also links parents and children, so the root check and the recursive walk
        // below both rely on it having run first.
        List<SelectionNode> selectionNodes = convetData2SelectionNode(data);

        // 拿到树结构最顶层对象
        List<SelectionNode> rootNodes = getRootSelectionNodes(selectionNodes);

        // 遍历所有根节点
        for (SelectionNode rootNode : rootNodes) {
            // Roots start at depth 1, so with defaultExpandLevel 0 no node is expanded, and with 1
            // only the roots are expanded.
            addSelectionNode(sortedSelectionNodes, rootNode, defaultExpandLevel, 1);
        }

        // 返回排序过后的所有树结构对象
        return sortedSelectionNodes;
    }

    /**
     * 获取所有可见的 SelectionNode 集合
     *
     * @param allSelectionNodes 含有未展开项的集合
     * @return 根节点及父节点已展开的节点集合
     */
    public static List<SelectionNode> filterVisibleSelectionNode(
            List<SelectionNode> allSelectionNodes) {
        List<SelectionNode> visibleSelectionNode = new ArrayList<>();
        // 过滤所有已显示的对象
        for (SelectionNode SelectionNode : allSelectionNodes) {
            // A node is kept when it is a root or isParentExpand() reports true. The sorted input
            // order is preserved, so children still come directly after their parent.
            if (SelectionNode.isroot() || SelectionNode.isParentExpand()) {
                visibleSelectionNode.add(SelectionNode);
            }
        }
        return visibleSelectionNode;
    }

    /**
     * 将原始数据转换为节点并建立父子关系
     *
     * @param data 输入待解析数据
     * @param <T>  待解析的数据类型
     * @return 转换后的节点集合
     */
    private static <T> List<SelectionNode> convetData2SelectionNode(List<T> data) throws IllegalArgumentException,
            IllegalAccessException {
        List<SelectionNode> selectionNodes = new ArrayList<>();
        SelectionNode selectionNode;
        // 通过反射读取带注解的 id、pid 和 label 字段
        for (T t : data) {
            // If an object has no field with one of the annotations, the start value here is kept
            // and a node is still created with it.
            String id = "";
            String pId = "";
            String label = null;

            // getDeclaredFields returns only the fields declared on the object's own class, so
            // annotated fields in a superclass are not read. Each annotated field must hold a
            // String, as the casts below require.
            Field[] clazz = t.getClass().getDeclaredFields();
            for (Field field : clazz) {
                if (field.getAnnotation(TreeNodeId.class) != null) {
                    field.setAccessible(true);
                    id = (String) field.get(t);
                }
                if (field.getAnnotation(TreeNodePid.class) != null) {
                    field.setAccessible(true);
                    pId = (String) field.get(t);
                }
                if (field.getAnnotation(TreeNodeLabel.class) != null) {
                    field.setAccessible(true);
                    label = (String) field.get(t);
                }
                // The scan keeps going until id, pid and label have all been set, and it stops at
                // the first field where that is true.
                if (Objects.equals(id, "") || Objects.equals(pId, "") || (label == null)) {
                    continue;
                }
                break;
            }
            selectionNode = new SelectionNode(id, pId, label);
            selectionNodes.add(selectionNode);
        }

        // 通过 id 与 pid 计算节点之间的父子关系
        for (int i = 0; i < selectionNodes.size(); i++) {
            // 双层循环确定所有节点之间的关系
            SelectionNode n = selectionNodes.get(i);
            // Each pair is checked once, with j starting after i, and a link in either direction
            // is found. Example: A has id "1" and comes before B with pid "1". When i is at A and
            // j at B, B's pid matches A's id, so B becomes A's child. Ids are compared after
            // trimming, and children are added in list order.
            for (int j = i + 1; j < selectionNodes.size(); j++) {
                SelectionNode m = selectionNodes.get(j);
                if (m.getPid().trim().equals(n.getId().trim())) {
                    // n 是 m 的父节点
                    n.getChildren().add(m);
                    m.setParent(n);
                } else if (m.getId().trim().equals(n.getPid().trim())) {
                    // n 是 m 的 子节点
                    m.getChildren().add(n);
                    n.setParent(m);
                }
            }
        }


        return selectionNodes;
    }

    /**
     * 选择集合中是子树的根
     *
     * @param selectionNodes 输入所有 id 包含父id的节点数据
     * @return 子树的根节点集合
     */
    private static List<SelectionNode> getRootSelectionNodes(List<SelectionNode> selectionNodes) {

        List<SelectionNode> root = new ArrayList<>();

        for (SelectionNode selectionNode : selectionNodes) {
            // Root status comes from isroot() on the linked nodes, so this must run after the
            // parent links are set.
            if (selectionNode.isroot()) {
                root.add(selectionNode);
            }
        }
        return root;
    }

    /**
     * 先序地将节点及其所有子节点加入集合，并按默认层级设置展开状态
     *
     * @param selectionNodes     待填充的 SelectionNode 集合
     * @param node               当前节点
     * @param defaultExpandLevel 默认展开深度
     * @param depth              当前展开深度
     */
    private static void addSelectionNode(List<SelectionNode> selectionNodes,
                                         SelectionNode node, int defaultExpandLevel, int depth) {
        // The node is added before its children, which gives pre-order: every parent comes before
        // its whole subtree.
        selectionNodes.add(node);
        /*当前深度不超过默认展开层级时展开该节点*/
        if (defaultExpandLevel >= depth) {
            node.setExpand(true);
        }
        //如果当前节点没有子节点 那就结束
        if (node.isLeaf()) {
            return;
        }
        //递归添加所有子节点
        for (int i = 0; i < node.getChildren().size(); i++) {
            addSelectionNode(selectionNodes, node.getChildren().get(i), defaultExpandLevel, depth + 1);
        }
    }

}
