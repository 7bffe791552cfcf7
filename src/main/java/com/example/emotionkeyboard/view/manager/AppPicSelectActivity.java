/*
 * Lets the user pick stickers from three sticker sets and returns the picked ids to the calling
 * activity. The sets are shown as swipeable grid pages under a horizontal strip of icons. start
 * passes a selection limit and the ids already picked. dispatchIntent reads them and builds the
 * pages, bindEvents finds the views and sets up the adapters, and initData attaches the listeners;
 * each step uses fields the one before it set, so the code relies on that order. One selectedList
 * is shared by every page, while each page's PicSelectAdapter keeps its own list of selected ids
 * for drawing, and finishSelection sets an OK result only when the final list differs from the
 * starting one.
 */
package com.example.emotionkeyboard.view.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.decoration.GridDividerDecoration;
import app.emotion.EmotionHelper;
import keyboard.EmotionTitleAdapter;
import adapter.PageViewAdapter;
import app.util.AppHelper;
import util.ScreenUtils;
import scroller.FixedSpeedScroller;

import com.example.emotionkeyboard.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.evmedor.androidbaseconfig.decoration.SpacingItemDecoration;
import net.evmedor.androidbaseconfig.view.BaseActivity;

public class AppPicSelectActivity extends BaseActivity {
    private ViewPager viewPager;
    private TextView sureButton;
    private TextView backButton;
    private RecyclerView titleRecycler;
    private List<RecyclerView> recyclerViews;

    private List<Map<String, String>> titleItems;
    private EmotionTitleAdapter titleAdapter;

    /**
     * Upper bound on the size of selectedList; it is 6 when the caller passes none, and a value of
     * 1 makes a single tap finish the screen at once.
     */
    private int maxSelectCount;
    private ArrayList<String> hadSelectedList;//已经选择过了，保存底层
    private ArrayList<String> selectedList;//当前选择的

    /**
     * @param canSelectCount 底层能选择的总数
     * @param hadSelected    底层已经选择过的集合
     */
    public static void start(Activity context, int canSelectCount, ArrayList<String> hadSelected) {
        // These extra keys must match the ones dispatchIntent reads, and 22 is passed along as the
        // request code.
        Intent intent = new Intent(context, AppPicSelectActivity.class);
        intent.putExtra("canSelectCount", canSelectCount);
        intent.putStringArrayListExtra("hadSelectedList", hadSelected);
        startActivityForResultSafely(context, intent, 22);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_app_pic_selector;
    }

    /**
     * Builds pages and title entries together, so title position i always names page i, and the
     * order here (sets 5, 6, then 2) is the order shown; hadSelectedList must already be set,
     * since createEmotionPage reads it to mark preselected items.
     */
    private void prepareData() {
        recyclerViews = new ArrayList<>();
        titleItems = new ArrayList<>();

        recyclerViews.add(createEmotionPage(R.mipmap.sticker05_01_50px, EmotionHelper.getEmotionMap(EmotionHelper.stickerIds.get(5)), EmotionHelper.stickerNames.get(5)));
        recyclerViews.add(createEmotionPage(R.mipmap.sticker06_01_50px, EmotionHelper.getEmotionMap(EmotionHelper.stickerIds.get(6)), EmotionHelper.stickerNames.get(6)));
        recyclerViews.add(createEmotionPage(R.mipmap.sticker02_01_50px, EmotionHelper.getEmotionMap(EmotionHelper.stickerIds.get(2)), EmotionHelper.stickerNames.get(2)));
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void bindEvents() {
        // Needs selectedList from dispatchIntent for the label below, and initTitleList and
        // initViewPager use the titleItems and recyclerViews that prepareData filled.
        viewPager = this.findViewById(R.id.vp_local_pic_shower);
        titleRecycler = this.findViewById(R.id.rcv_local_pic_shower_title);
        backButton = this.findViewById(R.id.tv_reback);
        sureButton = this.findViewById(R.id.pic_select_sure);

        if (selectedList.size() > 0) {
            sureButton.setText(String.format("完成（%d）", selectedList.size()));
        } else {
            sureButton.setText("完成");
        }
        initTitleList();
        initViewPager();
    }

    @Override
    protected void initComponents() {

    }

    @Override
    protected void initData() {
        // Uses the views found in bindEvents, so this must run after it.
        backButton.setOnClickListener(this::onBackClick);
        sureButton.setOnClickListener(this::onSureClick);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted icon in step with the page when the user swipes instead of
                // tapping an icon.
                titleAdapter.setSelectedPosition(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Swap in a custom scroller for page switching
        try {
            Field staticField = ViewPager.class.getDeclaredField("mScroller");
            staticField.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(this);
            staticField.set(viewPager, scroller);
        } catch (Exception e) {
            // If the field can't be replaced, the pager keeps its default scroller and the screen
            // still works.
            e.printStackTrace();
        }
    }

    @Override
    protected void dispatchIntent() {
        maxSelectCount = getIntent().getIntExtra("canSelectCount", 6);
        hadSelectedList = getIntent().getStringArrayListExtra("hadSelectedList");

        // selectedList starts as a copy of the earlier picks so hadSelectedList stays as it was
        // for the comparison in finishSelection; a missing list becomes empty so later loops need
        // no null check.
        selectedList = new ArrayList<>();
        if (null != hadSelectedList) {
            selectedList.addAll(hadSelectedList);
        } else {
            hadSelectedList = new ArrayList<>();
        }

        prepareData();
    }

    private RecyclerView createEmotionPage(int iconRes, LinkedHashMap<String, Integer> emotionMap, List<String> nameList) {
        //title
        Map<String, String> itemTitle = new HashMap<>();
        // The title entry carries only an icon, and its index in titleItems matches this page's
        // index in recyclerViews.
        itemTitle.put("title", null);
        itemTitle.put("icon", String.valueOf(iconRes));
        this.titleItems.add(itemTitle);

        //adapter
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        int spacing = R.dimen.margin_4;
        GridDividerDecoration decoration = new GridDividerDecoration(this);
        recyclerView.addItemDecoration(decoration.setVerticalSpacing(spacing).setHorizontalSpacing(spacing).setColor(android.R.color.white));

        // Width of one of the 5 grid cells after a 44 px margin, for example (1080 - 44) / 5 =
        // 207.
        int layoutWidth = (ScreenUtils.getScreenWidth(this) - 44) / 5;
        PicSelectAdapter adapter = new PicSelectAdapter(this, R.layout.item_emotion_choice, layoutWidth);
        recyclerView.setAdapter(adapter);

        int spanCount = 5;
        recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        adapter.setOnItemClickListener((itemView, position) -> onPicClick(adapter, itemView, position));

        //data
        List<Map<String, String>> datas = new ArrayList<>();
        int index = 0;
        ArrayList<String> preSelect = new ArrayList<>();
        // Walks the map in insertion order, and index pairs each entry with the name at the same
        // position; entries past the end of nameList get no name.
        for (Iterator<Map.Entry<String, Integer>> iterator = emotionMap.entrySet().iterator(); iterator.hasNext(); index++) {
            Map.Entry<String, Integer> entry = iterator.next();
            Map<String, String> itemMap = new HashMap<>();
            String id = String.valueOf(entry.getValue());
            itemMap.put("resId", id);

            if (index < nameList.size()) {
                itemMap.put("name", nameList.get(index));
            }
            datas.add(itemMap);

            // An id is marked as preselected only if it is both on this page and among the earlier
            // picks, so each page's adapter gets just its own ids.
            for (String selectId : hadSelectedList) {
                if (selectId.equals(id)) {
                    preSelect.add(id);
                    break;
                }
            }
        }
        // The selected ids are set before the data so that the first bind already draws the marks.
        adapter.setSelectedIds(preSelect);
        adapter.setData(datas);
        return recyclerView;
    }

    private void initViewPager() {
        PageViewAdapter mAdapter = new PageViewAdapter(recyclerViews);
        viewPager.setAdapter(mAdapter);
    }

    private void initTitleList() {
        titleAdapter = new EmotionTitleAdapter(this, R.layout.item_emotion_title);
        titleRecycler.setAdapter(titleAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleRecycler.setLayoutManager(layoutManager);
        titleRecycler.addItemDecoration(new SpacingItemDecoration.Builder(this).setSkipCondition(AppPicSelectActivity::isDecorationEnabled).setColorRes(R.color.emotion_title_line).build());
        titleAdapter.setOnItemClickListener(this::onTitleClick);

        titleAdapter.setData(this.titleItems);
    }

    /**
     * title item click
     */
    private void onTitleClick(View view, int pos) {
        // The page index equals the title index because both lists were filled together in
        // createEmotionPage.
        viewPager.setCurrentItem(pos);
    }

    /**
     * emotion/pic Item click
     */
    private void onPicClick(PicSelectAdapter adapter, View view, int position) {
        Map<String, String> itemData = adapter.getItem(position);
        String imgId = itemData.get("resId");
        // With a limit of one, a tap finishes at once with only the tapped id selected, without
        // toggling.
        if (maxSelectCount == 1) {
            selectedList.clear();
            selectedList.add(imgId);
            finishSelection();
            return;
        }

        // Tapping an id that is already picked always removes it, even at the limit; only adding
        // is blocked when the list is full.
        if (selectedList.contains(imgId)) {
            selectedList.remove(imgId);
        } else {
            if (selectedList.size() == maxSelectCount) {
                AppHelper.showShortToast(activity, getResources().getString(R.string.max_select_photo, maxSelectCount));
                return;
            } else {
                selectedList.add(imgId);
            }
        }

        // The adapter is toggled only after selectedList has changed, so the two stay in the same
        // state; a blocked add returns before reaching this line.
        adapter.toggleSelect(imgId, position);
        if (selectedList.size() > 0) {
            sureButton.setText(String.format(Locale.getDefault(), "完成（%d）", selectedList.size()));
        } else {
            sureButton.setText("完成");
        }
    }

    /**
     * back click
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * 确认click
     */
    private void onSureClick(View view) {
        finishSelection();
    }

    /**
     * Finds the first index where the new list departs from the starting one, comparing over the
     * shorter length, or uses that shorter length if no item differs. For example, starting [a, b,
     * c] and new [a, c] give 1, and starting [a, b] and new [a, b, d] give 2.
     */
    public void finishSelection() {
        int changeIndex = 0;
        if (hadSelectedList.size() >= selectedList.size()) {
            changeIndex = selectedList.size();
            for (int i = 0; i < selectedList.size(); i++) {
                if (!hadSelectedList.get(i).equals(selectedList.get(i))) {
                    changeIndex = i;
                    break;
                }
            }
        } else {
            changeIndex = hadSelectedList.size();
            for (int i = 0; i < hadSelectedList.size(); i++) {
                if (!hadSelectedList.get(i).equals(selectedList.get(i))) {
                    changeIndex = i;
                    break;
                }
            }
        }
        // Only the same ids in the same order count as unchanged; in that case no result is set
        // and the caller gets the default canceled result.
        boolean allSame = changeIndex == hadSelectedList.size() && hadSelectedList.size() == selectedList.size();
        if (!allSame) {
            Intent it = new Intent();
            it.putStringArrayListExtra("choiceList", selectedList);
            it.putExtra("changeIndex", changeIndex);
            setResult(RESULT_OK, it);
        }
        finish();
    }

    private static boolean isDecorationEnabled(int position, RecyclerView parent) {
        return false;
    }
}
