package listener;

/**
 * Told when the player switches between portrait and landscape, with the video's aspect ratio.
 */
public interface OrientationChangeListener {
    void onOrientationChanged(int orientation, float aspectRatio);
}
