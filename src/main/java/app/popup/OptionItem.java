package app.popup;

/**
 * A row of a ChoicePopup: the label shown and the value it stands for. Rows are enabled unless
 * set otherwise.
 */
public class OptionItem {
    private final String label;
    private final int value;
    private boolean enabled = true;

    public OptionItem(String label, int value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public int getValue() {
        return value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
