package app.playback;

import app.view.RootViewHolder;

/**
 * setProgress takes a percentage; UI work is passed through runOnUi.
 */
public interface PlayerView extends RootViewHolder {
    void runOnUi(Runnable r);

    void setProgress(int percent);

    void showCount(int count);

    void showConvenientSend();

    void setEditable(boolean editable);

    void refresh();

    void setCheckable(boolean checkable);
}
