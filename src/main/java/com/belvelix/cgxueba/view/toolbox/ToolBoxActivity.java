/*
 * Builds a permission-driven tool grid for the signed-in user and routes taps either to native
 * screens or to a web page. addGroupViews reads the user's purview groups and purviews and lays
 * out one captioned block per group, with items filling rows of three columns. Each item's click
 * goes to onPurviewClick, keyed by the purview id stored as the view tag. screenWidth, set in
 * initComponents, sizes every cell and divider, so it must be set before bindEvents builds the
 * grid. The activity stays registered with AppDataManager while alive, and a "tool_box_handler"
 * event with value 6 clears and rebuilds the grid.
 */
package com.belvelix.cgxueba.view.toolbox;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.teaching_service.view.TeachingServiceActivity;
import com.belvelix.cgxueba.view.toolbox.view.RecruitmentActivity;
import com.belvelix.cgxueba.view.toolbox.view.SchoolAreaSettingsActivity;
import com.belvelix.cgxueba.view.toolbox.view.SignUpActivity;
import com.belvelix.cgxueba.view.toolbox.view.SignupStuListActivity;
import com.belvelix.cgxueba.view.webview.WebViewActivity;

import app.util.ActivityHelper;
import util.ScreenUtils;

import app.database.MessagePushCheckDao;

import app.bus.AppDataManager;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import app.session.UserSession;

import app.util2.UrlRouter;

import java.util.List;

import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.res.ActionGroup;
import net.evmedor.retrofit.bean.res.Purview;
import net.evmedor.retrofit.bean.res.PurviewAction;
import net.evmedor.retrofit.bean.res.PurviewData;
import net.evmedor.retrofit.bean.res.User;

public class ToolBoxActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_body)
    LinearLayout mBodyLLayout;
    /**
     * Screen width in pixels. Every cell width, the cell height (width / 9) and the horizontal
     * divider length derive from it, so a zero value yields zero-sized views.
     */
    private int screenWidth;

    /**
     * Each group becomes a vertical block: its caption, a top divider, then horizontal rows
     * separated by dividers, then a bottom divider. Items are matched to a group by the action's
     * group id, and rows fill left to right by column span. With no user, no purview data or no
     * purview list, nothing is added.
     */
    private void addGroupViews() {
        User user = UserSession.getInstance().getUser();
        if (user == null || user.getPurviewData() == null || user.getPurviewData().getPurviews() == null) {
            return;
        }
        PurviewData purviewData = user.getPurviewData();
        List<ActionGroup> groups = purviewData.getGroups();
        int mColumns = 3;
        List<Purview> purviews = purviewData.getPurviews();
        int groupSize = groups.size();
        // Groups are handled in list order, so the screen order follows getGroups().
        for (int i = 0; i < groupSize; i++) {
            LinearLayout rowLLayout = new LinearLayout(activity);
            rowLLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            rowLLayout.setOrientation(LinearLayout.VERTICAL);
            View view = View.inflate(activity, R.layout.item_tool_box_group, null);
            TextView tvGroupCaption = view.findViewById(R.id.tv_group_caption);
            tvGroupCaption.setText(groups.get(i).getCaption());
            rowLLayout.addView(tvGroupCaption);
            LinearLayout layout = new LinearLayout(activity);
            layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(createHorizontalLine());
            LinearLayout currentLayout = new LinearLayout(activity);
            currentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            currentLayout.setOrientation(LinearLayout.HORIZONTAL);
            layout.addView(currentLayout);
            // count holds the spans already used in the current row. hasItem records whether the
            // group received any cell, since groups without one are left off the screen.
            int count = 0;
            int purviewSize = purviews.size();
            boolean hasItem = false;
            // Every purview is rescanned for every group, so a purview appears under whichever
            // group its action names, and items keep purview-list order inside a group.
            for (int j = 0; j < purviewSize; j++) {
                //过滤掉移动端招聘入口
                if (purviews.get(j).getPurviewId() == 25) {
                    continue;
                }
                PurviewAction action = purviews.get(j).getAction();
                if (action == null) {
                    continue;
                }
                // Actions with a span of zero or less are ignored and never reach
                // createPurviewItem.
                if (action.getGroupId() == groups.get(i).getGroupId()
                        && action.getColumnSpan() > 0) {
                    hasItem = true;
                    count += action.getColumnSpan();

                    // 超出一行的列数或要求换行时，开启新的一行
                    if (count > mColumns || action.isInNewRow()) {
                        layout.addView(createHorizontalLine());
                        currentLayout = new LinearLayout(activity);
                        currentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        currentLayout.setOrientation(LinearLayout.HORIZONTAL);
                        layout.addView(currentLayout);
                        count = action.getColumnSpan();
                    }
                    currentLayout.addView(createPurviewItem(action, purviews.get(j)));
                    // Every cell is followed by a 1dp vertical divider, including the last cell in
                    // a row.
                    currentLayout.addView(createVerticalLine());
                }
            }
            // The bottom divider is appended only after the rows, so it sits below the last row.
            if (hasItem) {
                rowLLayout.addView(layout);
                layout.addView(createHorizontalLine());
                mBodyLLayout.addView(rowLLayout);
            }
        }
    }

    private View createHorizontalLine() {
        View vLine = new View(activity);
        vLine.setBackgroundResource(R.color.button_disabled_bg_gray);
        vLine.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, ScreenUtils.dp2px(activity, 1)));
        return vLine;
    }

    /**
     * Cell width depends on span. Worked for screenWidth 1080 and a 1dp line of 3px: span 3 gives
     * 1080, span 2 gives (1080 - 6) * 2 / 3 + 3 = 719, and any other span gives (1080 - 6) / 3 =
     * 358. Height is 1080 / 9 = 120. The purview id goes into the tag for onPurviewClick.
     */
    private TextView createPurviewItem(PurviewAction action, Purview purviewApp) {
        int vLineWidth = ScreenUtils.dp2px(activity, 1);
        View view = View.inflate(activity, R.layout.item_tool_box, null);
        TextView tvPurview = view.findViewById(R.id.tv_app);
        tvPurview.setHeight(screenWidth / 9);
        if (action.getColumnSpan() == 3) {
            tvPurview.setWidth(screenWidth);
        } else if (action.getColumnSpan() == 2) {
            tvPurview.setWidth((screenWidth - vLineWidth * 2) * 2 / 3 + vLineWidth);
        } else {
            tvPurview.setWidth((screenWidth - vLineWidth * 2) / 3);
        }
        tvPurview.setText(purviewApp.getCaption());
        tvPurview.setTag(purviewApp.getPurviewId());
        tvPurview.setOnClickListener(v -> onPurviewClick(action, purviewApp, v));
        return tvPurview;
    }

    private View createVerticalLine() {
        View vLine = new View(activity);
        vLine.setBackgroundResource(R.color.button_disabled_bg_gray);
        vLine.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.dp2px(activity, 1), screenWidth / 9));
        return vLine;
    }

    private void onPurviewClick(PurviewAction action, Purview purviewApp, View v) {
        // The tag set in createPurviewItem is unboxed back to the purview id. Ids 21, 22, 23, 25
        // and 26 open dedicated screens; any other id opens the action's URL in a web view titled
        // with the purview caption.
        int id = (int) v.getTag();
        if (id == 25) {
            // 移动端主页招聘
            RecruitmentActivity.start(activity);
        } else if (id == 21) {
            // 院校管理
            SchoolAreaSettingsActivity.start(activity);
        } else if (id == 22) {
            // 报名设置
            SignUpActivity.startNew(activity);
        } else if (id == 23) {
            // 报名信息
            SignupStuListActivity.start(activity);
        } else if (id == 26) {
            //教学服务管理
            TeachingServiceActivity.launch(activity);
        } else {
            WebViewActivity.startWithTitle(activity, action.getUrl(), purviewApp.getCaption(), false);
        }
    }

    /**
     * When UrlRouter.requireLoginForIntent returns true, this method starts nothing; otherwise the
     * intent is launched through startActivitySafely.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ToolBoxActivity.class);
        if (UrlRouter.requireLoginForIntent(context, intent)) {
            return;
        }
        startActivitySafely(context, intent);
    }

    @Override
    protected void initComponents() {
        screenWidth = ScreenUtils.getScreenWidth(activity);
        // Falls back to measuring with this when the first measurement is not positive.
        screenWidth = screenWidth > 0 ? screenWidth : ScreenUtils.getScreenWidth(this);
        // Registration lets dealReceiveMsg receive bus events; onDestroy undoes it.
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void bindEvents() {
        mTvTitle.setText(R.string.tool_box_tv);

        // Relies on screenWidth having been set in initComponents.
        addGroupViews();
    }

    @Override
    protected void initData() {

    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("tool_box_handler")})
    public void dealReceiveMsg(Integer dataID) {
        // Only the value 6 triggers a rebuild; other values are ignored. Clearing first keeps the
        // rebuild from duplicating the group blocks.
        if (dataID == 6) {
            mBodyLLayout.removeAllViews();
            addGroupViews();
        }
    }

    @Override
    public void onBackPressed() {
        // Opens the home screen before the default back handling finishes this activity, so
        // leaving the tool box lands on home. The title bar's back button also goes through here.
        UrlRouter.openHome(this);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Failures while unregistering are swallowed so that super.onDestroy always runs.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    @Override
    protected void dispatchIntent() {
        super.dispatchIntent();
        // Only launches carrying a data URI are treated as external. For those, the helper handles
        // the launch, and the URI's "identify" query value is saved with a true flag in
        // MessagePushCheckDao.
        Uri data = getIntent().getData();
        if (data != null) {
            ActivityHelper.handleExternalLaunch(this);
            new MessagePushCheckDao(this).save(data.getQueryParameter("identify"), true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_box;
    }

    @OnClick(R.id.rl_reback)
    public void reback(View view) {
        onBackPressed();
    }

}
