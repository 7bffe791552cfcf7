/*
 * Binds job items into the job feed template. FeedCardBinder fills the card, and two views get
 * click handlers that both open PostDetailActivity with the item's job id. Each handler first asks
 * clickChecker, keyed by the clicked view's id, and returns without opening anything when it
 * reports a fast click.
 */
package app.feed;

import com.belvelix.cgxueba.R;
import android.content.Context;
import android.view.View;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import app.community.reply3.FeedCardBinder;

import com.belvelix.cgxueba.view.company.view.PostDetailActivity;

import net.evmedor.retrofit.bean.res.JobItem;
import com.belvelix.cgxueba.R;

public class JobAdapter2 extends BaseRecyclerAdapter<JobItem> {
    private final FeedCardBinder imageHelper;

    public JobAdapter2(Context context) {
        super(context, R.layout.item_feed_job_template);
        // One binder is created per adapter and reused for every row.
        this.imageHelper = new FeedCardBinder(context);
    }

    private void onJobClick(JobItem jobItem, View v) {
        if (clickChecker.isFastClick(v.getId())) {
            return;
        }

        // Both handlers launch the same screen with the same job id; they differ only in which
        // view id is passed to the fast-click check.
        PostDetailActivity.launch(context, jobItem.getJobId());
    }

    private void onJobDetailClick(JobItem jobItem, View v) {
        if (clickChecker.isFastClick(v.getId())) {
            return;
        }
        PostDetailActivity.launch(context, jobItem.getJobId());
    }

    @Override
    protected void convert(int position, ViewHolder holder, JobItem item) {
        imageHelper.bindJob(holder, item);
        // The listeners capture the item bound in this call, so a recycled row opens the job it
        // currently shows.
        holder
            .setOnClickListener2(R.id.mContentContainer, v -> onJobClick(item, v))
            .setOnClickListener2(R.id.mSeeDetail, v -> onJobDetailClick(item, v));
    }
}
