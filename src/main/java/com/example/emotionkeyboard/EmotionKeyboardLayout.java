/*
 * Builds a sticker keyboard. setup walks EmotionHelper.stickerIds and creates an EmotionPanel page
 * and a tab entry for each group that has stickers. It then wires the ViewPager and the horizontal
 * tab list so each follows the other. bindEditText and setOnEmotionClickListener return this for
 * chaining, and a sticker tap reaches whichever listener is set at tap time.
 */
package com.example.emotionkeyboard;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belvelix.cgxueba.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.emotion.EmotionHelper;
import emotionpanel.EmotionPanel;
import keyboard.EmotionTitleAdapter;

/**
 * The emotion keyboard under a chat input: a page of stickers per sticker group and a row of
 * group tabs. A tapped sticker goes to the listener, which sends it.
 */
public class EmotionKeyboardLayout extends LinearLayout {
    private final ViewPager pager;
    private final RecyclerView titles;
    private EditText editText;
    private EmotionPanel.EmotionSendListener listener;

    public EmotionKeyboardLayout(Context context) {
        this(context, null);
    }

    public EmotionKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pager = new ViewPager(context);
        // Zero height with weight 1 gives the pages all the height the tab row leaves.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        titles = new RecyclerView(context);
        titles.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        addView(titles, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EmotionKeyboardLayout bindEditText(EditText editText) {
        this.editText = editText;
        return this;
    }

    public EmotionKeyboardLayout setOnEmotionClickListener(EmotionPanel.EmotionSendListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Builds one page and one tab for each sticker group that has stickers.
     */
    public void setup(FragmentManager fragmentManager, Activity activity) {
        // Both lists are filled in the same order, so tab i always belongs to page i.
        List<View> pages = new ArrayList<>();
        List<Map<String, String>> tabs = new ArrayList<>();
        for (int groupId : EmotionHelper.stickerIds) {
            LinkedHashMap<String, Integer> emotions = EmotionHelper.getEmotionMap(groupId);
            // Empty or missing groups are skipped for both lists, which keeps them aligned and
            // makes the iterator call below safe from an empty map.
            if (emotions == null || emotions.isEmpty()) {
                continue;
            }
            // The field is read at tap time, so a listener set after setup still receives the
            // sticker.
            pages.add(new EmotionPanel(activity, groupId, emotions, (category, type, name, extra) -> {
                if (listener != null) {
                    listener.onEmotionSend(category, type, name, extra);
                }
            }));
            Map<String, String> tab = new HashMap<>();
            // The tab holds the group's first sticker value, in the map's insertion order, stored
            // as a string under "icon".
            tab.put("icon", String.valueOf(emotions.values().iterator().next()));
            tabs.add(tab);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page view is its own key object, as instantiateItem returns it.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Pages are built once and kept in the list; the pager only attaches and detaches
                // them.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        EmotionTitleAdapter titleAdapter = new EmotionTitleAdapter(activity, R.layout.item_emotion_title);
        // Tab taps switch the page, and the page listener below moves the tab highlight, so both a
        // swipe and a tap keep the two in step.
        titleAdapter.setOnItemClickListener((view, position) -> pager.setCurrentItem(position));
        titleAdapter.setData(tabs);
        titles.setAdapter(titleAdapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                titleAdapter.setSelectedPosition(position);
            }
        });
    }
}
