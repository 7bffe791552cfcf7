/*
 * Hosts a single FirstLevelReplyFragment inside the wrapper layout. It is started through static
 * launchers that each put an integer "type" and a serializable "data" extra into the intent.
 * loadData reads both back, together with the optional "traceData", and passes them to the
 * fragment, which turns the type into its reply type.
 */
package com.belvelix.cgxueba.view.community_detail.view;

import android.content.Context;
import android.content.Intent;

import com.belvelix.cgxueba.R;

import java.io.Serializable;

import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;
import net.evmedor.retrofit.bean.res.CourseReplyList;
import net.evmedor.retrofit.bean.res.NewsReplyItem;
import net.evmedor.retrofit.bean.res.OrderEvaluation;
import net.evmedor.retrofit.bean.res.TopicReply;
import net.evmedor.retrofit.bean.res.VideoScore;

public class FirstLevelReplyActivity extends BaseFragmentActivity {

    /**
     * Returns without launching when the reply is hidden by its author, unless the manager-check
     * flag is set. Otherwise it launches with type 4, which the fragment maps to reply type 18.
     */
    public static void launchTopicReply(Context context, TopicReply data) {
        if (data.isHiddenByAuthor() && !data.isManagerCheckOriginalInfo()) {
            return;
        }
        Intent intent = new Intent(context, FirstLevelReplyActivity.class);
        intent.putExtra("type", 4);
        intent.putExtra("data", data);
        startActivityWithAnim(context, intent);
    }

    /**
     * Uses the same hidden check but launches with type 2. It also adds traceData, which the
     * fragment uses to configure its input layout.
     */
    public static void launchTopicReplyWithTrace(Context context, TopicReply data, Serializable traceData) {
        if (data.isHiddenByAuthor() && !data.isManagerCheckOriginalInfo()) {
            return;
        }
        Intent intent = new Intent(context, FirstLevelReplyActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("data", data);
        intent.putExtra("traceData", traceData);
        startActivityWithAnim(context, intent);
    }

    public static void launchOrderEvaluation(Context context, OrderEvaluation data) {
        Intent intent = new Intent(context, FirstLevelReplyActivity.class);
        intent.putExtra("type", 3);
        intent.putExtra("data", data);
        startActivityWithAnim(context, intent);
    }

    public static void launchCourseReply(Context context, CourseReplyList data) {
        Intent intent = new Intent(context, FirstLevelReplyActivity.class);
        intent.putExtra("type", 8);
        intent.putExtra("data", data);
        startActivityWithAnim(context, intent);
    }

    public static void launchNewsReply(Context context, NewsReplyItem data) {
        Intent intent = new Intent(context, FirstLevelReplyActivity.class);
        intent.putExtra("type", 20);
        intent.putExtra("data", data);
        startActivityWithAnim(context, intent);
    }

    /**
     * isRecursive picks launch type 11 or 101, which the fragment maps to reply types 14 and 16.
     */
    public static void launchVideoScore(Context context, VideoScore data, boolean isRecursive) {
        Intent intent = new Intent(context, FirstLevelReplyActivity.class);
        intent.putExtra("type", isRecursive ? 11 : 101);
        intent.putExtra("data", data);
        startActivityWithAnim(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wrapper_layout;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {
        // Defaults to 2 when no type extra is present, which the fragment treats like any unlisted
        // type and maps to reply type 1.
        int type = getIntent().getIntExtra("type", 2);
        // Passes false for hideToolbar, so the fragment's own toolbar stays visible when it runs
        // inside this activity.
        FirstLevelReplyFragment fragment = FirstLevelReplyFragment.newInstance(
            getIntent().getSerializableExtra("data"),
            type, false, getIntent().getSerializableExtra("traceData"));
        // Registers the fragment under key 0 in the base class's fragments map before showing it
        // in the container.
        fragments.put(0, fragment);
        showFragment(R.id.fragment_container, fragment, false);
    }
}
