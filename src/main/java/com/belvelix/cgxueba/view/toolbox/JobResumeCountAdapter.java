/*
 * Lists jobs together with how many resumes each one received. setCounts copies the given list and
 * refreshes the view. getView fills a recycled row from the entry's Job and shows the count only
 * when it is above zero. It also wires two taps: the job name opens JobInfoActivity for that job
 * id, and the count opens ReceiveResumeActivity for it. The Context passed in is kept and used to
 * start both screens.
 */
package com.belvelix.cgxueba.view.toolbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.toolbox.view.JobInfoActivity;
import com.belvelix.cgxueba.view.toolbox.view.ReceiveResumeActivity;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.res.Job;
import net.evmedor.retrofit.bean.res.JobResumeCount;

@SuppressLint("ResourceAsColor")
public class JobResumeCountAdapter extends BaseAdapter {
    static class Holder {
        @BindView(R.id.resumeJobNameTv)
        TextView jobNameTv;
        @BindView(R.id.resumeDeliveryCountTv)
        TextView deliveryCountTv;
        @BindView(R.id.resumeCompanyNameTv)
        TextView companyNameTv;
        @BindView(R.id.resumeReleaseTimeTv)
        TextView releaseTimeTv;
        @BindView(R.id.resumeWorkLoactionTv)
        TextView workLoactionTv;
    }

    /**
     * Kept for starting activities from row taps, in addition to obtaining the inflater.
     */
    private final Context context;
    private final LayoutInflater inflater;
    private final List<JobResumeCount> counts;
    private final int layoutId;

    public JobResumeCountAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.counts = new ArrayList<>();
    }

    public void setCounts(List<JobResumeCount> counts) {
        this.counts.clear();
        this.counts.addAll(counts);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Holder holder;
        if (view == null) {
            view = inflater.inflate(layoutId, null);
            holder = new Holder();
            ButterKnife.bind(holder,view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        JobResumeCount item = counts.get(position);
        // The row is filled only when both the entry and its job are non-null.
        if(item != null) {
            Job job = item.getJob();
            if (job != null) {
                holder.jobNameTv.setText(job.getJobName());
                // Converted to text because setText with an int argument looks up a string
                // resource instead of showing the number.
                holder.deliveryCountTv.setText(String.valueOf(item.getResumeCount()));
                holder.companyNameTv.setText(job.getCompanyName());
                holder.releaseTimeTv.setText(job.getReleaseTime().split(" ")[0]);
                holder.workLoactionTv.setText(job.getWorkLoaction());

                // A count of 0 hides the label, while a count of 2 shows "2". Both branches set
                // visibility because a recycled row may arrive in the other state.
                if (item.getResumeCount() > 0) {
                    holder.deliveryCountTv.setVisibility(View.VISIBLE);
                } else {
                    holder.deliveryCountTv.setVisibility(View.GONE);
                }

                // Listeners are replaced on every bind, so a recycled row opens the job it now
                // shows, not the one it showed before.
                holder.jobNameTv.setOnClickListener((View v) ->  openJobInfo(job,v));
                holder.deliveryCountTv.setOnClickListener((View v) -> openReceiveResume(job, v));
            }
        }

        return view;
    }

    private void openJobInfo(Job job, View v) {
        JobInfoActivity.start(context, true, true, job.getJobId());
    }

    private void openReceiveResume(Job job, View v) {
        ReceiveResumeActivity.launch(context, job.getJobId());
    }

    @Override
    public int getCount() {
        return counts.size();
    }

    @Override
    public Object getItem(int position) {
        return counts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position in the current list.
        return position;
    }
}
