/*
 * Shows rich text whose link clicks post an input-layout state event on the app data bus and then
 * open the URL in WebViewActivity.
 */
package com.belvelix.cgxueba.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.belvelix.cgxueba.view.webview.WebViewActivity;

import event.CommunityEvents;

import app.bus.AppDataManager;

import net.evmedor.androidbaseconfig.widget.rich.RichTextView;

/**
 *  解析富文本的TextView
 */
public class CustomRichTextView extends RichTextView {
    public CustomRichTextView(Context context) {
        // Delegates so that both constructors install the link handler.
        this(context, null);
    }

    public CustomRichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupUrlClick();
    }

    private void setupUrlClick(){
        setOnUrlClickListener(this::openUrl);
    }

    private void openUrl(String url){
        // The event is posted before the web page is started.
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.INPUT_LAYOUT_STATE);
        WebViewActivity.startByUrl(getContext(),url);
    }
}
