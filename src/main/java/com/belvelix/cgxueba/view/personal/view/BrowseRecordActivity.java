/*
 * Screen that shows browse history in seven swipeable tabs, each a BrowseRecordFragment created
 * with its own type argument. loadData builds the DAO, then the toolbar, then the pager, in that
 * order. The toolbar gets a "clear all" text button that opens a confirm dialog. Confirming
 * deletes the stored records through the DAO and then empties each tab fragment. The fragments map
 * filled while building the pager is what lets the clear step reach every tab.
 */
package com.belvelix.cgxueba.view.personal.view;

import adapter.TabPagerAdapter2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.belvelix.cgxueba.R;

import util.ScreenUtils;

import app.database.BrowseRecordDao;

import java.util.ArrayList;
import java.util.List;

import app.util2.Dialogs;

import scroller.FixedSpeedScroller;

import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;

public class BrowseRecordActivity extends BaseFragmentActivity {

    @BindView(R.id.tb_right)
    LinearLayout mTbRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tl_tab)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mVp;

    /**
     * Database access used only to delete all stored browse records.
     */
    private BrowseRecordDao presenter;
    /**
     * Created on first use and then reused for every later clear request.
     */
    private Dialog dialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_browse_record;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {
        // The DAO is built before the toolbar. The toolbar's clear button leads to
        // clearAllRecords, which uses it.
        presenter=new BrowseRecordDao(activity);
        initToolbar();
        initViewPager();

    }


    private void initToolbar(){
        mTvTitle.setText(R.string.history_browse);
        // Passing mTbRight as the parent attaches the inflated layout to it. The returned view is
        // used only to find the text view inside.
        View view=View.inflate(activity, R.layout.item_tb_right_text,mTbRight);
        TextView textView=view.findViewById(R.id.tv_tb_right);
        textView.setText(R.string.clear_all);
        textView.setOnClickListener(this::onClearClick);
    }


    /**
     * The order of the titles must match the order of the fragments below. The adapter pairs them
     * by position.
     */
    private void initViewPager(){
        // tabs
        String[] mTitles = new String[]{
                getString(R.string.course),
                getString(R.string.lesson),
                getString(R.string.live),
                getString(R.string.zhibanshi),
                getString(R.string.ask),
                getString(R.string.activity_str),
                getString(R.string.school)
        };
        // fragments
        List<Fragment> mFragments = new ArrayList<Fragment>();
        // Only the first tab's fragment is left without setHidden(true), since it is the tab shown
        // first.
        BrowseRecordFragment fragment0=BrowseRecordFragment.newInstance(0);
        // The map key is the tab position. clearAllRecords walks keys 0 up to size-1, so the keys
        // must stay contiguous from 0.
        fragments.put(0, fragment0);
        mFragments.add(fragment0);

        BrowseRecordFragment fragment1=BrowseRecordFragment.newInstance(1);
        fragment1.setHidden(true);
        fragments.put(1, fragment1);
        mFragments.add(fragment1);

        BrowseRecordFragment fragment2=BrowseRecordFragment.newInstance(2);
        fragment2.setHidden(true);
        fragments.put(2, fragment2);
        mFragments.add(fragment2);

        BrowseRecordFragment fragment3=BrowseRecordFragment.newInstance(3);
        fragment3.setHidden(true);
        fragments.put(3, fragment3);
        mFragments.add(fragment3);

        BrowseRecordFragment fragment4=BrowseRecordFragment.newInstance(4);
        fragment4.setHidden(true);
        fragments.put(4, fragment4);
        mFragments.add(fragment4);

        BrowseRecordFragment fragment5=BrowseRecordFragment.newInstance(5);
        fragment5.setHidden(true);
        fragments.put(5, fragment5);
        mFragments.add(fragment5);


        // The seventh tab is stored at position 6 but gets type 10. The map key and the type
        // argument are separate values.
        BrowseRecordFragment fragment6=BrowseRecordFragment.newInstance(10);
        fragment6.setHidden(true);
        fragments.put(6, fragment6);
        mFragments.add(fragment6);

        // adapter
        TabPagerAdapter2 adapter = new TabPagerAdapter2(getSupportFragmentManager(), mFragments, mTitles);

        mVp.setAdapter(adapter);
        mTabLayout.setTabPadding(0);
        // Each tab gets one seventh of the screen width, converted from pixels to dp. For example,
        // 1080 px / 7 ≈ 154.3 px, and px2dp turns that into dp for the tab layout.
        mTabLayout.setTabWidth(ScreenUtils.px2dp(activity,ScreenUtils.getScreenWidth(this)/7f));
        mTabLayout.setViewPager(mVp);
        FixedSpeedScroller.attach(activity,mVp);
    }

    /**
     * The database is cleared first, then each tab's in-memory list. The tabs then match the
     * emptied store without a reload.
     */
    private void clearAllRecords(View view){
        // 清除数据库记录和内存中的记录
        presenter.deleteAllRecords();
        for (int i = 0; i <fragments.size() ; i++) {
            // The cast holds because every value put into the map is a BrowseRecordFragment.
            BrowseRecordFragment fragment= (BrowseRecordFragment) fragments.get(i);
            fragment.clearRecords();
        }
    }

    private void showClearDialog(){
        if (null==dialog){
            dialog= Dialogs.createMessageDialogDefault(activity, getString(R.string.dialog_confirm_clear_records),this::clearAllRecords);
        }
        dialog.show();
    }

    @OnClick(R.id.ll_reback)
    public void clickBack() {
        finish();

    }



    /**
     * Matches the click-listener signature, so it can be passed as a method reference.
     */
    private void onClearClick(View view){
        showClearDialog();
    }

    /**
     * Static entry point so callers do not build the launch intent themselves.
     */
    public static void start(Context context){
        BaseFragmentActivity.startActivityByClass(context, BrowseRecordActivity.class);
    }


}
