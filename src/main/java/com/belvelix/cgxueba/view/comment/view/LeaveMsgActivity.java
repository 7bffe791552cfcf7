/*
 * Screen for writing a text reply to a topic, with an image grid below the input. start packs
 * topicId, the author's avatar URL and userId into the intent, and bindEvents reads them back,
 * shows the avatar, sets up the grid through ImagePickerHelper and creates a ReplyPublisher.
 * Tapping send builds a ReplyEvent from the trimmed text and the two ids and hands it to the
 * publisher. When publishing succeeds, the callback opens CommentActivity for the same topic and
 * closes this screen, while picker results from onActivityResult are forwarded to the helper.
 */
package com.belvelix.cgxueba.view.comment.view;

import app.community.ImagePickerHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.view.BaseLoadingView;

import apiconfig.ApiClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;

import app.util.ViewUtils;

import event.ReplyEvent;

import app.image.ImageLoader;

import net.evmedor.androidbaseconfig.view.BaseActivity;

import app.community.reply3.ReplyPublisher;

/**
 * 留言页面
 */
public class LeaveMsgActivity extends BaseActivity implements BaseLoadingView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.leave_msg_rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.iv_head_img)
    ImageView mIvHeadImg;

    @BindView(R.id.leave_msg_et_input)
    EditText mEtInput;

    @BindView(R.id.leave_msg_rcv_pic)
    RecyclerView mRcvPic;

    /**
     * Read from the intent in bindEvents; -1 when the extra was not supplied.
     */
    private int topicId;
    private int userId;

    private ImagePickerHelper picker;
    private ReplyPublisher publisher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leavemsg;
    }

    public static void start(Context context, int topicId, String authorHeadImgUrl, int userId) {
        Intent intent = new Intent(context, LeaveMsgActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("headImgUrl", authorHeadImgUrl);
        intent.putExtra("userId", userId);
        BaseActivity.startActivitySafely(context, intent);
    }

    @Override
    protected void initComponents() {
        // The helper is also stored in the inherited presenter field. initRecyclerView relies on
        // picker already being set here.
        presenter = picker = new ImagePickerHelper(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initData() {
        // Returning false leaves the touch for the EditText to handle normally; the handler only
        // changes whether the parent may intercept.
        mEtInput.setOnTouchListener((v, event) -> {
            handleEditTouch(v, event);
            return false;
        });
    }

    private boolean handleEditTouch(View v, MotionEvent event) {
        // While the input can scroll its own text, the parent is asked not to take the gesture,
        // and on ACTION_UP interception is allowed again.
        if (ViewUtils.canScroll(mEtInput)) {
            v.getParent().requestDisallowInterceptTouchEvent(true);

            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    @Override
    protected void bindEvents() {
        topicId = getIntent().getIntExtra("topicId", -1);
        userId = getIntent().getIntExtra("userId", -1);
        String headImgUrl = getIntent().getStringExtra("headImgUrl");
        if (!TextUtils.isEmpty(headImgUrl)) {
            mIvHeadImg.setVisibility(View.VISIBLE);
            ImageLoader.loadRoundedUrl(activity, mIvHeadImg, ApiClient.resolveImageUrl(headImgUrl));
        } else {
            // INVISIBLE rather than GONE keeps the avatar's space in the layout when no URL was
            // passed.
            mIvHeadImg.setVisibility(View.INVISIBLE);
        }

        mTvTitle.setText(R.string.title_leave_msg);

        initRecyclerView();

        publisher = new ReplyPublisher(this, this);

        // On success the user goes to the comment list for this topic, and finish removes this
        // form so back does not return to it.
        publisher.setCallback(new ReplyPublisher.PublishCallbackAdapter() {
            @Override
            public void onPublished(ReplyEvent event) {
                CommentActivity.start(activity, userId, topicId, false);
                finish();
            }
        });
    }

    protected void initRecyclerView() {
        // Three-column grid with the add button hidden. Nested scrolling is off, so the grid moves
        // with the page instead of scrolling by itself.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        mRcvPic.setLayoutManager(layoutManager);

        picker.setupRecycler(mRcvPic);
        picker.setShowAddButton(false);
        mRcvPic.setNestedScrollingEnabled(false);
    }

    @OnClick({R.id.ibtn_back})
    public void clickBack() {
        finish();
    }

    @OnClick({R.id.tv_send})
    public void clickSend() {
        // Taps in quick succession are ignored by the base helper's fast-click check.
        if (helper.isFastClick("clickPublish")) {
            return;
        }

        ReplyEvent replyEvent = new ReplyEvent();
        replyEvent.setUserId(userId);
        replyEvent.setContent(mEtInput.getText().toString().trim());
        replyEvent.setTopicId(topicId);

        publisher.publish(replyEvent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the picker handle the results that are meant for it.
        picker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View getRootView() {
        return mRlRoot;
    }
}
