/*
 * Extends the topic list so rows that carry recommended users show a horizontal inner list of
 * those users and a close button, while plain rows use the parent's topic card binding. Inner
 * UserInfoAdapter instances are made per row view as needed and kept in recommendAdapters. This
 * lets releaseData unregister each one from the bus after the parent's release. Closing the
 * recommendation row removes it and stores the current time in the object cache.
 */
package app.community.adapter2;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ViewHolder;
import app.util.ObjectCache;
import app.view.RootViewHolder;

import com.belvelix.cgxueba.R;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.decoration.SpacingItemDecoration;
import net.evmedor.retrofit.bean.res.TopicN;

/**
 * 推荐关注Adapter
 */
public class RecommendTopicAdapter extends TopicListAdapter {
    private UserInfoAdapter recommendAdapter;
    /**
     * Every inner adapter made so far. It is only emptied in releaseData, after each one is
     * unregistered.
     */
    private final List<UserInfoAdapter> recommendAdapters = new ArrayList<>();

    public RecommendTopicAdapter(Context context, RootViewHolder view) {
        super(context, new TopicViewTypeDelegate(), view);
    }

    @Override
    protected void convert(int position, ViewHolder holder, TopicN topic) {
        // The first argument is the row's view type from TopicViewTypeDelegate (see
        // BaseRecyclerAdapter.onBindViewHolder): type 0 is a plain topic, type 1 a
        // recommended-users row whose layout holds R.id.rv_user.
        if (position == 0) {
            super.convert(position, holder, topic);
        } else {
            RecyclerView userListRv = holder.getView(R.id.rv_user);
            // Holds the inner adapter of the most recently bound row; releaseData unregisters every
            // inner adapter created.
            recommendAdapter = (UserInfoAdapter) userListRv.getAdapter();
            // A row view is set up once: if its inner RecyclerView lacks an adapter or a layout
            // manager, it gets a new adapter, a horizontal layout and a spacing decoration. A
            // reused view skips this, so the decoration is not added a second time.
            if (recommendAdapter == null || userListRv.getLayoutManager() == null) {
                recommendAdapter = new UserInfoAdapter(context);
                recommendAdapters.add(recommendAdapter);
                userListRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                userListRv.setAdapter(recommendAdapter);
                userListRv.addItemDecoration(new SpacingItemDecoration.Builder(context)
                        .horizontal()
                        .setHeightRes(R.dimen.px_20)
                        .setMarginRes(R.dimen.px_42)
                        .setColorRes(R.color.color_half_transparent)
                        .build());
            } else {
                // A reused inner adapter still holds the previous row's users, so they are cleared
                // before the new list is set.
                recommendAdapter.clear();
            }
            recommendAdapter.setData(topic.getRecommendFocusUsers());
            // The row to remove is read from the holder at tap time, not captured at bind time.
            holder.setOnClickListener2(R.id.iv_close_recommend_focus, view -> onCloseRecommendClick(holder, view));
        }
    }

    @Override
    protected void convertPayloads(int position, ViewHolder holder, TopicN item, List<Object> payloads) {
        // Payload updates on a recommended-users row are ignored. Only plain topic rows pass them
        // on to the parent binding.
        if (position == 0) {
            super.convertPayloads(position, holder, item, payloads);
        }
    }

    @Override
    public void releaseData() {
        super.releaseData();
        // Each inner adapter registered itself on the app bus in its constructor, so each one has
        // to be unregistered here.
        for (UserInfoAdapter adapter : recommendAdapters) {
            adapter.unregisterBus();
        }
        recommendAdapters.clear();
    }

    private void onCloseRecommendClick(ViewHolder holder, View view) {
        // Fast taps are filtered by the close button's view id.
        if (clickChecker.isFastClick(view.getId())) {
            return;
        }

        removeItem(holder.getPosition());
        // Stores when the recommendations were closed, in epoch milliseconds, under
        // "sp_close_recommend_focus_time".
        ObjectCache.putCachedObject(context, "sp_close_recommend_focus_time", System.currentTimeMillis());
    }
}
