package com.belvelix.cgxueba.view.home_message.view;

import adapter.TabPagerAdapter2;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import apiconfig.RemoteApi;

import app.base.CoreFragment;
import app.common.CommonActions;
import app.database.AreaSchoolTelephoneDao;
import app.database.ConsultMessageDao;
import app.database.TalkContentStore;
import app.session.UserSession;
import app.util.AppHelper;
import app.util.ListUtils;
import util.ScreenUtils;

import butterknife.BindView;
import butterknife.OnClick;

import callback.ResponseCallback;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;

import scroller.FixedSpeedScroller;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.AreaSchoolTelephone;

import json.JsonUtils;

public class MessageFragment extends CoreFragment {

    @BindView(R.id.tab_types)
    CustomSlidingTabLayout mTabTypes;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.ib_search)
    ImageButton mIbSearch;

    @BindView(R.id.vg_search)
    ConstraintLayout mSearchRoot;

    @BindView(R.id.et_search_input)
    EditText mEtSearchInput;

    @BindView(R.id.iv_search_clear)
    ImageButton mIvSearchClear;

    @BindView(R.id.tab_search)
    CustomSlidingTabLayout mTabSearch;

    @BindView(R.id.vp_search)
    ViewPager mVpSearch;

    private String cachedPhone;

    private ConsultMessageDao messageCountHelper ;
    private TalkContentStore consultCountHelper;

    private boolean consultantTabEnabled;

    private String searchKeyword;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_messagelist;
    }

    @Override
    protected void bindViews(View rootView)
    {
        consultantTabEnabled = UserSession.getInstance().hasPurview(1);
        messageCountHelper = new ConsultMessageDao(hostActivity);
        consultCountHelper = new TalkContentStore(hostActivity);

        List<Fragment> fragments = new ArrayList<>();
        TabInfoFragment infoFragment = TabInfoFragment.newInstance();
        childFragments.put(0,infoFragment);
        fragments.add(infoFragment);

        TabPagerAdapter2 adapter2;
        if (consultantTabEnabled)
        {
            CoreFragment tabConsultantFragment = new TabConsultantFragment();
            tabConsultantFragment.setHidden(true);
            childFragments.put(1,tabConsultantFragment);
            fragments.add(tabConsultantFragment);
            adapter2 = new TabPagerAdapter2(getChildFragmentManager(), fragments, new String[]{"消息", "咨询"});
            mTabTypes.setIndicatorColor(ContextCompat.getColor(hostActivity, R.color.colorPrimary));
        }
        else
        {
            adapter2 = new TabPagerAdapter2(getChildFragmentManager(), fragments, new String[]{"消息"});
            mTabTypes.setIndicatorColor(ContextCompat.getColor(hostActivity, R.color.textcolor_title));
        }

        mViewPager.setAdapter(adapter2);
        FixedSpeedScroller.attach(hostActivity, mViewPager);

        mTabTypes.setTipMarginTop(1);
        mTabTypes.setTipBackgroundColor(ContextCompat.getColor(hostActivity, R.color.color_f00));
        mTabTypes.setTipMinWidth(getResources().getDimensionPixelSize(R.dimen.x11));
        mTabTypes.setTipViewHeight(getResources().getDimensionPixelSize(R.dimen.x11));
        mTabTypes.setTipViewPadding(getResources().getDimensionPixelSize(R.dimen.x16));
        mTabTypes.setTextBold(1);
        mTabTypes.setTipTextSize(12);
        mTabTypes.setViewPager(mViewPager);

        refreshConsultTabCount(null);
    }

    @Override
    protected void initData()
    {
        com.hwangjr.rxbus.RxBus.get().register(this);
    }

    @Override
    protected void initViews() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mIbSearch.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mEtSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mEtSearchInput.getText().toString().trim().length() > 0) {
                    mIvSearchClear.setVisibility(View.VISIBLE);
                } else {
                    mIvSearchClear.setVisibility(View.GONE);
                }
            }
        });
        mEtSearchInput.setOnEditorActionListener((v, actionId, event) -> {
            return onSearchEditorAction(v, actionId, event);
        });
    }

    private boolean onSearchEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(textView.getText().toString().trim())) {
            return search(textView.getText().toString().trim());
        }
        return false;
    }

    private boolean search(String keyword) {
        if (keyword.equals(searchKeyword)) {
            return false;
        }
        searchKeyword = keyword;
        AppHelper.hideKeyboardForView(hostActivity, mEtSearchInput);

        for (int i = 2; i < 4; ++i) {
            if (childFragments.size() > i) {
                Fragment fragment = childFragments.get(i);
                if (fragment instanceof TabConsultantSearchComplexFragment) {
                    ((TabConsultantSearchComplexFragment) fragment).search(keyword);
                } else if (fragment instanceof TabConsultantSearchUserFragment) {
                    ((TabConsultantSearchUserFragment) fragment).search(keyword);
                }
            }
        }
        return true;
    }

    @OnClick(R.id.tv_phone)
    public void clickPhone()
    {
        if (guard.isFastClick("clickPhone")) {
            return;
        }

        callConsultant();
    }

    private void callConsultant()
    {
        if (!TextUtils.isEmpty(cachedPhone)) {
            AppHelper.dialPhone(hostActivity, cachedPhone);
            return;
        }
        AreaSchoolTelephoneDao dao = new AreaSchoolTelephoneDao(hostActivity);
        final String areaSchool = UserSession.getInstance().getUser().getAreaSchool();
        RemoteApi.getInstance().getSchoolTels(UserSession.getInstance().getCheckCode(), new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                String phone;
                if (!CommonActions.handleResponseCode(hostActivity, response) || TextUtils.isEmpty(response.getData())) {
                    phone = dao.getTelephoneByAreaSchool(areaSchool);
                } else {
                    List<AreaSchoolTelephone> list = JsonUtils.fromJson(response.getData(), new TypeToken<List<AreaSchoolTelephone>>() {
                    });
                    if (ListUtils.isNotEmpty(list)) {
                        phone = "13000000000";
                        for (int i = 0; i < list.size(); ++i) {
                            if (list.get(i).getAreaSchool().equals(areaSchool)) {
                                phone = list.get(i).getTelephone();
                                break;
                            }
                        }
                        dao.saveAreaSchoolTelephones(list);
                    } else {
                        phone = dao.getTelephoneByAreaSchool(areaSchool);
                    }
                }
                cachedPhone = phone;
                AppHelper.dialPhone(hostActivity, cachedPhone);

            }

            @Override
            public void onFailure(String errMsg) {
                String phone = dao.getTelephoneByAreaSchool(areaSchool);
                AppHelper.dialPhone(hostActivity, phone);
                CommonActions.showNetworkError(hostActivity, errMsg);
            }
        }, bindToLifecycle());
    }

    @OnClick(R.id.ib_search)
    public void clickSearch()
    {
        if (guard.isFastClick("clickSearch")) {
            return;
        }
        if (mTabSearch.getTabCount() == 0) {
            String[] typeNames =  {"聊天记录", "用户"};
            List<Fragment> fragments = new ArrayList<>();
            TabConsultantSearchComplexFragment fragment = new TabConsultantSearchComplexFragment();
            childFragments.put(2, fragment);
            fragments.add(fragment);

            TabConsultantSearchUserFragment fragment2 = new TabConsultantSearchUserFragment();
            childFragments.put(3, fragment2);
            fragment2.setHidden(true);
            fragments.add(fragment2);

            mVpSearch.setAdapter(new TabPagerAdapter2(getChildFragmentManager(), fragments, typeNames));

            mTabSearch.setTextBold(1);
            mTabSearch.setTabWidthPx(((float) ScreenUtils.getScreenWidth(hostActivity)) / 2);
            mTabSearch.setViewPager(mVpSearch);

            FixedSpeedScroller.attach(hostActivity, mVpSearch);
        }

        mSearchRoot.setVisibility(View.VISIBLE);
        AppHelper.showSoftInput(mEtSearchInput, hostActivity);
    }

    @OnClick(R.id.tv_search)
    public void clickSearchBtn() {
        if (guard.isFastClick("clickSearchCancel")) {
            return;
        }

        if (!TextUtils.isEmpty(mEtSearchInput.getText().toString().trim())) {
            search(mEtSearchInput.getText().toString().trim());
        }
    }

    @OnClick(R.id.iv_search_clear)
    public void clickSearchClear() {
        if (guard.isFastClick("clickSearchClear")) {
            return;
        }
        mEtSearchInput.setText("");
        AppHelper.showSoftInput(mEtSearchInput, hostActivity);
    }

    @OnClick(R.id.tv_back)
    public void onClickSearchBack() {
        mSearchRoot.setVisibility(View.GONE);
        AppHelper.hideKeyboardForView(hostActivity, mEtSearchInput);
    }

    @Override
    public void onDestroy() {
        try {
            com.hwangjr.rxbus.RxBus.get().unregister(this);
        } catch (Exception e) {
            // Ignored.
        }
        super.onDestroy();
    }

    @com.hwangjr.rxbus.annotation.Subscribe(tags = @com.hwangjr.rxbus.annotation.Tag("main_second_login"), thread = EventThread.MAIN_THREAD)
    @SuppressLint("DefaultLocale")
    public void refreshCommunityTabCount(Object event) {
        if (mTabTypes.getTabCount() == 0) {
            return;
        }
        int count = UserSession.getInstance().getTotalCount();
        if (!consultantTabEnabled) {
            count += messageCountHelper.getUnreadCountByConsulter(UserSession.getInstance().getUserId());
        }
        count += consultCountHelper.countUnread();
        if (count > 0) {
            if (consultantTabEnabled) {
                mTabTypes.showTip(0, count);
            }
        } else {
            if (consultantTabEnabled) {
                mTabTypes.hideTip(0);
            }
        }
    }

    @com.hwangjr.rxbus.annotation.Subscribe(tags = @com.hwangjr.rxbus.annotation.Tag("main_third_login"), thread = EventThread.MAIN_THREAD)
    @SuppressLint("DefaultLocale")
    public void refreshConsultTabCount(Object event) {
        if (mTabTypes.getTabCount() == 0) {
            return;
        }
        int count = (int) messageCountHelper.getUnreadCount();
        if (count > 0) {
            if (consultantTabEnabled) {
                mTabTypes.showTip(1, count);
            }
        } else {
            if (consultantTabEnabled) {
                mTabTypes.hideTip(1);
            }
        }
    }
}
