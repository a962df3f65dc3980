package com.obdevik.common.utils;

import com.obdevik.common.bean.other.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the tree of a flat {@link Node} list (linked by id / pid) and lists the rows to show.
 */
public class TreeHelper {

    /**
     * Links parents and children, then returns all nodes in tree order (each node followed by its
     * subtree). Nodes above defaultExpandLevel start expanded.
     */
    public static List<Node> getSortedNodes(List<Node> datas, int defaultExpandLevel) {
        List<Node> result = new ArrayList<>();
        if (datas == null) return result;
        List<Node> nodes = convertDataToNodes(datas);
        for (Node node : nodes) {
            if (node.isRoot()) {
                addNode(result, node, defaultExpandLevel, 1);
            }
        }
        return result;
    }

    /**
     * The nodes to show: roots, and nodes whose parent is expanded.
     */
    public static List<Node> filterVisibleNode(List<Node> nodes) {
        List<Node> result = new ArrayList<>();
        for (Node node : nodes) {
            if (node.isRoot() || node.isParentExpand()) {
                setNodeIcon(node);
                result.add(node);
            }
        }
        return result;
    }

    /**
     * Position of the node with the given id in the list, -1 when absent.
     */
    public static int getNodePositon(List<Node> nodes, String id) {
        for (int i = 0; i < nodes.size(); i++) {
            if (id != null && id.equals(nodes.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    private static List<Node> convertDataToNodes(List<Node> nodes) {
        for (Node node : nodes) {
            node.setParent(null);
            node.getChildren().clear();
        }
        for (int i = 0; i < nodes.size(); i++) {
            Node n = nodes.get(i);
            for (int j = i + 1; j < nodes.size(); j++) {
                Node m = nodes.get(j);
                if (m.getPid() != null && m.getPid().equals(n.getId())) {
                    n.getChildren().add(m);
                    m.setParent(n);
                } else if (n.getPid() != null && n.getPid().equals(m.getId())) {
                    m.getChildren().add(n);
                    n.setParent(m);
                }
            }
        }
        for (Node node : nodes) {
            setNodeIcon(node);
        }
        return nodes;
    }

    @SuppressWarnings("unchecked")
    private static void addNode(List<Node> nodes, Node node, int defaultExpandLevel, int currentLevel) {
        nodes.add(node);
        if (defaultExpandLevel >= currentLevel) {
            node.setExpand(true);
        }
        if (node.isLeaf()) return;
        List<Node> children = node.getChildren();
        for (Node child : children) {
            addNode(nodes, child, defaultExpandLevel, currentLevel + 1);
        }
    }

    /**
     * A node with children shows the expand or the collapse icon; a leaf shows none.
     */
    private static void setNodeIcon(Node node) {
        if (!node.getChildren().isEmpty()) {
            node.setIcon(node.isExpand() ? node.iconExpand : node.iconNoExpand);
        } else {
            node.setIcon(-1);
        }
    }
}
