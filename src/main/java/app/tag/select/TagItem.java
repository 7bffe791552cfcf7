/*
 * Plain data for one row of the tag list: TagAdapter shows the name as text or a portrait URL and
 * uses mode to pick the selection rule, while TagLayoutProvider uses selected to give the row the
 * title layout.
 */
package app.tag.select;

/**
 * 标签数据源
 */
public class TagItem {

    private int category;
    private String name;
    private int mode;
    private int order;
    private boolean selected;

    public String getName() {
        return name;
    }

    public int getMode() {
        return mode;
    }

    public int getCategory() {
        return category;
    }

    public int getOrder() {
        return order;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
