/*
 * Builds the bar in code: a hidden guide text on top, then a row with the record text, which takes
 * the remaining width, and the continue button at its end. Callers fill in the record, supply the
 * continue click and show the guide when they want it. Disabling the view also disables the
 * button.
 */
package com.belvelix.cgxueba.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.ClassroomVideoEntryTrace;

/**
 * The "last learned" bar: the video last watched, a continue button and a guide hint that points
 * at it the first time.
 */
public class LearnRecordView extends LinearLayout {
    private final TextView recordView;
    private final TextView continueView;
    private final TextView guideView;

    public LearnRecordView(Context context) {
        this(context, null);
    }

    public LearnRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        guideView = new TextView(context);
        guideView.setText(R.string.last_learned_);
        // Stays hidden until setGuideViewVisibility shows it.
        guideView.setVisibility(GONE);
        addView(guideView);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        recordView = new TextView(context);
        recordView.setSingleLine();
        // Zero width with weight 1 lets the single-line record fill whatever width the button
        // leaves.
        bar.addView(recordView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        continueView = new TextView(context);
        continueView.setText(R.string.continue_);
        bar.addView(continueView);
        addView(bar);
    }

    public void showLastRecord(ClassroomVideoEntryTrace trace) {
        // Puts the same string the guide shows in front of the video name; trace must not be null.
        recordView.setText(getContext().getString(R.string.last_learned_) + " " + trace.getTraceVideoName());
    }

    public void setOnClickContinue(View.OnClickListener listener) {
        continueView.setOnClickListener(listener);
    }

    public void setGuideViewVisibility(int visibility) {
        guideView.setVisibility(visibility);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The button is a separate child, so it has to be disabled explicitly.
        continueView.setEnabled(enabled);
    }
}
