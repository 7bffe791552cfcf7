/*
 * Minimal tag record holding an int Id, a Name and a byte TagState; its field names differ from
 * Tag's TagId and TagName.
 */
package net.evmedor.retrofit.bean.res;

public class TagOfWangzuobei {
    private int Id;
    private String Name;
    private byte TagState;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public byte getTagState() {
        return TagState;
    }

    public void setId(int id) {
        this.Id = id;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public void setTagState(byte tagState) {
        this.TagState = tagState;
    }
}
