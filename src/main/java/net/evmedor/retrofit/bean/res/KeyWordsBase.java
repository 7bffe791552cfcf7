/*
 * One node of a keyword tree: an id, a name, an order number, the parent's id and a list of child
 * nodes of the same type, all reached through plain accessors.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class KeyWordsBase {

    private int Id;
    private String Name;
    /**
     * Children nest recursively; getChildren returns the stored list itself, which is null until
     * setChildren is called.
     */
    private List<KeyWordsBase> Children;
    private int OrderNo;
    private int ParentId;


    public List<KeyWordsBase> getChildren() {
        return Children;
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public int getOrderNo() {
        return OrderNo;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setChildren(List<KeyWordsBase> children) {
        Children = children;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setOrderNo(int orderNo) {
        OrderNo = orderNo;
    }

    public void setParentId(int parentId) {
        ParentId = parentId;
    }
}
