package app.playback;

import app.view.RootViewHolder;

/**
 * The consultant chat page: it scrolls the chat, pages the quick replies, and takes UI work
 * through runOnUi.
 */
public interface PlayerView extends RootViewHolder {
    void runOnUi(Runnable r);

    void scrollChatBy(int dy);

    void scrollChatToPosition(int position);

    void showConvenientSend();

    void finishFormatLoadMore(boolean success);

    void finishRefresh();

    void setFormatsNoMoreData(boolean noMoreData);
}
