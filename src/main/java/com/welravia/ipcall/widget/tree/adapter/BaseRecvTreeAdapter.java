/*
 * Keeps a tree as one flat, ordered list of nodes and shows it through holders supplied by
 * subclasses. Directories and leaves get different view types. Opening a node inserts its children
 * into the list, and closing one removes every node below it. Both refresh the whole list.
 */
package com.welravia.ipcall.widget.tree.adapter;

import android.view.ViewGroup;

import com.welravia.ipcall.widget.BaseRecvAdapter;
import com.welravia.ipcall.widget.RecvHolder;
import com.welravia.ipcall.widget.tree.domain.BaseDir;
import com.welravia.ipcall.widget.tree.domain.BaseLeaf;
import com.welravia.ipcall.widget.tree.domain.Node;

import java.util.Iterator;
import java.util.List;

/**
 * Shows a tree as a flat list: an open directory is followed by its children. Rows are indented
 * by mNodeDeviation dp for each level.
 */
public abstract class BaseRecvTreeAdapter<D extends BaseDir, L extends BaseLeaf> extends BaseRecvAdapter<RecvHolder> {
    private static final int TYPE_DIR = 0;
    private static final int TYPE_LEAF = 1;
    /**
     * This is the list passed to the constructor, and it is changed in place.
     */
    protected final List<Node<D, L>> mNodes;
    protected int mNodeDeviation = 16;

    public BaseRecvTreeAdapter(List<Node<D, L>> nodes) {
        mNodes = nodes;
    }

    public abstract RecvHolder getDirHolder(ViewGroup parent, int viewType);

    public abstract RecvHolder getLeafHolder(ViewGroup parent, int viewType);

    @Override
    public int getItemCount() {
        return mNodes.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mNodes.get(position).isLeaf() ? TYPE_LEAF : TYPE_DIR;
    }

    @Override
    public RecvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_LEAF ? getLeafHolder(parent, viewType) : getDirHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecvHolder holder, int position) {
        // The holder binds itself; it gets only its own reference and the position.
        holder.bindItem(holder, position);
    }

    /**
     * Opens parent and shows nodes right after it.
     */
    public void addNodes(List<Node<D, L>> nodes, Node<D, L> parent) {
        int index = mNodes.indexOf(parent);
        // When parent is not in the list, the nodes go to the end. With parent at index 3, they
        // take indexes 4 and on.
        mNodes.addAll(index < 0 ? mNodes.size() : index + 1, nodes);
        if (!parent.isLeaf()) {
            parent.getDir().setExpand(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Closes node: everything under it leaves the list.
     */
    public void close(Node<D, L> node) {
        Iterator<Node<D, L>> it = mNodes.iterator();
        while (it.hasNext()) {
            // Descendants are removed at every depth, not only direct children. The node itself
            // stays, because the ancestor check starts from the node's own parent.
            if (node.isAncestorOf(it.next())) {
                it.remove();
            }
        }
        if (!node.isLeaf()) {
            node.getDir().setExpand(false);
        }
        notifyDataSetChanged();
    }
}
