/*
 * Sets six view fields of HomeLearnAlbumFragment and connects two click handlers:
 * tvNoResultSubscript is both a field and the trigger for toSubscript, and netErrorRefresh
 * triggers clickNetErrorRefresh. Required lookups throw when the layout lacks an id or holds a
 * different type there. unbind clears the fields and both listeners, and it throws if called a
 * second time.
 */
package com.belvelix.cgxueba.view.home.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class HomeLearnAlbumFragment_ViewBinding implements Unbinder {
    private HomeLearnAlbumFragment target;

    /**
     * Both click views are held so that unbind can remove their listeners.
     */
    private View view2131366169;
    private View view2131363318;

    @UiThread
    public HomeLearnAlbumFragment_ViewBinding(final HomeLearnAlbumFragment target, View source) {
        this.target = target;

        View view;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.album_refresh_layout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.album_rcv, "field 'mRcv'", RecyclerView.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rlNetError, "field 'mRlNetError'", RelativeLayout.class);
        target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rlNoResult, "field 'mRlNoResult'", RelativeLayout.class);
        target.mTvNoResult = Utils.findRequiredViewAsType(source, R.id.tvNoResult, "field 'mTvNoResult'", TextView.class);
        // One lookup serves both the field and the click handler; castView checks the type and
        // uses the descriptive text in its error.
        view = Utils.findRequiredView(source, R.id.tvNoResultSubscript, "field 'mTvNoResultSubscript' and method 'toSubscript'");
        target.mTvNoResultSubscript = Utils.castView(view , R.id.tvNoResultSubscript, "field 'mTvNoResultSubscript'", TextView.class);
        view2131366169 = view;
        // Debouncing here adds to the "toSubscript" repeat check inside the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSubscript();
            }
        });
        // view is reused for the retry view; the subscribe view was already saved in
        // view2131366169.
        view = Utils.findRequiredView(source, R.id.netErrorRefresh, "method 'clickNetErrorRefresh'");
        view2131363318 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNetErrorRefresh();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeLearnAlbumFragment target = this.target;
        // target was cleared by any earlier call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRcv = null;
        target.mRlNetError = null;
        target.mRlNoResult = null;
        target.mTvNoResult = null;
        target.mTvNoResultSubscript = null;

        // Both listeners are removed and both references dropped, so neither view keeps the
        // fragment reachable.
        view2131366169.setOnClickListener(null);
        view2131366169 = null;
        view2131363318.setOnClickListener(null);
        view2131363318 = null;
    }
}
