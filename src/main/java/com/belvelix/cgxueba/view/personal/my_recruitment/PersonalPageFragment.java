/*
 * Shows the recruitment menu: seven tab entries, a resume link and a back button. Each tab click
 * is first checked by ClickUtils.isFastClick and then passes its code to switchTab. switchTab may
 * ask the TabChangeListener to show the matching list, and the code is then recorded in
 * selectedTab. Company codes are 10–12 and post codes are 20–23, which match
 * MyRecruitmentActivity.createFragment.
 */
package com.belvelix.cgxueba.view.personal.my_recruitment;

import app.util.ClickUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.webview.WebViewActivity;

import app.base.CoreFragment;

import app.session.UserSession;

import java.util.List;

import net.evmedor.retrofit.bean.res.UserInfo;

public class PersonalPageFragment extends CoreFragment {
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private TabChangeListener listener;

    /**
     * Last clicked tab code, -1 before any click, and passed on as oldTab. For example, a first
     * click on tv_collected_company reports (-1, 10).
     */
    private int selectedTab = -1;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_page;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindViews(View view) {
        mTvTitle.setText(R.string.my_recruitment);
    }


    @Override
    protected void initViews() {

    }

    private void switchTab(int tab) {
        // The listener is called only when this fragment's child fragment manager holds no
        // PersonalCompanyFragment or PersonalPostFragment.
        List<Fragment> fragments = this.getChildFragmentManager().getFragments();
        boolean isChildFragmentInited = false;
        for (Fragment fragment : fragments) {
            if (fragment instanceof PersonalCompanyFragment
                    || fragment instanceof PersonalPostFragment
            ) {
                isChildFragmentInited = true;
                break;
            }
        }

        if (!isChildFragmentInited) {
            if (listener != null) {
                listener.onTabChanged(selectedTab, tab);
            }
        }
    }

    @OnClick(R.id.tv_collected_company)
    public void clickCollectedCompany() {
        // All seven tab handlers pass the same key "changeFragment" to ClickUtils.isFastClick, so
        // the check is shared across the tabs rather than kept per tab.
        if (ClickUtils.isFastClick("changeFragment")) {
            return;
        }
        switchTab(10);
        // selectedTab is updated after switchTab so the listener receives the previous code as
        // oldTab, and it is updated even when the listener was not called.
        selectedTab = 10;
    }

    @OnClick(R.id.tv_evaluated_company)
    public void clickEvaluatedCompany() {
        if (ClickUtils.isFastClick("changeFragment")) {
            return;
        }
        switchTab(11);
        selectedTab = 11;
    }

    @OnClick(R.id.tv_cannot_see_resume_company)
    public void clickCannotSeeResumeCompany() {
        if (ClickUtils.isFastClick("changeFragment")) {
            return;
        }
        switchTab(12);
        selectedTab = 12;
    }

    @OnClick(R.id.tv_communicated_post)
    public void clickCommunicatedPost() {
        if (ClickUtils.isFastClick("changeFragment")) {
            return;
        }
        switchTab(20);
        selectedTab = 20;
    }

    @OnClick(R.id.tv_sended_post)
    public void clickSendedPost() {
        if (ClickUtils.isFastClick("changeFragment")) {
            return;
        }
        switchTab(21);
        selectedTab = 21;
    }

    @OnClick(R.id.tv_collected_post)
    public void clickCollectedPost() {
        if (ClickUtils.isFastClick("changeFragment")) {
            return;
        }
        switchTab(22);
        selectedTab = 22;
    }

    @OnClick(R.id.tv_invited_post)
    public void clickInvitedPost() {
        if (ClickUtils.isFastClick("changeFragment")) {
            return;
        }
        switchTab(23);
        selectedTab = 23;
    }

    @OnClick(R.id.tv_resume)
    public void clickResume() {
        UserInfo userInfo = UserSession.getInstance().getUser();
        // Opens the resume page for the current user, built as a relative path with the user id as
        // beWatchedUserId.
        WebViewActivity.startWithTitle(hostActivity, "Resume?beWatchedUserId=" + userInfo.getUserId(), "我的简历", false);
    }

    @OnClick(R.id.ll_reback)
    public void clickReback() {
        // Finishes the whole activity, unlike the list fragments, whose back button goes through
        // RetryListener.
        hostActivity.finish();
    }

    public void setListener(TabChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by MyRecruitmentActivity, which creates and shows the list for newTab.
     */
    public interface TabChangeListener {
        void onTabChanged(int oldTab, int newTab);
    }

}
