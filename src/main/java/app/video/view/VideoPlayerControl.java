package app.video.view;

import app.view.ScrollCallback;

/**
 * Player controls on top of scroll callbacks: fullscreen, play state, seeking and mute.
 */
public interface VideoPlayerControl extends ScrollCallback {

    void setFullscreen(boolean fullscreen);

    void setPlaying(boolean playing);

    void seekTo(int position);

    void setMuted(boolean muted);
}
