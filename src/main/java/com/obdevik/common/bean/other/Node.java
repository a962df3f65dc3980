package com.obdevik.common.bean.other;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a tree list (course catalogue). id/pid link a node to its parent; TreeHelper builds
 * parent and children from them, and the level follows from the parent chain. data carries the
 * row's own bean; the flags hold the row's list state (selection, download, playing).
 */
public class Node<T> {

    private String id;
    /** id of the parent node; a root has a pid no node carries as id */
    private String pid;
    private String name;
    private T data;
    private int sort;

    private Node<T> parent;
    private List<Node<T>> children = new ArrayList<>();

    private boolean isExpand = false;
    /** expand/collapse arrow of this row, -1 for none (a leaf) */
    private int icon = -1;
    public int iconExpand = -1;
    public int iconNoExpand = -1;

    private boolean isChecked;
    private boolean isCheckedAll;
    /** the check box is shown (edit mode) */
    private boolean isSelect;
    private boolean isPlay;
    private boolean isLocal;
    private boolean isLoading;
    private boolean isManager;
    private boolean isGoneHeadLine;
    private boolean isGoneEndLine;
    private double learnProgress;

    public Node() {
    }

    public Node(String id, String pid, String name) {
        this.id = id;
        this.pid = pid;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public Node<T> getParent() {
        return parent;
    }

    public void setParent(Node<T> parent) {
        this.parent = parent;
    }

    public List<Node<T>> getChildren() {
        return children;
    }

    public void setChildren(List<Node<T>> children) {
        this.children = children;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /**
     * 0 for a root, one more than the parent otherwise.
     */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public boolean isParentExpand() {
        return parent != null && parent.isExpand();
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Collapsing a node collapses its whole subtree, so it opens again one level at a time.
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
        if (!expand) {
            for (Node<T> child : children) {
                child.setExpand(false);
            }
        }
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isCheckedAll() {
        return isCheckedAll;
    }

    public void setCheckedAll(boolean checkedAll) {
        isCheckedAll = checkedAll;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public boolean isManager() {
        return isManager;
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }

    public boolean isGoneHeadLine() {
        return isGoneHeadLine;
    }

    public boolean getGoneHeadLine() {
        return isGoneHeadLine;
    }

    public void setGoneHeadLine(boolean goneHeadLine) {
        isGoneHeadLine = goneHeadLine;
    }

    public boolean isGoneEndLine() {
        return isGoneEndLine;
    }

    public boolean getGoneEndLine() {
        return isGoneEndLine;
    }

    public void setGoneEndLine(boolean goneEndLine) {
        isGoneEndLine = goneEndLine;
    }

    public double getLearnProgress() {
        return learnProgress;
    }

    public void setLearnProgress(double learnProgress) {
        this.learnProgress = learnProgress;
    }
}
