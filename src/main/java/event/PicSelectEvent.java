package event;

/**
 * A picture checked or unchecked in the preview, by its position in the picker.
 */
public class PicSelectEvent {

    private int position;
    private boolean selected;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setChecked(boolean selected) {
        this.selected = selected;
    }
}
