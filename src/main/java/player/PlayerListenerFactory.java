package player;

import android.view.View;

import com.evmedor.video.exo.CustomPlayerView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Makes the listener that ties a player to its view: the spinner shows while the player
 * buffers, and the screen stays on while it plays. The listener is added to the player here;
 * callers remove it when they release the player.
 */
public class PlayerListenerFactory {

    public static Player.EventListener create(SimpleExoPlayer player, CustomPlayerView playerView) {
        Player.EventListener listener = new Player.EventListener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                playerView.setLoadingPbVisibility(state == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
                playerView.setKeepScreenOn(state != Player.STATE_IDLE && state != Player.STATE_ENDED
                        && player.getPlayWhenReady());
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                int state = player.getPlaybackState();
                playerView.setKeepScreenOn(playWhenReady && state != Player.STATE_IDLE && state != Player.STATE_ENDED);
            }
        };
        player.addListener(listener);
        return listener;
    }
}
