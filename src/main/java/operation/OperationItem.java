package operation;

/**
 * One entry of the picture picker's menu: its icon and its name.
 */
public class OperationItem {

    private int iconRes;
    private String name;

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setName(String name) {
        this.name = name;
    }
}
