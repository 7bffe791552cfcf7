/*
 * Shows a list of Job records as rows of an AdapterView. Each row's TextViews are cached in a
 * Holder stored as the row view's tag. setJobs replaces the whole list and triggers a redraw.
 * getView then fills in the job name, the company, the part of the release time before the first
 * space, and the work location.
 */
package com.belvelix.cgxueba.view.toolbox;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvelix.cgxueba.R;

import java.util.LinkedList;

import net.evmedor.retrofit.bean.res.Job;

public class JobAdapter extends BaseAdapter {
    static class Holder {
        @BindView(R.id.jobNameTv)
        TextView jobNameTv;
        @BindView(R.id.companyNameTv)
        TextView companyNameTv;
        @BindView(R.id.releaseTimeTv)
        TextView releaseTimeTv;
        @BindView(R.id.workLoactionTv)
        TextView workLoactionTv;
    };

    private final LayoutInflater inflater;
    /**
     * Owned by the adapter: setJobs copies into it, so later changes to the caller's list are not
     * seen until setJobs runs again.
     */
    private final LinkedList<Job> jobs;
    private final int layoutId;
    public JobAdapter(Activity context, int layoutId) {
        this.layoutId = layoutId;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.jobs = new LinkedList<>();
    }

    public void setJobs(LinkedList<Job> jobs) {
        this.jobs.clear();
        this.jobs.addAll(jobs);
        // Without this the widget keeps the old count and the old rows.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Holder holder;
        // A null view means there is no recycled row, so the layout is inflated and bound once;
        // later calls reuse the holder from the tag.
        if (view == null) {
            view = inflater.inflate(layoutId, null);
            holder = new Holder();
            ButterKnife.bind(holder,view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        Job item = jobs.get(position);
        // A null entry leaves the recycled row showing whatever it last held.
        if(item != null) {
            holder.jobNameTv.setText(item.getJobName());
            holder.companyNameTv.setText(item.getCompanyName());
            // Keeps only the text before the first space, so "a b" shows "a"; text with no space
            // is shown whole.
            holder.releaseTimeTv.setText(item.getReleaseTime().split(" ")[0]);
            holder.workLoactionTv.setText(item.getWorkLoaction());
        }

        return view;
    }

    @Override
    public int getCount() {
        return jobs.size();
    }

    @Override
    public Object getItem(int position) {
        return jobs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids refer to different jobs after the list is replaced.
        return position;
    }
}
