package com.obdevik.common.ui.treelist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdevik.common.bean.other.Node;
import com.obdevik.common.listener.OnTreeNodeClickListener;
import com.obdevik.common.utils.TreeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 目录树列表适配器（support RecyclerView）
 * Holds the whole tree in mAllNodes and shows only the expanded part of it in mNodes. A click on a
 * row expands or collapses that node, then tells the click listener.
 */
public abstract class TreeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 目录树默认展开深度
     */
    private int defaultExpandLevel = 0;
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
     * @param defaultExpandLvl 默认展开等级
     * @param iconExpand       展开状态的图标id
     * @param iconNoExpand     关闭状态的图标id
     */
    public TreeRecyclerAdapter(RecyclerView view, Context context, List<Node> data, int defaultExpandLvl, int iconExpand, int iconNoExpand) {
        this.mContext = context;
        this.defaultExpandLevel = defaultExpandLvl;
        // Child lists are rebuilt by getSortedNodes from the flat list, and every node gets the
        // same icons.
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

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final Node node = mNodes.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandOrCollapse(position);
                if (onTreeNodeClickListener != null) {
                    onTreeNodeClickListener.onClick(mNodes.get(position), position);
                }
            }
        });
        onBindViewHolder(node, holder, position);
    }

    public abstract void onBindViewHolder(Node node, RecyclerView.ViewHolder holder, int position);

    /**
     * 返回可见列表中当前位置的node
     */
    public Node getNode(int position) {
        return mNodes.get(position);
    }

    @Override
    public int getItemCount() {
        return mNodes.size();
    }

    /**
     * 返回所有节点
     */
    public List<Node> getAllNodes() {
        if (mAllNodes == null)
            mAllNodes = new ArrayList<>();
        return mAllNodes;
    }

    /**
     * 获取可见节点列表
     */
    public List<Node> getNodes() {
        return mNodes;
    }

    /**
     * 对可见列表中的节点进行展开或收缩
     *
     * @param position 节点的位置
     */
    public void expandOrCollapse(int position) {
        Node n = mNodes.get(position);
        // 如果为null或者为文件，则不做任何操作
        if (n == null || n.isLeaf())
            return;
        n.setExpand(!n.isExpand());
        // 刷新树列表
        mNodes = TreeHelper.filterVisibleNode(mAllNodes);
        notifyDataSetChanged();
    }

    /**
     * 对节点进行勾选或取消勾选：子节点跟随，父节点在有子节点勾选时保持勾选
     *
     * @param n       节点
     * @param checked 状态
     */
    public void setChecked(Node n, boolean checked) {
        n.setChecked(checked);
        setChildChecked(n, checked);
        if (n.getParent() != null) {
            setNodeParentChecked(n.getParent(), checked);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置子节点的选中状态
     */
    public <T> void setChildChecked(Node<T> n, boolean checked) {
        n.setChecked(checked);
        if (!n.isLeaf()) {
            List<Node<T>> children = n.getChildren();
            for (Node node : children) {
                setChildChecked(node, checked);
            }
        }
    }

    /**
     * 设置父节点的选中状态
     */
    private void setNodeParentChecked(Node node, boolean checked) {
        if (checked) {
            node.setChecked(true);
        } else {
            // 当父节点没选中的时候需要检查兄弟节点选中的情况
            boolean hasChildChecked = false;
            List<Node> children = node.getChildren();
            for (Node n : children) {
                if (n.isChecked()) {
                    hasChildChecked = true;
                }
            }
            if (!hasChildChecked) {
                node.setChecked(false);
            }
        }
        // 逐级往上递归设置
        if (node.getParent() != null) {
            setNodeParentChecked(node.getParent(), checked);
        }
    }

    /**
     * 根据标识获取它在可见列表中的位置
     *
     * @param id 节点标识
     */
    public int getParentPosition(String id) {
        return TreeHelper.getNodePositon(mNodes, id);
    }

    /**
     * 设置节点点击监听器
     */
    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        this.onTreeNodeClickListener = onTreeNodeClickListener;
    }
}
