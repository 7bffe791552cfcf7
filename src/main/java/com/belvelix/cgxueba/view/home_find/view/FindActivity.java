/*
 * Hosts a FindFragment in a single-fragment layout and picks its starting tab from an "index"
 * extra.
 */
package com.belvelix.cgxueba.view.home_find.view;

import android.content.Context;
import android.content.Intent;

import com.belvelix.cgxueba.R;

import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;

/**
 * 发现
 *
 */
public class FindActivity extends BaseFragmentActivity {

    public static void start(Context context, int tabCount) {
        Intent intent = new Intent(context, FindActivity.class);
        intent.putExtra("index", tabCount);
        startActivityWithAnim(context, intent);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        // Reads the value that start stored under "index", defaulting to 0 when the activity was
        // launched without it.
        int tabCount = getIntent().getIntExtra("index", 0);
        showFragment(R.id.mFragmentLayout, FindFragment.newInstance(tabCount), false);
    }
}
