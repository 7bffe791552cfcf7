/*
 * Fills the fragment's mPlayerView from the root view by its player_view id, throwing if that view
 * is missing or is not a CustomPlayerView. unbind clears the field and throws if it is called a
 * second time.
 */
package com.belvelix.cgxueba.view.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmedor.video.exo.CustomPlayerView;
import com.belvelix.cgxueba.R;

public class ExoVideoPlayerFragment_ViewBinding implements Unbinder {
    private ExoVideoPlayerFragment target;

    public ExoVideoPlayerFragment_ViewBinding(ExoVideoPlayerFragment target, View source) {
        this.target = target;

        target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'mPlayerView'", CustomPlayerView.class);
    }

    @Override
    public void unbind() {
        ExoVideoPlayerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPlayerView = null;
    }
}
