/*
 * Connects ConsultantFragment's layout to its fields and click handlers under ButterKnife's
 * Unbinder contract. The constructor looks up each required view in the source hierarchy and casts
 * it into the matching fragment field. It also wires seven clickable views to fragment methods
 * through debouncing listeners, keeping those seven views in its own fields so unbind can detach
 * them. unbind may be called at most once: it nulls every bound fragment field, then clears each
 * listener, dropping the references that tie the views back to the fragment.
 */
package com.belvelix.cgxueba.view.home_message.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.emotionkeyboard.EmotionKeyboardLayout;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import net.evmedor.androidbaseconfig.widget.rich.RichEditText;

public class ConsultantFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    private ConsultantFragment target;

    /**
     * Each view* field holds a view that received a click listener here, kept only so unbind can
     * remove that listener; viewConvenientOperationTitle, declared at the end of the class, plays
     * the same role.
     */
    private View viewTbBack;

    private View viewPhoto;

    private View viewSend;

    private View viewEmotion;

    private View viewConvenientSendBack;

    private View viewConvenientSend;

    public ConsultantFragment_ViewBinding(final ConsultantFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
        // absent or the view has another type, so a layout lacking any of these ids fails here
        // instead of leaving a null field.
        target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // Views that are both a field and a click target are looked up once with findRequiredView
        // and then cast, so the same instance receives the listener and is stored for unbind.
        view = Utils.findRequiredView(source, R.id.tv_tbBack, "field 'mTvTbBack' and method 'clickTbBack'");
        target.mTvTbBack = Utils.castView(view, R.id.tv_tbBack, "field 'mTvTbBack'", TextView.class);
        viewTbBack = view;
        // The anonymous listener captures target, so the view keeps the fragment reachable until
        // unbind clears this listener; DebouncingOnClickListener drops a further click arriving
        // before it re-enables on the main thread, so a quick double tap calls clickTbBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTbBack();
            }
        });
        target.mLlTbRight = Utils.findRequiredViewAsType(source, R.id.ll_tbRight, "field 'mLlTbRight'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        target.mRcvChat = Utils.findRequiredViewAsType(source, R.id.rcv_chat, "field 'mRcvChat'", RecyclerView.class);
        target.mRlConvenientOperation = Utils.findRequiredViewAsType(source, R.id.rl_convenientOperation, "field 'mRlConvenientOperation'", RelativeLayout.class);
        target.mRcvConvenientOperation = Utils.findRequiredViewAsType(source, R.id.rcv_convenientOperation, "field 'mRcvConvenientOperation'", RecyclerView.class);
        target.mRlConvenientSend = Utils.findRequiredViewAsType(source, R.id.rl_convenientSend, "field 'mRlConvenientSend'", RelativeLayout.class);
        target.mRlInputRoot = Utils.findRequiredViewAsType(source, R.id.rl_inputRoot, "field 'mRlInputRoot'", RelativeLayout.class);
        target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", RichEditText.class);
        view = Utils.findRequiredView(source, R.id.ib_emotion, "field 'mIbEmotion' and method 'clickExpression'");
        target.mIbEmotion = Utils.castView(view, R.id.ib_emotion, "field 'mIbEmotion'", ImageButton.class);
        viewEmotion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickExpression();
            }
        });
        target.mEmotionKeyboardLayout = Utils.findRequiredViewAsType(source, R.id.emotionKeyboardLayout, "field 'mEmotionKeyboardLayout'", EmotionKeyboardLayout.class);
        target.mConvenientRefreshLayout = Utils.findRequiredViewAsType(source, R.id.convenientRefreshLayout, "field 'mConvenientRefreshLayout'", CustomSmartRefreshLayout.class);
        target.mRcvConvenientData = Utils.findRequiredViewAsType(source, R.id.rcv_convenientData, "field 'mRcvConvenientData'", RecyclerView.class);
        // The photo, send, convenient-send-back, convenient-send and convenient-operation-title
        // views have click handlers but no fragment field, so they are never cast and are held
        // here only for their listeners.
        view = Utils.findRequiredView(source, R.id.ib_photo, "method 'clickPhoto'");
        viewPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPhoto();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send, "method 'clickSend'");
        viewSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSend();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_convenientSendBack, "method 'clickConvenientSendBack'");
        viewConvenientSendBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickConvenientSendBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_convenientSend, "method 'clickConvenientSend'");
        viewConvenientSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickConvenientSend();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_convenientOperationTitle, "method 'clickConvenientOperationTitle'");
        viewConvenientOperationTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickConvenientOperationTitle();
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call because target is cleared first; after that,
     * every fragment field set in the constructor is nulled and each of the seven listeners is
     * removed.
     */
    @Override
    public void unbind() {
        ConsultantFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlRoot = null;
        target.mTvTitle = null;
        target.mTvTbBack = null;
        target.mLlTbRight = null;
        target.mRefreshLayout = null;
        target.mRcvChat = null;
        target.mRlConvenientOperation = null;
        target.mRcvConvenientOperation = null;
        target.mRlConvenientSend = null;
        target.mRlInputRoot = null;
        target.mEtInput = null;
        target.mIbEmotion = null;
        target.mEmotionKeyboardLayout = null;
        target.mConvenientRefreshLayout = null;
        target.mRcvConvenientData = null;

        // Removing the listeners drops the captured fragment reference; these view fields are all
        // set by the time the constructor returns, since it throws before returning if any
        // required view is missing.
        viewTbBack.setOnClickListener(null);
        viewTbBack = null;
        viewEmotion.setOnClickListener(null);
        viewEmotion = null;
        viewPhoto.setOnClickListener(null);
        viewPhoto = null;
        viewSend.setOnClickListener(null);
        viewSend = null;
        viewConvenientSendBack.setOnClickListener(null);
        viewConvenientSendBack = null;
        viewConvenientSend.setOnClickListener(null);
        viewConvenientSend = null;
        viewConvenientOperationTitle.setOnClickListener(null);
        viewConvenientOperationTitle = null;
    }

    private View viewConvenientOperationTitle;
}
