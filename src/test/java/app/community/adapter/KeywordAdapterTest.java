package app.community.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.R;

import java.util.Arrays;

import net.evmedor.retrofit.bean.res.KeyWordsBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A multi-type adapter binds each row by the view type its type provider gives the item: the
 * keyword list's clear entry (id -1) is type 1 and shows its name on the clear button, the tags are
 * type 0 and show theirs on the tag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeywordAdapterTest {

    private static KeyWordsBase keyword(int id, String name) {
        KeyWordsBase keyword = new KeyWordsBase();
        keyword.setId(id);
        keyword.setName(name);
        return keyword;
    }

    @Test
    public void eachRowIsBoundByItsItemsViewType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        KeywordAdapter adapter = new KeywordAdapter(activity);
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.setData(Arrays.asList(keyword(7, "建模"), keyword(-1, "清除记录"), keyword(9, "动画")));
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(1));
        assertEquals("建模", text(list, 0, R.id.btn_tag));
        assertEquals("", text(list, 0, R.id.btn_tag_clear));
        assertEquals("清除记录", text(list, 1, R.id.btn_tag_clear));
        assertEquals("", text(list, 1, R.id.btn_tag));
        assertEquals("动画", text(list, 2, R.id.btn_tag));
    }

    private static String text(RecyclerView list, int position, int id) {
        TextView view = list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
        return view.getText().toString();
    }
}
