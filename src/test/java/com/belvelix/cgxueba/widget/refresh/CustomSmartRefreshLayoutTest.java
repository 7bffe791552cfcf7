/*
 * Checks that CustomSmartRefreshLayout turns its "load more when content is not full" flag back on
 * while its RecyclerView's adapter has no items, even when false is passed. It also checks that
 * toggleRefresh starts a refresh, calls the refresh listener and applies that rule again. Each
 * layout wraps a RecyclerView whose adapter count the tests change between calls. The flag is read
 * by reflection from SmartRefreshLayout's private field.
 */
package com.belvelix.cgxueba.widget.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomSmartRefreshLayoutTest {

    /**
     * An adapter whose item count the tests set by hand; its views stay empty, because only count
     * varies between steps.
     */
    private static class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int count;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new android.view.View(parent.getContext())) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    /**
     * Reads what the library's base class actually stored, not what the test passed in; throws
     * NoSuchFieldException if SmartRefreshLayout has no field by that name.
     */
    private static boolean loadMoreWhenContentNotFull(SmartRefreshLayout layout) throws Exception {
        Field field = SmartRefreshLayout.class.getDeclaredField("mEnableLoadMoreWhenContentNotFull");
        field.setAccessible(true);
        return field.getBoolean(layout);
    }

    /**
     * The list is added as the layout's child before any test call, so the layout has an adapter
     * to read the item count from.
     */
    private static CustomSmartRefreshLayout layoutWith(Adapter adapter) {
        CustomSmartRefreshLayout layout = new CustomSmartRefreshLayout(RuntimeEnvironment.getApplication());
        RecyclerView list = new RecyclerView(layout.getContext());
        list.setAdapter(adapter);
        layout.addView(list);
        return layout;
    }

    @Test
    public void anEmptyListAlwaysLoadsMoreWhenContentIsNotFull() throws Exception {
        Adapter adapter = new Adapter();
        CustomSmartRefreshLayout layout = layoutWith(adapter);

        layout.setEnableLoadMoreWhenContentNotFull(false);
        // With zero items, false was passed but the stored flag is true.
        assertTrue(loadMoreWhenContentNotFull(layout));

        adapter.count = 3;
        // The same call with 3 items keeps false, so the outcome depends on the count at the time
        // of the call.
        layout.setEnableLoadMoreWhenContentNotFull(false);
        assertFalse(loadMoreWhenContentNotFull(layout));
    }

    @Test
    public void toggleRefreshCallsTheListenerAndReappliesTheEmptyListRule() throws Exception {
        Adapter adapter = new Adapter();
        adapter.count = 3;
        CustomSmartRefreshLayout layout = layoutWith(adapter);
        layout.setEnableLoadMoreWhenContentNotFull(false);
        List<Object> refreshed = new ArrayList<>();
        layout.setOnRefreshListener(refreshed::add);

        // The count drops to zero only after the flag was stored as false, so only toggleRefresh
        // can turn it back to true.
        adapter.count = 0;
        layout.toggleRefresh();
        // Runs work posted to the main looper, so the state change and the listener call finish
        // before the asserts.
        ShadowLooper.idleMainLooper();

        assertEquals(1, refreshed.size());
        assertEquals(RefreshState.Refreshing, layout.getState());
        assertTrue(layout.isRefreshing());
        assertTrue(loadMoreWhenContentNotFull(layout));

        // while refreshing, a second toggle asks the listener again instead of restarting
        layout.toggleRefresh();
        // The count goes from 1 to 2 without idling the looper.
        assertEquals(2, refreshed.size());
    }
}
