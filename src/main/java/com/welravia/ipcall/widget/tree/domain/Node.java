package com.welravia.ipcall.widget.tree.domain;

/**
 * A node of a tree list: a directory or a leaf, and the node it hangs under (null at the top).
 */
public class Node<D extends BaseDir, L extends BaseLeaf> {
    private final D dir;
    private final L leaf;
    private final Node<D, L> parent;

    public Node(D dir) {
        this(dir, null);
    }

    public Node(D dir, Node<D, L> parent) {
        this.dir = dir;
        this.leaf = null;
        this.parent = parent;
    }

    public Node(L leaf, Node<D, L> parent) {
        this.dir = null;
        this.leaf = leaf;
        this.parent = parent;
    }

    public boolean isLeaf() {
        return leaf != null;
    }

    public D getDir() {
        return dir;
    }

    public L getLeaf() {
        return leaf;
    }

    public Node<D, L> getParent() {
        return parent;
    }

    /**
     * 0 at the top, one more for each node above.
     */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    /**
     * Whether node hangs somewhere under this one.
     */
    public boolean isAncestorOf(Node<D, L> node) {
        for (Node<D, L> p = node.parent; p != null; p = p.parent) {
            if (p == this) {
                return true;
            }
        }
        return false;
    }
}
