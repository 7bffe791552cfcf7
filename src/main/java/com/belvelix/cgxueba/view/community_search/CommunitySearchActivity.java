/*
 * Runs a community search screen: a default panel shows saved search history and recommended
 * keywords, and submitting a term swaps that panel for a tab strip over nine result fragments.
 * performSearch sends the term to the topic fragment at key 0 and to the data fragments at keys 1
 * to 8, posts it on the AppDataManager bus and records it in history. Emptying the field reverses
 * this through clearFragmentKeywords. A CommunityInputLayout comment box opens and closes on
 * InputEvent bus messages, and when it opens the current fragment is scrolled against it. The bus
 * registration in initViews is matched by the unregister in onDestroy.
 */
package com.belvelix.cgxueba.view.community_search;

import adapter.TabPagerAdapter2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.CommonActions;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.CustomFlexboxLayoutManager;
import com.belvelix.cgxueba.widget.input.CommunityInputLayout;

import app.util.AppHelper;
import app.util.ListUtils;
import util.ScreenUtils;

import event.CommunityEvents;
import event.InputEvent;

import app.database.SearchHistoryDao;

import java.util.ArrayList;
import java.util.List;

import app.util2.Dialogs;

import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.KeyWordsBase;

import app.community.adapter.KeywordAdapter;

import app.base.CoreFragment;
import app.bus.AppDataManager;
import com.flyco.tablayout.listener.OnTabSelectListener;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.util2.UrlRouter;
import apiconfig.RemoteApi;
import callback.ResponseCallback;
import scroller.FixedSpeedScroller;
import json.JsonUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

public class CommunitySearchActivity extends BaseFragmentActivity {

    @BindView(R.id.nsv_default_content)
    NestedScrollView mDefaultContent;
    @BindView(R.id.et_input)
    EditText mEtInput;
    @BindView(R.id.ib_clear_input)
    ImageButton mIbClearInput;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.tv_history_title)
    TextView mTvHistoryTitle;
    @BindView(R.id.tv_history_clear)
    TextView mTvHistoryClear;
    @BindView(R.id.rcv_default_data)
    RecyclerView mRcvDefaultData;
    @BindView(R.id.rcv_recommend)
    RecyclerView mRcvRecommend;
    @BindView(R.id.input_layout)
    CommunityInputLayout mInputLayout;
    @BindView(R.id.inputBg)
    View mInputBg;
    /**
     * Backs the history chips. Its items follow the stored history and may end with the check_more
     * marker string.
     */
    private SearchHintAdapter historyAdapter;
    private Dialog clearHistoryDialog;
    /**
     * History store. Every call in this class passes 4 as its count or key argument.
     */
    private SearchHistoryDao searchHistoryStore;
    /**
     * Keyword from the launch intent. It is shown as the hint and is searched when the field is
     * left empty.
     */
    private String defaultSearch;
    private KeywordAdapter recommendAdapter;
    /**
     * Set after the first usable keyword response, even an empty one, so later calls to
     * loadHotKeywords skip the request. A failure leaves it false, so the request is tried again.
     */
    private boolean keywordsLoaded;
    /**
     * Latest hot-keyword request, kept so a pending one can be disposed before a new one starts.
     */
    private DisposableResourceSubscriber keywordsRequest;

    public static void start(Context context) {
        startWithIndex(context, 0);
    }

    public static void startWithIndex(Context context, int index) {
        startWithIndexAndKeyword(context, index, "");
    }

    public static void startWithKeyword(Context context, String keyword) {
        startWithIndexAndKeyword(context, 0, keyword);
    }

    /**
     * Every start helper ends here. The index picks the first tab shown and the keyword becomes
     * defaultSearch. When requireLoginForIntent returns true, the activity is not started from
     * this method.
     */
    public static void startWithIndexAndKeyword(Context context, int index, String keyword) {
        Intent intent = new Intent(context, CommunitySearchActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("defaultSearch", keyword);
        if (UrlRouter.requireLoginForIntent(context, intent)) {
            return;
        }
        startActivityWithAnim(context, intent);
    }

    @Override
    public void onBackPressed() {
        // An open comment box is closed first, so only a second back press leaves the screen.
        if (mInputLayout.getVisibility() == View.VISIBLE) {
            setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_search;
    }

    @Override
    protected void initData() {
        defaultSearch = getIntent().getStringExtra("defaultSearch");
        // An empty or missing keyword falls back to the generic hint string.
        if (!TextUtils.isEmpty(defaultSearch)) {
            mEtInput.setHint(defaultSearch);
        } else {
            mEtInput.setHint(R.string.search_hint_content);
        }
        // The order of these steps matters. The store must exist before initSearchViews reads
        // history, the tabs must be bound before setCurrentTab, and recommendAdapter must exist
        // before loadHotKeywords can fill it.
        searchHistoryStore = new SearchHistoryDao(activity);
        mInputLayout.setSendSubscribeTag("search_topic_send_comment");
        initTabsAndPager();
        initSearchViews();
        // Defaults to tab 0, the topic results, when no index extra was passed.
        mTabLayout.setCurrentTab(getIntent().getIntExtra("index", 0));
        mEtInput.requestFocus();

        // Load recommended keywords if needed
        loadHotKeywords();
    }

    @Override
    protected void loadData() {
        mInputLayout.addLayoutListener(this);
        // On the keyboard's search key, a non-blank trimmed entry is searched. A blank entry falls
        // back to defaultSearch, which is also written into the field with the cursor at its end.
        // Returning false when neither applies leaves the key to default handling.
        mEtInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(v.getText().toString().trim())) {
                    return performSearch(v.getText().toString().trim());
                } else if (!TextUtils.isEmpty(defaultSearch)) {
                    mEtInput.setText(defaultSearch);
                    mEtInput.setSelection(defaultSearch.length());
                    return performSearch(defaultSearch);
                }
            }
            return false;
        });
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mIbClearInput.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Emptying the field, whether by typing or through clickClearInput, brings back
                // the default panel and closes the comment box. It also retries the keyword load
                // if that never succeeded and clears every fragment's keyword.
                if (s.length() == 0) {
                    mTabLayout.setVisibility(View.GONE);
                    mVp.setVisibility(View.GONE);
                    mDefaultContent.setVisibility(View.VISIBLE);

                    setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);

                    loadHotKeywords();

                    clearFragmentKeywords();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 0 is the topic fragment and every later tab is a data fragment, as built in
                // initTabsAndPager. These casts depend on that layout.
                Fragment fragment = fragments.get(position);
                if (position == 0) {
                    ((SearchTopicFragment) fragment).scrollToTop();
                } else {
                    ((SearchDataFragment) fragment).scrollToTop();
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Switching pages hides the comment box directly. This bypasses
                // setInputLayoutVisibility and its paused check.
                mInputBg.setVisibility(View.GONE);
                mInputLayout.setVisibility(View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick(R.id.ib_clear_input)
    public void clickClearInput() {
        // Setting empty text fires the TextWatcher, which restores the default panel. The keyboard
        // is then reopened for new input.
        mInputBg.setVisibility(View.GONE);
        mInputLayout.setVisibility(View.GONE);
        mEtInput.setText("");
        AppHelper.showSoftInput(mEtInput, activity);
    }

    @OnClick(R.id.tv_history_clear)
    public void clickHistoryClear() {
        // actionThrottle, keyed by the given string, drops a repeat tap that comes too quickly.
        if (actionThrottle.isFastClick("clickHistoryClear")) return;
        showClearHistoryDialog();
    }

    @OnClick(R.id.inputBg)
    public void clickInputBg() {
        if (actionThrottle.isFastClick("clickInputBg")) return;
        setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
    }

    @OnClick(R.id.tv_search)
    public void clickSearch() {
        if (actionThrottle.isFastClick("clickSearch")) return;
        // Uses the same fallback to defaultSearch as the keyboard's search action.
        if (!TextUtils.isEmpty(mEtInput.getText().toString().trim())) {
            performSearch(mEtInput.getText().toString().trim());
        } else if (!TextUtils.isEmpty(defaultSearch)) {
            mEtInput.setText(defaultSearch);
            mEtInput.setSelection(defaultSearch.length());
            performSearch(defaultSearch);
        }
    }

    /**
     * Bus message asking to jump to a category. The Integer is used directly as the pager page
     * index.
     */
    @Subscribe(tags = @Tag("community_search_check_more"), thread = EventThread.MAIN_THREAD)
    public void clickCheckMore(Integer category) {
        mVp.setCurrentItem(category);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the base handling, each result is also passed on to the comment box.
        mInputLayout.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // The draft is saved while the box is still bound. The null check covers a view that was
        // never bound.
        if (mInputLayout != null) {
            mInputLayout.removeLayoutListener(this);
            mInputLayout.saveDraft();
        }
        // Any exception from unregistering is swallowed, so super.onDestroy still runs.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {

        }
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        // Registers this activity's @Subscribe methods on the bus. This is paired with the
        // unregister in onDestroy.
        AppDataManager.getInstance().register(this);
    }

    @OnClick(R.id.tv_cancel)
    public void onClickBack() {
        finish();
    }

    @Subscribe(tags = @Tag("community_set_input_layout_visible"), thread = EventThread.MAIN_THREAD)
    public void setInputLayoutVisibility(InputEvent event) {
        // Events that arrive while paused are ignored entirely, including the completeSend flag.
        if (paused) return;
        mInputLayout.setCompleteSend(event.getCompleteSend());
        // A Y of Integer.MAX_VALUE hides the box. Any other Y opens it, and that value is later
        // used to work out the scroll.
        if (event.getY() != Integer.MAX_VALUE) {
            // Reopening the same draft only brings the keyboard back. A different draft replaces
            // the box's content, shows the box and its background view, and then scrolls the list.
            if (mInputLayout.isSameDraft(event)) {
                mInputLayout.showKeyboard();
            } else {
                mInputLayout.setDraft(event);
                mInputBg.setVisibility(View.VISIBLE);
                mInputLayout.setVisibility(View.VISIBLE);
                // The 200 ms delay gives the newly visible box time to lay out, so
                // scrollFragmentByKeyboard reads its settled Y.
                mInputLayout.postDelayed(() -> scrollFragmentByKeyboard(event), 200);
            }
        } else {
            mInputBg.setVisibility(View.GONE);
            mInputLayout.setVisibility(View.GONE);
        }
    }

    private void clearFragmentKeywords() {
        // Posts the cancel event, then resets the keyword on all nine fragments to an empty
        // string.
        AppDataManager.getInstance().post("community_search_cancel", CommunityEvents.CANCEL);
        if (fragments.get(0) instanceof SearchTopicFragment) {
            ((SearchTopicFragment) fragments.get(0)).setKeyword("");
        }
        // Starts at 1 because key 0 holds the topic fragment. The cast assumes every later key
        // holds a SearchDataFragment.
        for (int i = 1; i < fragments.size(); i++) {
            ((SearchDataFragment) fragments.get(i)).restoreSearchContent("");
        }
    }

    private void loadHotKeywords() {
        if (keywordsLoaded) {
            // Keywords are only requested until they have loaded once.
            return;
        }

        // Emptying the field again can call this before the first response arrives, so an older
        // pending request is dropped first.
        if (keywordsRequest != null && !keywordsRequest.isDisposed()) {
            keywordsRequest.dispose();
        }
        keywordsRequest = RemoteApi.getInstance().getHotKeyWordsList(new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // When handleResponseCode returns false, nothing is filled and keywordsLoaded
                // stays false.
                if (CommonActions.handleResponseCode(activity, response)) {
                    List<KeyWordsBase> keyWordsBaseList = JsonUtils.fromJson(response.getData(), new TypeToken<List<KeyWordsBase>>() {
                    });

                    // Marked as loaded before the emptiness check, so an empty list also stops
                    // future requests.
                    keywordsLoaded = true;
                    //初始化推荐关键字
                    if (ListUtils.isNotEmpty(keyWordsBaseList)) {
                        // Flattens the groups into one list: each group name becomes an entry with
                        // id -1, followed by the names of its children. For group A with children
                        // x and y, and group B with none, the list is A(-1), x, y, B(-1).
                        List<KeyWordsBase> keywords = new ArrayList<>();
                        for (KeyWordsBase keyMasterKeywords : keyWordsBaseList) {
                            //初始化主栏目标签,iD=-1表示点击后不执行搜索
                            KeyWordsBase keyword = new KeyWordsBase();
                            keyword.setName(keyMasterKeywords.getName());
                            keyword.setId(-1);
                            keywords.add(keyword);
                            //初始化关键字列表
                            if (keyMasterKeywords.getChildren() != null) {
                                for (KeyWordsBase keyWord : keyMasterKeywords.getChildren()) {
                                    KeyWordsBase kw = new KeyWordsBase();
                                    kw.setName(keyWord.getName());
                                    keywords.add(kw);
                                }
                            }

                        }
                        //初始化推荐标签
                        recommendAdapter.setData(keywords);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // keywordsLoaded stays false here, so the next time the field is emptied the
                // request runs again.
                CommonActions.showNetworkError(activity, error);
            }
        }, bindToLifecycle());
    }

    private void initSearchViews() {
        //初始化标签列表
        CustomFlexboxLayoutManager manager = new CustomFlexboxLayoutManager(activity);
        // Caps the history chips at two lines. The listener set below calls showCheckMoreItem when
        // the manager reports that its items changed.
        manager.setMaxLine(2);
        manager.attachToRecyclerView(mRcvDefaultData);
        // From here to the end of this method, activity refers to this local variable rather than
        // the inherited field.
        CommunitySearchActivity activity = this;
        manager.setItemsChangedListener(() -> activity.showCheckMoreItem());
        historyAdapter = new SearchHintAdapter(this);
        mRcvDefaultData.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener((v, p) -> onHistoryItemClick(manager, v, p));

        //初始化历史列表
        List<String> list = searchHistoryStore.getSearchContents(4);
        if (ListUtils.isNotEmpty(list)) {
            historyAdapter.setData(list);
            mRcvDefaultData.setVisibility(View.VISIBLE);
            mTvHistoryTitle.setVisibility(View.VISIBLE);
            mTvHistoryClear.setVisibility(View.VISIBLE);
        } else {
            mRcvDefaultData.setVisibility(View.GONE);
            mTvHistoryTitle.setVisibility(View.GONE);
            mTvHistoryClear.setVisibility(View.GONE);
        }

        //初始化推荐关键字
        recommendAdapter = new KeywordAdapter(this);
        recommendAdapter.setOnItemClickListener((v, p) -> onRecommendItemClick(v, p));
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(activity);
        mRcvRecommend.setLayoutManager(layoutManager);
        mRcvRecommend.setAdapter(recommendAdapter);
    }

    private void initTabsAndPager() {
        // There are nine titles for nine fragments. Tab position n maps to key n in the inherited
        // fragments collection, and the search loops and casts depend on this.
        String[] titles = {getString(R.string.all), getString(R.string.tab_news), getString(R.string.paper), getString(R.string.video), getString(R.string.live_broadcast), getString(R.string.software_tutorial), getString(R.string.programming), getString(R.string.farm_animal), getString(R.string.tab_answer)};
        List<Fragment> fragments = new ArrayList<>();
        SearchTopicFragment topicFragment = new SearchTopicFragment();
        fragments.add(topicFragment);
        // Each fragment goes both into the local list given to the pager adapter and into
        // this.fragments under its tab index.
        this.fragments.put(0, topicFragment);
        // The newInstance arguments do not follow tab order. Each one stays tied to its tab
        // exactly as written here.
        SearchDataFragment articleFrag = SearchDataFragment.newInstance(0);
        this.fragments.put(1, articleFrag);
        fragments.add(articleFrag);
        CoreFragment topicFrag = SearchDataFragment.newInstance(4);
        // Every tab after the first two is marked with setHidden(true).
        topicFrag.setHidden(true);
        fragments.add(topicFrag);
        this.fragments.put(2, topicFrag);
        CoreFragment videoFrag = SearchDataFragment.newInstance(3);
        videoFrag.setHidden(true);
        fragments.add(videoFrag);
        this.fragments.put(3, videoFrag);
        CoreFragment recordFrag = SearchDataFragment.newInstance(5);
        recordFrag.setHidden(true);
        fragments.add(recordFrag);
        this.fragments.put(4, recordFrag);
        CoreFragment modelFrag = SearchDataFragment.newInstance(6);
        modelFrag.setHidden(true);
        fragments.add(modelFrag);
        this.fragments.put(5, modelFrag);
        CoreFragment fileFrag = SearchDataFragment.newInstance(7);
        fileFrag.setHidden(true);
        fragments.add(fileFrag);
        this.fragments.put(6, fileFrag);
        CoreFragment questionFrag = SearchDataFragment.newInstance(1);
        questionFrag.setHidden(true);
        fragments.add(questionFrag);
        this.fragments.put(7, questionFrag);
        CoreFragment answerFragment = SearchDataFragment.newInstance(2);
        fragments.add(answerFragment);
        answerFragment.setHidden(true);
        this.fragments.put(8, answerFragment);

        TabPagerAdapter2 mTabPagerAdapter = new TabPagerAdapter2(getSupportFragmentManager(), fragments, titles);
        mVp.setAdapter(mTabPagerAdapter);

        FixedSpeedScroller.attach(activity, mVp);

        bindViewPager(mVp);
        // Tab width is one seventh of the screen, converted to dp. For example, a 1080 px screen
        // at density 3 gives about 154 px, or about 51 dp, so about seven of the nine tabs fit at
        // once.
        mTabLayout.setTabWidth(ScreenUtils.px2dp(activity, ScreenUtils.getScreenWidth(activity) / 7f));
        mTabLayout.setViewPager(mVp);
        mTabLayout.setIndicatorWidth(25f);
        mTabLayout.setIndicatorHeight(3f);
        mTabLayout.setIndicatorMargin(0f, 0f, 0f, 6f);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTabLayout.getLayoutParams();
        layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.px_20);
        mTabLayout.setLayoutParams(layoutParams);
    }

    /**
     * Empty terms are never stored. An existing term moves to the front of both the adapter and
     * the store, a term already in first place is left alone, and a new term is inserted first.
     * For example, with a, b, c, searching b gives b, a, c, and searching d gives d, a, b, c.
     */
    private void saveSearchHistory(String content) {
        if (TextUtils.isEmpty(content)) return;
        // Shows the history views, which may have been hidden while history was empty or just
        // cleared.
        mRcvDefaultData.setVisibility(View.VISIBLE);
        mTvHistoryTitle.setVisibility(View.VISIBLE);
        mTvHistoryClear.setVisibility(View.VISIBLE);
        boolean searched = false;
        for (String item : historyAdapter.getItems()) {
            if (content.equals(item)) {
                searched = true;
                int index = historyAdapter.getItems().indexOf(item);
                // Move an existing entry to the front unless it is already there
                if (index != 0) {
                    historyAdapter.removeItem(item);
                    historyAdapter.insertItem(0, item);
                    // The stored entry is deleted and saved again to match the move in the
                    // adapter.
                    searchHistoryStore.deleteByContent(content, 4);
                    searchHistoryStore.save(content, 4);
                }
                break;
            }
        }
        if (!searched) {
            historyAdapter.insertItem(0, content);
            searchHistoryStore.save(content, 4);
        }
    }

    /**
     * Replaces the adapter's last entry with the check_more marker. That real entry stays hidden
     * until the list is expanded.
     */
    private void showCheckMoreItem() {
        historyAdapter.removeItem(historyAdapter.getItemCount() - 1);
        historyAdapter.addItem("check_more");
    }

    private void onHistoryItemClick(CustomFlexboxLayoutManager manager, View v, int p) {
        if (actionThrottle.isFastClick("mHistorySearchAdapter")) return;
        String item = historyAdapter.getItem(p);
        // The marker expands the list. Removing the listener stops the marker from being added
        // again, maxLine -1 lifts the two-line cap, and the full stored history is reloaded.
        if ("check_more".equals(item)) {
            manager.setItemsChangedListener(null);
            manager.setMaxLine(-1);
            historyAdapter.clear();
            List<String> list = searchHistoryStore.getSearchContents(4);
            historyAdapter.setData(list);
        } else {
            // Any other chip is written into the field and searched.
            mEtInput.setText(item);
            mEtInput.setSelection(item.length());
            performSearch(item);
        }
    }

    private void onRecommendItemClick(View v, int p) {
        if (actionThrottle.isFastClick("mRecommendSearchAdapter")) return;
        KeyWordsBase item = recommendAdapter.getItem(p);
        // Group headers carry id -1 and do nothing when tapped.
        if (item.getId() == -1) {
            return;
        }
        mEtInput.setText(item.getName());
        mEtInput.setSelection(item.getName().length());
        performSearch(item.getName());
    }

    private void scrollFragmentByKeyboard(InputEvent event) {
        // The scroll amount is the event's Y minus the box's top measured from the pager. For
        // example, event Y 1000 with the box at 1200 and the pager at 300 gives 1000 - 900 = 100
        // pixels.
        Fragment fragment = fragments.get(mVp.getCurrentItem());
        if (fragment instanceof SearchTopicFragment) {
            ((SearchTopicFragment) fragment).scrollBy(event.getY() - (int) (mInputLayout.getY() - mVp.getY()));
        } else if (fragment instanceof SearchDataFragment) {
            ((SearchDataFragment) fragment).scrollByOffset(event.getY() - (int) (mInputLayout.getY() - mVp.getY()));
        }
    }

    /**
     * Returns false only for an empty term. Otherwise it broadcasts the term, updates every
     * fragment, hides the keyboard, saves history and shows the results. It returns true so the
     * keyboard action counts as handled.
     */
    private boolean performSearch(String content) {
        if (!TextUtils.isEmpty(content)) {
            AppDataManager.getInstance().post("community_search_content", content);
            if (fragments.get(0) instanceof SearchTopicFragment) {
                ((SearchTopicFragment) fragments.get(0)).setKeyword(content);
            }
            for (int i = 1; i < fragments.size(); i++) {
                ((SearchDataFragment) fragments.get(i)).restoreSearchContent(content);
            }
            AppHelper.hideKeyboardForView(activity, mEtInput);
            saveSearchHistory(content);
            mDefaultContent.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.VISIBLE);
            mVp.setVisibility(View.VISIBLE);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void initConfig() {

    }

    private void showClearHistoryDialog() {
        // The dialog is built once and reused on later taps.
        if (clearHistoryDialog == null) {
            clearHistoryDialog = Dialogs.createConfirmDialogDefault(activity, activity.getString(R.string.history_clear_confirm), this::onClearHistoryConfirm);
        }
        clearHistoryDialog.show();
    }

    private void onClearHistoryConfirm(View view) {
        // Clears the stored history and the adapter, then hides all three history views.
        searchHistoryStore.deleteByActivity(4);
        historyAdapter.clear();
        mTvHistoryTitle.setVisibility(View.GONE);
        mTvHistoryClear.setVisibility(View.GONE);
        mRcvDefaultData.setVisibility(View.GONE);
        clearHistoryDialog.dismiss();
    }
}
