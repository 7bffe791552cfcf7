package app.video.view;

/**
 * Told by a publishing page whether what it holds can be published now.
 */
public interface PublishStateListener {
    void onPublishStateChanged(boolean canPublish);
}
