/*
 * Checks IndexScroller, which links an IndexView letter bar to a RecyclerView of names. A touch on
 * the bar picks a letter, and the list moves to the first name with that letter. The views are
 * never attached to a window, so the test builds both by hand and sizes them through the layout
 * helper. getNameAt is supplied by an anonymous subclass, so the scroller reads names from the
 * same fixed list the adapter binds.
 */
package com.belvelix.cgxueba.widget.index;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IndexScrollerTest {
    /**
     * The fifteen names are sorted and cover the letters A to H. The first name starting with E,
     * Eve, sits at index 9.
     */
    private static final List<String> NAMES = Arrays.asList("Anna", "Amy", "Bob", "Ben", "Bill", "Carl",
            "Cody", "Dan", "Dora", "Eve", "Emma", "Fay", "Finn", "Gus", "Hal");

    /**
     * Measuring with EXACTLY specs and then laying out at the origin gives a detached view a real
     * size. Without this its size stays zero.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void touchingALetterScrollsToItsFirstName() {
        Application context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        list.setLayoutManager(layoutManager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // Fixed 100 px rows in a 300 px list show three rows at a time, so index 9 can
                // only come first after a scroll.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(NAMES.get(position));
            }

            @Override
            public int getItemCount() {
                return NAMES.size();
            }
        });
        layout(list, 400, 300);
        IndexView indexView = new IndexView(context);
        layout(indexView, 40, 2700);
        new IndexScroller(list, indexView) {
            @Override
            public String getNameAt(int position) {
                return NAMES.get(position);
            }
        }.attach();

        // rows are 100 px high on a 2700 px bar: y = 450 is the fifth letter, E
        long now = SystemClock.uptimeMillis();
        indexView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 450, 0));
        // A second layout pass lets the RecyclerView apply the scroll the touch requested. Without
        // it the first visible position would still reflect the old layout.
        layout(list, 400, 300);

        // The expected position is 9, the index of Eve.
        assertEquals(NAMES.indexOf("Eve"), layoutManager.findFirstVisibleItemPosition());
    }
}
