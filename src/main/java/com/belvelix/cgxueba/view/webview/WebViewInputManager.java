/*
 * Links the comment input layout of WebViewActivity to the page's JavaScript through bus events.
 * It registers itself with AppDataManager when built, so release must be called to unregister it
 * and remove the activity's layout listener. A send event is checked, turned into JSON and passed
 * to the page's newVM.AcceptReplyData. A visibility event either opens the input with a draft, or
 * hides it and tells the page to show its bottom box.
 */
package com.belvelix.cgxueba.view.webview;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.input.CommunityInputLayout;

import app.bus.AppDataManager;

import app.session.UserSession;

import event.InputEvent;
import event.ReplyEvent;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import json.JsonUtils;

/**
 * WebView 输入框
 */
class WebViewInputManager {
    private final WebViewActivity activity;
    private final CommunityInputLayout inputLayout;
    private final View contentView;

    WebViewInputManager(WebViewActivity activity, CommunityInputLayout inputLayout, View httpErrorView) {
        this.activity = activity;
        this.inputLayout = inputLayout;
        this.contentView = httpErrorView;
        // This tag must match the @Tag on sendReply, or sent comments never reach it.
        this.inputLayout.setSendSubscribeTag("webview_send_comment");
        AppDataManager.getInstance().register(this);
        // Posted to the view's queue, so the mention option is turned off after the constructor
        // returns.
        inputLayout.post(this::disableAtMention);
    }

    void release() {
        // Any exception from unregistering is swallowed, so release still goes on to remove the
        // layout listener.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {
        }
        this.inputLayout.removeLayoutListener(activity);
    }

    @Subscribe(tags = @Tag("webview_send_comment"), thread = EventThread.MAIN_THREAD)
    public void sendReply(ReplyEvent data) {
        // Events are ignored while the activity reports a hidden state.
        if (activity.isHiddenState()) {
            return;
        }
        // Content is trimmed before the length check: "  abc " trims to "abc", length 3, and shows
        // the toast instead of sending.
        if (data.getContent().trim().length() < 4) {
            activity.showShortToast(activity.getString(R.string.text_please_input_more_content));
            return;
        }
        SendCommentToWeb fetchParam = new SendCommentToWeb();
        fetchParam.id = data.getId();
        fetchParam.replyId = data.getReplyId();
        fetchParam.content = data.getContent();
        fetchParam.userId = UserSession.getInstance().getUserId();
        fetchParam.isSecondReply = data.isSecondReply();
        fetchParam.replyType = data.getReplyType();
        activity.callJsWithQuotedArgs("newVM.AcceptReplyData", JsonUtils.toJson(fetchParam));
    }

    @Subscribe(tags = @Tag("community_set_input_layout_visible"), thread = EventThread.MAIN_THREAD)
    public void setInputLayoutVisibility(InputEvent data) {
        if (activity.isHiddenState()) {
            return;
        }
        inputLayout.setCompleteSend(data.isCompleteSend());
        // A position of Integer.MAX_VALUE means hide; any other shows the input. The same draft
        // only reopens the keyboard, so typed text is kept.
        if (data.getPositionY() != Integer.MAX_VALUE) {
            if (inputLayout.isSameDraft(data)) {
                inputLayout.showKeyboard();
                return;
            }
            inputLayout.setDraft(data);
            contentView.setVisibility(View.VISIBLE);
            inputLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getReplyName())) {
                inputLayout.setHint(activity.getString(R.string.text_reply_to_somebody, data.getReplyName()));
            }
        } else {
            // Hiding an input that is already hidden returns early, so ShowBottomBox is not called
            // twice.
            if (inputLayout.getVisibility() == View.GONE) {
                return;
            }
            contentView.setVisibility(View.GONE);
            inputLayout.setVisibility(View.GONE);
            activity.callJs("newVM.ShowBottomBox", "");
        }
    }

    private void disableAtMention() {
        inputLayout.setEnableAt(false);
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        inputLayout.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Serialized with JsonUtils as the single quoted argument to the page's reply function.
     */
    static class SendCommentToWeb {
        int id;
        int replyId;
        String content;
        int userId;
        boolean isSecondReply;
        int replyType;
    }
}
