/*
 * Page view contract for showing a job's details or a message.
 */
package app.recruit;

import app.base.PageView;

import net.evmedor.retrofit.bean.res.JobDetail;

public interface JobDetailView extends PageView {
    void showMessage(String msg);

    void showJobDetail(JobDetail job);
}
