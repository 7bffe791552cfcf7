/*
 * Describes one node of a tree stored as a flat list, with its own id, its parent's id, a depth
 * level and a sort order. It exposes a name, a code and a rank through the Labeled interface.
 * Every setter returns this, so a node can be built in one chained expression. Ints that are never
 * set stay 0, and strings stay null.
 */
package app.region;

import disposable.Labeled;

public class TreeNodeItem implements Labeled {
    private String name;
    private String code;
    private int level;
    private int id;
    private int rank;
    private int sortOrder;
    private int parentId;

    @Override
    public String text() {
        return name;
    }

    /**
     * count() reports the rank field, not a number of children.
     */
    @Override
    public int count() {
        return rank;
    }

    @Override
    public String label() {
        // label() returns the code, while text() returns the name.
        return code;
    }

    public int getParentId() {
        return parentId;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getLevel() {
        return level;
    }

    public int getId() {
        return id;
    }

    public TreeNodeItem setName(String name) {
        this.name = name;
        return this;
    }

    public TreeNodeItem setParentId(int parentId) {
        this.parentId = parentId;
        return this;
    }

    public TreeNodeItem setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
        return this;
    }

    public TreeNodeItem setCode(String code) {
        this.code = code;
        return this;
    }

    public TreeNodeItem setLevel(int level) {
        this.level = level;
        return this;
    }

    public TreeNodeItem setRank(int rank) {
        this.rank = rank;
        return this;
    }

    public TreeNodeItem setId(int id) {
        this.id = id;
        return this;
    }
}
