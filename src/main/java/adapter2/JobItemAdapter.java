/*
 * Fills a job row with job name, company name, location, experience, education and wage. The row
 * layout is chosen by the caller. The company logo is loaded only when setShowCompanyLogo(true)
 * has been called.
 */
package adapter2;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import app.image.ImageLoader;

import net.evmedor.retrofit.bean.res.JobItem;

import com.belvelix.cgxueba.R;

public class JobItemAdapter extends BaseRecyclerAdapter<JobItem> {

    /**
     * Defaults to false. When it is true, the layout given to the constructor must contain a
     * company_logo view.
     */
    private boolean showCompanyLogo;

    @Override
    protected void convert(int position, ViewHolder holder, JobItem item) {
        // getCompanyLink() is read for every item, so each job must carry a company link.
        holder.setText2(R.id.item_job_name, item.getJobName())
                .setText2(R.id.item_company_name, item.getCompanyLink().getName())
                .setText2(R.id.item_work_address, item.getCityName() + item.getAreaName())
                .setText2(R.id.item_position_experience, item.getExperience())
                .setText2(R.id.item_position_education, item.getEducation())
                .setText2(R.id.item_position_salary, item.getWage());

        if (showCompanyLogo) {
            ImageView logoView = holder.getView(R.id.company_logo);
            // The logo is loaded rounded, as a dp_49 square, the same as in the company list.
            ImageLoader.loadRoundedUrlSizedBytes(context, logoView, item.getCompanyLink().getHeadPortrait(), (byte) 2, 5, context.getResources().getDimensionPixelSize(R.dimen.dp_49), context.getResources().getDimensionPixelSize(R.dimen.dp_49));
        }
    }

    public JobItemAdapter(Context context, @LayoutRes int layoutId) {
        super(context, layoutId);
    }

    public void setShowCompanyLogo(boolean showCompanyLogo) {
        this.showCompanyLogo = showCompanyLogo;
    }
}
