/*
 * Shows a list of AttendUserInfo records that start() stores in a static field before launching
 * the screen. bindEvents() sets the title, gives the RecyclerView a vertical layout, dividers and
 * margins, and feeds the stored list to an AttendUserAdapter. onDestroy() drops the list only when
 * the screen is really closing and unregisters the adapter.
 */
package com.belvelix.cgxueba.view.outsource.view;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.outsource.AttendUserAdapter;
import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.res.AttendUserInfo;

public class ApplicantActivity extends BaseActivity {

    private AttendUserAdapter adapter;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    // Handed over by start() and cleared again in onDestroy() once the screen closes
    private static ArrayList<AttendUserInfo> applicants;

    /**
     * The list travels through the static field, not the intent, so it must be assigned before
     * launching; a later call replaces it for every instance of this screen.
     */
    public static void start(Context context, ArrayList<AttendUserInfo> applicants) {
        ApplicantActivity.applicants = applicants;
        BaseActivity.startActivity(context, ApplicantActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_applicant;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvents() {

        mTvTitle.setText(R.string.outsource_applicant);

        mRcv.setLayoutManager(new LinearLayoutManager(activity));

        mRcv.addItemDecoration(new DividerDecoration.Builder(activity)
                .setHeightRes(R.dimen.os_divider_height)
                .build());

        // The cast needs the list's parent in activity_applicant to be a RelativeLayout. The top
        // margin equals one divider height, so the first row is spaced like the rest.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRcv.getLayoutParams();
        lp.leftMargin = lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.os_content_margin);
        lp.topMargin = getResources().getDimensionPixelSize(R.dimen.os_divider_height);
        mRcv.setLayoutParams(lp);

        adapter = new AttendUserAdapter(activity);
        mRcv.setAdapter(adapter);

        // applicants is null if start() was not called; a screen recreated after a rotation
        // still finds it.
        adapter.setData(applicants);
    }

    @Override
    protected void initComponents() {

    }

    @OnClick(R.id.iv_back)
    public void clickBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // A rotation destroys without finishing, which keeps the list for the recreated instance.
        if (isFinishing()) applicants = null;
        // adapter is still null if the screen is destroyed before bindEvents() ran.
        if (adapter != null) adapter.unregister();
        super.onDestroy();
    }
}
