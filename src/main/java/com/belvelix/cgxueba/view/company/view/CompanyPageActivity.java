/*
 * Shows one company's profile page: a header with logo, name, type, staff count and website, an
 * address list, phone and email contact rows, and two tabs holding an introduction fragment and a
 * job list. initViews creates the presenter. loadData then builds the toolbar, tabs and address
 * list, all of which read from that presenter. The presenter calls back through the
 * CompanyDetailView methods (showCompanyDetail, onLoadComplete, setFollowState and others) to fill
 * the views. Contact details are unlocked through a dialog whose message and options depend on the
 * presenter's watch-way type and on which details can already be viewed. Leaving through back or
 * reback posts a collect-change event when the company ends up not followed.
 */
package com.belvelix.cgxueba.view.company.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import app.common.UrlConfig;

import com.flyco.tablayout.SlidingTabLayout;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.webview.WebViewActivity;

import util.ScreenUtils;

import app.image.ImageLoader;

import app.bus.AppDataManager;

import app.util2.Dialogs;
import app.util2.UrlRouter;

import adapter.TabPagerAdapter2;

import job.presenter.CompanyDetailPresenter;

import app.company.view.CompanyDetailView;

import app.dialog2.SharePopup;
import app.dialog2.ShareDialog;

import app.popup.OptionItem2;

import app.popup2.SharePopup2;

import event.FocusChangeEvent;

import share.ShareHelper;

import scroller.FixedSpeedScroller;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;
import net.evmedor.retrofit.bean.res.CompanyDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司主页
 */

public class CompanyPageActivity extends BaseFragmentActivity implements CompanyDetailView {

    @BindView(R.id.container)
    LinearLayout mRootView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_toolbar_right)
    LinearLayout mLlToolbarRight;
    @BindView(R.id.iv_company_icon)
    ImageView mIvCompanyIcon;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_company_type)
    TextView mTvCompanyType;
    @BindView(R.id.tv_company_employee_num)
    TextView mTvCompanyEmployeeNum;
    @BindView(R.id.tv_company_url)
    TextView mTvCompanyUrl;
    @BindView(R.id.rcv_address)
    RecyclerView mRcvAddress;
    @BindView(R.id.ib_more_address)
    ImageButton mIbMoreAddress;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;
    @BindView(R.id.tv_no_result)
    TextView mTvNoResult;
    @BindView(R.id.vp_fragments)
    ViewPager mVpFragments;
    @BindView(R.id.vp_titles)
    SlidingTabLayout mVpTitles;
    @BindView(R.id.tv_contact_way_mobile)
    TextView mTvContactWayMobile;
    @BindView(R.id.tv_contact_way_email)
    TextView mTvContactWayEmail;
    /**
     * Set in initViews and also stored in the base class field; every setup step, callback and
     * click handler here reads company data through it.
     */
    private CompanyDetailPresenter presenter;

    /**
     * Set to GONE at setup and made visible only by showCompanyDetail, so the follow/share popup
     * can't be opened before company data exists.
     */
    private ImageButton toolbarRightButton;
    /**
     * Null until showCompanyDetail runs, and rebuilt on each detail load. Its first item's enabled
     * flag holds the followed state, which onPopupAction and recordCollectChange read back.
     */
    private SharePopup2 collectPopup;

    private ShareDialog copyHelper;
    /**
     * Created on the first showShareDialog call and reused afterwards.
     */
    private SharePopup shareHelper;

    private TabPagerAdapter2 pagerAdapter;
    private IntroductionFragment introductionFragment;
    /**
     * Despite its name, it holds the option strings of the last list dialog built by
     * showContactDialog; its size decides whether that dialog is rebuilt.
     */
    private List<String> addressList;
    /**
     * Kept between clicks, replaced when options of a different count arrive, and dismissed by
     * showNetworkError.
     */
    private Dialog contactDialog;

    /**
     * Flipped by clickMoreAddress; in this class it only chooses the button icon.
     */
    private boolean addressExpanded;

    @Override
    protected int getLayoutId() {
        return 2131558453;
    }

    @Override
    protected void initViews() {
        super.presenter = presenter = new CompanyDetailPresenter(this);
    }

    @Override
    protected void loadData() {
        // Both must exist before any click handler or callback runs, because showContactDialog and
        // showToast use them without null checks.
        addressList = new ArrayList<>();
        copyHelper = new ShareDialog(this, mRootView);
        setupToolbar();
        // Needs presenter.getCompanyId(), so the presenter from initViews must already be set.
        setupTabs();
        setupAddressList();

        mTvNoResult.setText(2131820784);
    }

    private void setupCollectPopup(boolean followed) {
        collectPopup = new SharePopup2(this);
        // true means followed: onPopupAction requests the opposite of this flag, and
        // recordCollectChange treats false as unfollowed.
        collectPopup.setFirstItemEnabled(followed);
        collectPopup.setOnItemClickListener((position, option) -> onPopupAction(position, option));
    }

    private void setupAddressList() {
        // showLastDivider puts a divider under the final address row as well.
        mRcvAddress.addItemDecoration(new DividerDecoration.Builder(this)
                .setHeight(6)
                .showLastDivider()
                .setColorRes(2131100097)
                .build());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRcvAddress.setLayoutManager(layoutManager);

        // The presenter supplies and owns the adapter, so address rows are filled from its data,
        // not from this class.
        presenter.setupAdapter(mRcvAddress);
    }

    private void setupToolbar() {
        mTvTitle.setText(2131820785);
        View.inflate(this, 2131558989, mLlToolbarRight);
        toolbarRightButton = mLlToolbarRight.findViewById(R.id.ib_toolbar);
        toolbarRightButton.setImageResource(2131624431);
        toolbarRightButton.setVisibility(View.GONE);
        // A click before details load reaches the null check in onToolbarRightClick and shows a
        // toast instead of a popup.
        toolbarRightButton.setOnClickListener(v -> onToolbarRightClick(v));
    }

    private void onToolbarRightClick(View v) {
        if (collectPopup == null) {
            showShortToast(getString(2131820865));
            return; 
        }
        collectPopup.showAsDropDown(v);
    }

    private void setupTabs() {
        // showCompanyDetail later replaces both titles, the second with a string formatted with
        // the job count.
        String[] titles = {getString(2131821156), getString(2131821507)};
        introductionFragment = new IntroductionFragment();
        Fragment postFragment = CompanyPostFragment.newInstance(presenter.getCompanyId());
        List<Fragment> pages = new ArrayList<>();
        pages.add(introductionFragment);
        pages.add(postFragment);

        pagerAdapter = new TabPagerAdapter2(getSupportFragmentManager(), pages, titles);
        mVpFragments.setAdapter(pagerAdapter);

        // Each of the two tabs gets half the screen width, converted from px to dp.
        mVpTitles.setTabWidth(ScreenUtils.px2dp(this, (float) ScreenUtils.getScreenWidth(this) / 2));
        mVpTitles.setViewPager(mVpFragments);

        FixedSpeedScroller.attach(activity, mVpFragments);
    }

    @OnClick(R.id.tv_reback)
    public void clickReback(View view) {
        // The event is posted before finish, while the presenter still holds the company id.
        recordCollectChange();
        finish();
    }

    @OnClick(R.id.tv_refresh)
    public void clickRefresh(View view) {
        // Hides the error panel before retrying, so the new result decides which panel shows.
        mRlNetError.setVisibility(View.GONE);
        presenter.loadDetail();
    }

    @OnClick(R.id.tv_contact_way_mobile)
    public void clickContactWayMobile() {
        if (actionThrottle.isFastClick("clickContactWayMobile")) {
            return;
        }
        // options stays null for watch-way type 1, which makes showContactDialog use a plain
        // confirm dialog. For other types the list holds three entries (phone, email, both) when
        // an email exists and can't yet be viewed; otherwise it holds only the phone entry.
        List<String> options = null;
        if (presenter.getWatchWayType() != 1) {
            options = new ArrayList<>();
            options.add("单独购买电话：支付2学霸币");
            if (!TextUtils.isEmpty(presenter.getCompanyEmail()) && !presenter.canWatchEmail()) {
                options.add("单独购买邮箱：支付2学霸币");
                options.add("同时购买电话和邮箱：支付3学霸币");
            }
        }
        showContactDialog(options);

    }

    @OnClick(R.id.tv_contact_way_email)
    public void clickContactWayEmail() {
        if (actionThrottle.isFastClick("clickContactWayEmail")) {
            return;
        }
        // Same rule as the phone row, but the list holds only the single email entry.
        List<String> options = null;
        if (presenter.getWatchWayType() != 1) {
            options = new ArrayList<>();
            options.add("单独购买邮箱：支付2学霸币");
        }
        showContactDialog(options);
    }

    @OnClick(R.id.tv_company_url)
    public void clickCompanyUrl(View view) {
        // The displayed website text is used as the URL to open.
        WebViewActivity.startByUrl(this, ((TextView) view).getText().toString());
    }

    @OnClick(R.id.ib_more_address)
    public void clickMoreAddress(View v) {
        addressExpanded = !addressExpanded;
        if (addressExpanded) {
            ((ImageButton) v).setImageResource(2131624367);
        } else {
            ((ImageButton) v).setImageResource(2131624366);
        }
    }

    @OnLongClick(R.id.tv_company_name)
    public boolean longClickPost(View v) {
        // Returning false leaves the long click unconsumed, so the view's own long-click handling
        // still runs.
        copyHelper.setContent(presenter.getCompanyDetail().getName());
        return false;
    }

    private void onPopupAction(int position, OptionItem2 item) {
        // Dispatches on the item's value, not its position: 0 toggles follow by requesting the
        // opposite of the current first-item flag, and 1 shares.
        switch (item.getValue()) {
            case 0:
                presenter.setFavorite(!collectPopup.isFirstItemEnabled());
                break;

            case 1:
                // The share link is communityUrl followed by the company id.
                collectPopup.share(mRootView,
                        "【绘学霸】" + presenter.getCompanyDetail().getName() + "正在招聘，有适合你的工作！",
                        getString(2131821657),
                        UrlConfig.communityUrl + presenter.getCompanyDetail().getCompanyId());
                break;
        }
    }

    /**
     * Index 2 always buys both (2). Otherwise the text decides: text with the phone word gives 0,
     * text with only the email word gives 1, and text with neither gives 2. With the three-item
     * list, indexes 0, 1 and 2 give 0, 1 and 2; the one-item email list gives 1 at index 0.
     */
    private void onContactTypeChosen(String option, int index) {
        if (index == 2 || !option.contains("电话")) {
            if (index == 2 || !option.contains("邮箱")) {
                presenter.watchContact(2);
            } else {
                presenter.watchContact(1);
            }
        } else {
            presenter.watchContact(0);
        }
    }

    private void recordCollectChange() {
        // Posts only when a popup exists and its flag is false; a followed company, or leaving
        // before details loaded, posts nothing.
        if (collectPopup != null && !collectPopup.isFirstItemEnabled()) {
            FocusChangeEvent event = new FocusChangeEvent();
            event.setFollowed(false);
            event.setId(presenter.getCompanyId());
            AppDataManager.getInstance().post("personal_change_company_collect", event);
        }
    }

    @SuppressLint("DefaultLocale")
    private void showContactDialog(List<String> options) {
        String message;
        switch (presenter.getWatchWayType()) {
            case 1:
                // Remaining free views are 5 minus the number used: with 2 used, the message shows
                // 3.
                message = String.format("您是我们的学生，今天还可免费查看%d个公司的联系方式，是否确认查看？", 5 - presenter.getStudentFreeWatchContactNum());
                break;

            case 2:
                message = "您的免费机会用完了，需要购买联系方式：";
                break;

            default:
                message = "您还不是我们的学生，需要购买联系方式：";
                break;
        }

        // With no options, a confirm dialog is built once and then reused. A list dialog is
        // rebuilt only when the option count differs from the cached list, so a list of the same
        // size reopens the existing dialog with its earlier message.
        if (options == null) {
            if (contactDialog == null) {
                // Confirming always requests both details through onDialogConfirm, which calls
                // watchContact(2).
                contactDialog = Dialogs.createConfirmDialogDefault(activity, message, v -> onDialogConfirm(v));
            }
        } else if (addressList.size() != options.size()) {
            addressList.clear();
            addressList.addAll(options);
            contactDialog = Dialogs.createListDialogNoDefault(activity, message, options, (option, which) -> onContactTypeChosen(option, which));
        }
        contactDialog.show();
    }

    public static void start(Context context, int id) {
        Intent intent = new Intent(context, CompanyPageActivity.class);
        intent.putExtra("id", id);

        // When requireLoginForIntent returns true, nothing is started from here.
        if (UrlRouter.requireLoginForIntent(context, intent)) {
            return;
        }

        startActivityWithAnim(context, intent);
    }

    @Override
    public void showCompanyDetail(CompanyDetail company) {
        // Refreshes the contact rows from presenter data before the rest of the header is filled.
        onLoadComplete();
        mCoordinatorLayout.setVisibility(View.VISIBLE);
        mRlNoResult.setVisibility(View.GONE);
        toolbarRightButton.setVisibility(View.VISIBLE);
        // A new popup is built on every detail load, carrying the server's collected state.
        setupCollectPopup(company.isHasCollected());

        // Titles are swapped in place, and the tab strip is told to redraw them.
        pagerAdapter.setTitles(new String[]{
                getString(2131821156),
                getString(2131821509, company.getJobsCount())
        });
        mVpTitles.notifyDataSetChanged();

        ImageLoader.loadUrl(activity, mIvCompanyIcon, company.getHeadPortrait(), (byte) 2);

        mTvCompanyName.setText(company.getName());
        mTvCompanyType.setText(company.getType());
        mTvCompanyEmployeeNum.setText(getString(2131821458, company.getStaffNumber()));
        // An empty website hides the row; a non-empty one becomes the URL opened by
        // clickCompanyUrl.
        if (TextUtils.isEmpty(company.getWebsite())) {
            mTvCompanyUrl.setVisibility(View.GONE);
        } else {
            mTvCompanyUrl.setText(company.getWebsite());
        }
        introductionFragment.bindIntroductions(company.getCompanyIntroduction(), company.getProductIntroduction(), company.getSeniorIntroduction());
    }

    @Override
    public void showShareDialog(String shareContent, String shareUrl) {
        // Checks availability before the popup is created, so an unavailable share never allocates
        // it.
        if (!SharePopup.isShareAvailable(this)) {
            showToast(2131821488);
            return;
        }

        if (shareHelper == null) {
            shareHelper = new SharePopup(this);
        }
        shareHelper.showShare(mRootView, shareContent, shareUrl);
    }

    @Override
    public void showNetworkError() {
        // The dialog may never have been built, hence the null check.
        if (contactDialog != null) {
            contactDialog.dismiss();
        }
    }

    private void onDialogConfirm(View view) {
        // The confirm dialog has no choices, so it always requests code 2.
        presenter.watchContact(2);
    }

    @Override
    public void setFollowState(boolean followed) {
        // Expects showCompanyDetail to have created collectPopup first.
        collectPopup.setFirstItemEnabled(followed);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setNoResultVisibility(int position) {
        // The argument goes straight to setVisibility, so it must be View.VISIBLE, INVISIBLE or
        // GONE.
        mRlNoResult.setVisibility(position);
    }

    @Override
    public void setNetErrorVisibility(int position) {
        mRlNetError.setVisibility(position);
    }

    @Override
    public void showEmpty() {
        // Like setFollowState, this expects collectPopup to exist.
        collectPopup.dismiss();
    }

    @Override
    public void showToast(String content) {
        // Toast requests from the presenter go to copyHelper instead of a toast.
        copyHelper.setContent(content);
    }

    @Override
    public void onLoadComplete() {
        // Phone row: hidden when there is no number; disabled and showing the number once it can
        // be viewed; otherwise clickable, with one label when email is absent or already viewable
        // and another when both are still locked.
        if (!TextUtils.isEmpty(presenter.getCompanyMobile())) {
            mTvContactWayMobile.setVisibility(View.VISIBLE);
            if (presenter.canWatchMobile()) {
                mTvContactWayMobile.setEnabled(false);
                mTvContactWayMobile.setText(String.format("联系电话：%s", presenter.getCompanyMobile()));
            } else if (TextUtils.isEmpty(presenter.getCompanyEmail()) || presenter.canWatchEmail()) {
                mTvContactWayMobile.setEnabled(true);
                mTvContactWayMobile.setText(2131820723);
            } else {
                mTvContactWayMobile.setEnabled(true);
                mTvContactWayMobile.setText(2131820721);
            }
        } else {
            mTvContactWayMobile.setVisibility(View.GONE);
        }

        // Email row: same pattern, except that when both are locked it is hidden, which leaves the
        // phone row's three-option list to offer the email and combined purchases.
        if (!TextUtils.isEmpty(presenter.getCompanyEmail())) {
            mTvContactWayEmail.setVisibility(View.VISIBLE);
            if (presenter.canWatchEmail()) {
                mTvContactWayEmail.setEnabled(false);
                mTvContactWayEmail.setText(String.format("联系邮箱：%s", presenter.getCompanyEmail()));
            } else if (TextUtils.isEmpty(presenter.getCompanyMobile()) || presenter.canWatchMobile()) {
                mTvContactWayEmail.setEnabled(true);
                mTvContactWayEmail.setText(2131820722);
            } else {
                mTvContactWayEmail.setVisibility(View.GONE);
            }
        } else {
            mTvContactWayEmail.setVisibility(View.GONE);
        }
    }

    /**************************
     *
     * Activity
     *
     * ***********************/

    @Override
    public void onBackPressed() {
        // Same exit path as the reback button, so the collect-change event is posted either way.
        recordCollectChange();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the base class so share results reach ShareHelper.
        ShareHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Releases the popup's share helper before the base teardown; the popup is null if details
        // never loaded.
        if (collectPopup != null) {
            collectPopup.releaseShareHelper();
        }
        super.onDestroy();
    }
}
