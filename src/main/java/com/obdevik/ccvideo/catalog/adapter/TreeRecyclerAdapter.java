/*
 * A RecyclerView adapter for a catalog tree held as two lists: mAllNodes holds every node in the
 * order TreeHelper.getSortedNodes gives, and mNodes holds the visible subset from
 * TreeHelper.filterVisibleNode. Every structural change empties the child lists, rebuilds both
 * lists and calls notifyDataSetChanged, so positions always refer to mNodes. A tap toggles
 * expansion and then calls the listener. setChecked pushes the checked state down and up the tree,
 * then recomputes the "all checked" flags, which count only children the course controller reports
 * as downloaded. Subclasses draw rows through the abstract onBindViewHolder overload.
 */
package com.obdevik.ccvideo.catalog.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autotrack.inject.ViewClickInjector;
import com.obdevik.ccvideo.catalog.CourseCatalogController;
import com.obdevik.common.bean.arkcatalog.ArkCatalogList;
import com.obdevik.common.bean.arkcatalog.CatalogContentType;
import com.obdevik.common.bean.other.Node;
import com.obdevik.common.listener.OnTreeNodeClickListener;
import com.obdevik.common.utils.TreeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 目录树列表适配器
 */
public abstract class TreeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 目录树默认展开深度
     */
    private int defaultExpandLevel = 0;
    /**
     * 展开状态的图标id
     */
    private int iconExpand = -1;
    /**
     * 关闭状态的图标id
     */
    private int iconNoExpand = -1;
    /**
     * 经过转换之后的所有节点集合
     */
    protected List<Node> mAllNodes = new ArrayList<>();
    /**
     * 显示到view界面的所有节点集合
     */
    protected List<Node> mNodes = new ArrayList<>();
    /**
     * adapter的context对象
     */
    protected Context mContext;
    /**
     * 节点点击的Listener
     */
    private OnTreeNodeClickListener onTreeNodeClickListener;

    /**
     * @param context          上下文
     * @param data             根节点数据
     * @param iconExpand       展开键引用
     * @param iconNoExpand     未展开键引用
     * @param defaultExpandLvl 默认展开等级
     */
    public TreeRecyclerAdapter(RecyclerView view, Context context, List<Node> data, int defaultExpandLvl, int iconExpand, int iconNoExpand) {
        // The view argument is not stored or read.
        this.mContext = context;
        this.defaultExpandLevel = defaultExpandLvl;
        this.iconExpand = iconExpand;
        this.iconNoExpand = iconNoExpand;
        // Child lists are emptied before the flat list goes to getSortedNodes, and every node gets
        // the adapter's icons.
        for (Node node : data) {
            node.getChildren().clear();
            node.iconExpand = iconExpand;
            node.iconNoExpand = iconNoExpand;
        }
        mAllNodes = TreeHelper.getSortedNodes(data, defaultExpandLvl);
        mNodes = TreeHelper.filterVisibleNode(mAllNodes);
    }

    /**
     * @param context          上下文
     * @param data             根节点数据
     * @param defaultExpandLvl 默认展开等级
     */
    public TreeRecyclerAdapter(RecyclerView view, Context context, List<Node> data, int defaultExpandLvl) {
        this(view, context, data, defaultExpandLvl, -1, -1);
    }

    /**
     * 绑定数据并设置点击事件
     *
     * @param holder   holder
     * @param position 控件当前的位置
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final Node node = mNodes.get(position);
        // The listener captures the position from bind time, so the click acts on whichever node
        // sits at that index in mNodes when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickInjector.viewOnClick(this, v);
                expandOrCollapse(position);
                if (onTreeNodeClickListener != null)//回调函数中处理选中的事件
                    onTreeNodeClickListener.onClick(mNodes.get(position), position);
            }
        });
        onBindViewHolder(node, holder, position);
    }

    public abstract void onBindViewHolder(Node node, RecyclerView.ViewHolder holder, int position);

    /**
     * 返回当前位置的node
     *
     * @param position 局部位置
     * @return 获取刷新后的node
     */
    public Node getNode(int position) {
        return mNodes.get(position);
    }

    /**
     * 获取节点总数
     *
     * @return 节点总数
     */
    @Override
    public int getItemCount() {
        return mNodes.size();
    }

    /**
     * 返回所有节点
     *
     * @return 所有节点
     */
    public List<Node> getAllNodes() {
        // Replaces a null list with an empty one, so callers never get null.
        if (mAllNodes == null)
            mAllNodes = new ArrayList<>();
        return mAllNodes;
    }

    /**
     * 返回可见的节点列表
     *
     * @return 显示的Nodes
     */
    public List<Node> getVisibleNodes() {
        if (mNodes == null)
            mNodes = new ArrayList<>();
        return mNodes;
    }

    /**
     * 返回所有被勾选的节点
     *
     * @return 选择的子列表
     */
    public List<Node> getSelectedNode() {
        List<Node> list = new ArrayList<>();
        // Scans mAllNodes, so checked nodes hidden under collapsed parents are included.
        for (int i = 0; i < mAllNodes.size(); i++) {
            Node node = mAllNodes.get(i);
            if (node.isChecked()) {
                list.add(node);
            }
        }
        return list;
    }

    /**
     * 对节点进行展开或收缩
     *
     * @param position 节点的位置
     */
    public void expandOrCollapse(int position) {
        Node n = mNodes.get(position);

        // 如果为null或者为文件，则不做任何操作
        if (n == null || n.isLeaf())
            return;
        // 点击的是文件夹
        n.setExpand(!n.isExpand());
        // 刷新树列表
        mNodes = TreeHelper.filterVisibleNode(mAllNodes);
        notifyDataSetChanged();
    }

    /**
     * 对节点进行勾选或取消勾选
     *
     * @param n        节点
     * @param checked  状态
     * @param courseId 课程ID
     */
    public void setChecked(Node n, boolean checked, String courseId) {
        // The order matters: checked flags for descendants and ancestors are set before any
        // checkedAll flag, because the checkedAll pass reads isChecked.
        n.setChecked(checked);
        // 1.设置其子节点的选中状态
        setChildChecked(n, checked);
        // 2.设置其父节点的选中状态
        if (n.getParent() != null) {
            setNodeParentChecked(n.getParent(), checked);
        }
        // 3.设置其子节点全选情况
        if (n.getChildren().size() > 0) {
            setChildNodeCheckedAll(n, checked);
        }
        // 4.设置其父节点的全选状态
        if (n.getParent() != null) {
            // This starts at n itself, not at its parent, so n's own flag is recomputed from its
            // children and the result then spreads up to the root.
            setNodeCheckedAll(n, courseId);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置其子节点全选情况
     *
     * @param node    父节点
     * @param checked 全选状态
     */
    private void setChildNodeCheckedAll(Node node, boolean checked) {
        // Sets checkedAll to the same value across the whole subtree, depth first, ending with the
        // node itself.
        List<Node> childre = node.getChildren();
        for (Node n : childre) {
            if (n.getChildren().size() > 0) {
                setChildNodeCheckedAll(n, checked);
            }
            n.setCheckedAll(checked);
        }
        node.setCheckedAll(checked);
    }

    /**
     * 设置其父节点的全选状态
     *
     * @param node     父节点
     * @param courseId 课程ID
     */
    private void setNodeCheckedAll(Node node, String courseId) {
        List<Node> children = node.getChildren();
        // A child blocks "all checked" only if it is downloaded according to
        // CourseCatalogController: either a catalog-type child that is not itself all checked, or
        // an unchecked child whose resource is downloaded. A node with no children, or whose
        // children are all not downloaded, ends up all checked.
        boolean checked = true;
        for (Node node1 : children) {
            // Each child's data must be an ArkCatalogList; any other type throws
            // ClassCastException.
            ArkCatalogList catalogList = (ArkCatalogList) node1.getData();

            boolean isCheckedAll = node1.isCheckedAll();
            // 存在未全选但已下载的目录，或未勾选但已下载的资源时，不算全选
            if ((!isCheckedAll && CourseCatalogController.INSTANCE.courseCatalogIsDownLoad(node1, courseId) && catalogList.getType() == CatalogContentType.Companion.getCATALOG_TYPE())
                    || (!node1.isChecked() && catalogList.getMCourseResource() != null && CourseCatalogController.INSTANCE.isDownLoad(catalogList.getMCourseResource(), node1, courseId))) {
                checked = false;
                break;
            }
        }

        node.setCheckedAll(checked);// 某节点全选状态的改变需要向上传递，向父节点更新全选信息
        if (node.getParent() != null) {
            // The recursion climbs to the root, so one change can flip checkedAll on every
            // ancestor.
            setNodeCheckedAll(node.getParent(), courseId);
        }
    }

    /**
     * 设置子节点的选中状态
     *
     * @param n       节点
     * @param checked 状态
     */
    public <T> void setChildChecked(Node<T> n, boolean checked) {
        // Both branches set the flag, so the node and all of its descendants end up with the same
        // checked value.
        if (!n.isLeaf()) {// 不是文件，则递归设置子节点
            n.setChecked(checked);
            List<Node<T>> children = n.getChildren();
            for (Node node : children) {
                setChildChecked(node, checked);
            }
        } else {// 是文件，直接设置状态
            n.setChecked(checked);
        }
    }


    /**
     * 设置父节点的选中状态
     *
     * @param node    父节点
     * @param checked 状态
     */
    private void setNodeParentChecked(Node node, boolean checked) {
        // 首先设置父节点的选中状态
        if (checked) {
            // 父节点被点击选中，其父节点也选中
            node.setChecked(checked);
            // 逐级往上递归设置
            if (node.getParent() != null) {
                setNodeParentChecked(node.getParent(), checked);
            }
        } else { // 当父节点没选中的时候需要检查兄弟节点选中的情况
            // On uncheck, an ancestor stays checked while any of its children is still checked: if
            // P has children A and B, and B is checked, unchecking A leaves P checked. The climb
            // goes on up either way.
            boolean hasChildChecked = false;
            List<Node> children = node.getChildren();
            for (Node n : children) {
                if (n.isChecked()) {
                    hasChildChecked = true;
                }
            }
            if (!hasChildChecked) {
                node.setChecked(checked);
            }
            // 逐级往上递归设置
            if (node.getParent() != null) {
                setNodeParentChecked(node.getParent(), checked);
            }
        }
    }


    /**
     * 添加某个节点的指定number为list
     *
     * @param position 从某个位置开始添加
     * @param list     要添加的list
     */
    private void notifyData(int position, List<Node> list) {
        // New nodes are reset like those in the constructor, and all existing nodes lose their
        // child links, so getSortedNodes rebuilds every link from the flat list.
        for (int i = 0; i < list.size(); i++) {
            Node n = list.get(i);
            n.getChildren().clear();
            n.iconExpand = iconExpand;
            n.iconNoExpand = iconNoExpand;
        }
        for (int j = 0; j < mAllNodes.size(); j++) {
            Node n = mAllNodes.get(j);
            n.getChildren().clear();
        }
        if (position != -1)
            mAllNodes.addAll(position, list);
        else
            mAllNodes.addAll(list);
        // The whole tree is re-sorted with the current defaultExpandLevel, so expansion state is
        // recomputed for old nodes as well as new ones.
        mAllNodes = TreeHelper.getSortedNodes(mAllNodes, defaultExpandLevel);
        mNodes = TreeHelper.filterVisibleNode(mAllNodes);
        notifyDataSetChanged();
    }

    /**
     * 将数据全部清空并添加该数据
     *
     * @param data     新的数据
     * @param expanded 初始状态下展开的级数
     */
    public void addDataAll(List<Node> data, int expanded) {
        // With the list emptied, addData appends the new data and also stores expanded as the new
        // default level.
        mAllNodes.clear();
        addData(-1, data, expanded);
    }


    /**
     * 添加某个节点的指定number为list
     *
     * @param position 从某个位置开始添加
     * @param list     要添加的list
     * @param number   初始状态下展开的级数
     */
    public void addData(int position, List<Node> list, int number) {
        // The stored level also applies to every later call that does not pass its own level.
        defaultExpandLevel = number;
        notifyData(position, list);
    }

    /**
     * 添加某个节点的指定number为list
     *
     * @param position 从某个位置开始添加
     * @param list     要添加的list
     */
    public void addData(int position, List<Node> list) {
        notifyData(position, list);
    }

    /**
     * 向所有树的结尾添加数据，会根据之前存储的number自动生成
     *
     * @param list 要添加的list
     */
    public void addData(List<Node> list) {
        addData(list, defaultExpandLevel);
    }

    /**
     * 向所有树的结尾添加数据，同时传入新的number，根据这个值自动生成状态
     *
     * @param list       要添加的list
     * @param newDatalvl 该list的初始展开状态
     */
    public void addData(List<Node> list, int newDatalvl) {
        defaultExpandLevel = newDatalvl;
        notifyData(-1, list);
    }

    /**
     * 向树列表添加某个节点
     *
     * @param node 要添加的节点
     */
    public void addData(Node node) {
        addData(node, defaultExpandLevel);
    }

    /**
     * 向树列表添加某个节点,同时传入要展开的级数
     *
     * @param node      要添加的节点
     * @param newlvlNum 展开的级数
     */
    public void addData(Node node, int newlvlNum) {
        // A single node goes through the same rebuild path as a list of one.
        List<Node> nodes = new ArrayList<>();
        nodes.add(node);
        defaultExpandLevel = newlvlNum;
        notifyData(-1, nodes);
    }

    /**
     * 根据标识获取它所属父节点的位置
     *
     * @param FilePath 节点标识
     * @return 返回位置
     */
    public int getParentPosition(String FilePath) {
        // Searches only the visible list, so the result is a position in mNodes that can be used
        // with getNode and the adapter.
        return TreeHelper.getNodePositon(mNodes, FilePath);
    }

    /**
     * 获取可见节点列表
     *
     * @return 返回获取的列表
     */
    public List<Node> getNodes() {
        return mNodes;
    }

    /**
     * 设置节点点击监听器
     */
    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        this.onTreeNodeClickListener = onTreeNodeClickListener;
    }
}
