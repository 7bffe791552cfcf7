/*
 * Hosts a BaseCommunityMsgFragment for one message category. handleIntent reads categoryType from
 * a deep-link URI query or an intent extra, defaulting to 90. loadData adds the fragment, sets the
 * title for categories 89 to 92 and puts a read-all button in the toolbar. That button does not
 * call the fragment directly; it posts categoryType on RxBus, and the fragment whose cmd matches
 * shows the confirm dialog. Leaving by the back button or the left toolbar item opens the home
 * screen first.
 */
package com.belvelix.cgxueba.view.community_msg.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;

import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;

import app.util2.UrlRouter;

/**
 * <p>
 * Description:社区消息单列表activity
 */
public class SingleCommunityMsgActivity extends BaseFragmentActivity {
    /**
     * 消息列表一级类型
     */
    private int categoryType;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.llTbRight)
    LinearLayout mLlTbRight;

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    /**
     * 重写父类方法
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_msg_layout;
    }

    /**
     * 重写父类方法
     */
    @Override
    protected void loadData() {
        // categoryType becomes the fragment's cmd, which must equal the read-all event's payload
        // for the fragment to react.
        BaseCommunityMsgFragment communityFragment = BaseCommunityMsgFragment.newInstance(categoryType);

        showFragment(R.id.flContent, communityFragment, false);
        // Any other category value leaves the title as the layout set it.
        switch (categoryType) {
            case 89:
                mTvTitle.setText(R.string.push_message_category_dynamic);
                break;
            case 90:
                mTvTitle.setText(R.string.push_message_category_favorite);
                break;
            case 91:
                mTvTitle.setText(R.string.push_message_category_attention);
                break;
            case 92:
                mTvTitle.setText(R.string.push_message_category_someone_follow);
                break;
            default:
                break;
        }
        // When a root is given, View.inflate attaches the layout to mLlTbRight and returns that
        // root, so the button is looked up inside it.
        View view = View.inflate(activity, R.layout.layout_community_msg_read_all, mLlTbRight);
        TextView tvRightBtn = view.findViewById(R.id.tvRightBtn);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvRightBtn.getLayoutParams();
        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.top_layout_padding);
        tvRightBtn.setLayoutParams(layoutParams);

        tvRightBtn.setText(R.string.push_message_read_all);
        // setTextSize without a unit is measured in sp.
        tvRightBtn.setTextSize(12);
        tvRightBtn.setTextColor(ContextCompat.getColor(activity, R.color.cm_primary_normal));
        tvRightBtn.setBackgroundResource(R.drawable.shape_bg_community_msg_read_all);
        tvRightBtn.setHeight(getResources().getDimensionPixelSize(R.dimen.push_msg_read_all_height));
        tvRightBtn.setPadding(getResources().getDimensionPixelSize(R.dimen.push_msg_read_all_padding), 0, getResources().getDimensionPixelSize(R.dimen.push_msg_read_all_padding), 0);
        tvRightBtn.setGravity(Gravity.CENTER);
        // A tap is sent out as an RxBus event rather than as a direct call to the fragment.
        tvRightBtn.setOnClickListener(v -> postReadAllEvent(v));

    }

    /**
     * 点击顶部菜单事件
     */
    @OnClick({R.id.tvLeft})
    public void clickBack() {
        // Uses the same exit path as onBackPressed: open the home screen, then close this page.
        UrlRouter.openHome(activity);
        finish();
    }


    @Override
    public void onBackPressed() {
        UrlRouter.openHome(activity);
        super.onBackPressed();
    }

    /**
     * 启动单社区消息的页面(指定一级类型)
     *
     * @param context
     */
    public static void start(Context context, int categoryType) {
        // Returns without starting anything when requireLogin reports true.
        if (UrlRouter.requireLogin(context))
            return;

        Intent intent = new Intent(context, SingleCommunityMsgActivity.class);
        intent.putExtra("categoryType", categoryType);
        BaseFragmentActivity.startActivityWithAnim(context, intent);
    }

    @Override
    protected void handleIntent() {
        super.handleIntent();
        // A data URI takes priority over the extra, and a missing or non-numeric query value falls
        // back to 90. For example, categoryType=91 gives 91 and categoryType=abc gives 90.
        Uri uri = getIntent().getData();
        if (uri != null) {
            String categoryTypeStr = uri.getQueryParameter("categoryType");

            if (!TextUtils.isEmpty(categoryTypeStr)) {
                try {
                    categoryType = Integer.parseInt(categoryTypeStr);
                } catch (NumberFormatException e) {
                    categoryType = 90;
                }

            } else {
                categoryType = 90;
            }
        } else {
            categoryType = getIntent().getIntExtra("categoryType", 90);
        }
    }

    private void postReadAllEvent(View view) {
        // The payload is this page's categoryType; BaseCommunityMsgFragment.clickReadAll ignores
        // the event unless it equals the fragment's cmd.
        com.hwangjr.rxbus.RxBus.get().post("community_msg_click_read_all",categoryType);
    }

    public int getCategoryType() {
        return categoryType;
    }
}
