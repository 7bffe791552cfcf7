/*
 * Fragment for the company job list tab. newInstance stores the company id in its arguments, and
 * initData creates the list presenter with the host activity. bindViews then gives the bound
 * RecyclerView a vertical layout manager and hands it to the presenter, which attaches the
 * adapter.
 */
package com.belvelix.cgxueba.view.company.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.base.CoreFragment;

import job.presenter.CompanyJobListPresenter;

import app.company.view.CompanyBaseView;

/**
 * 公司职位列表
 */

public class CompanyPostFragment extends CoreFragment implements CompanyBaseView {

    @BindView(2131365319)
    RecyclerView mRcvPost;
    private CompanyJobListPresenter presenter;

    @Override
    protected void initData() {
        // Stored in both the local and base presenter fields; setupRecycler uses it, so it must
        // exist before bindViews runs.
        super.presenter = presenter = new CompanyJobListPresenter(getActivity(), this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return 2131558657;
    }

    @Override
    protected void bindViews(View view) {
        setupRecycler();
    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity);
        // The layout manager is set before the presenter attaches its adapter.
        mRcvPost.setLayoutManager(layoutManager);

        presenter.setupAdapter(mRcvPost);
    }

    /**************************
     *
     * static
     *
     * ***********************/

    public static CompanyPostFragment newInstance(int id) {
        Bundle args = new Bundle();
        // CompanyPageActivity passes the id from its own presenter here.
        args.putInt("companyId", id);
        CompanyPostFragment fragment = new CompanyPostFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
