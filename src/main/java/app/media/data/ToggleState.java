/*
 * Holds one enabled flag, which is false until setEnabled(true) is called.
 */
package app.media.data;

public class ToggleState {
    private boolean enabled;

    public boolean getEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
