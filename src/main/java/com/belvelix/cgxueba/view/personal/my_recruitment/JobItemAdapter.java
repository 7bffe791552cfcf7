/*
 * Binds each JobItem to one row of the company job list layout. It fills the job title, location,
 * experience, education and wage, then the company name and a round company logo. The constructor
 * fixes the row layout and passes it to the base adapter, which calls convert for every row it
 * binds.
 */
package com.belvelix.cgxueba.view.personal.my_recruitment;

import android.content.Context;
import android.widget.ImageView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import app.image.ImageLoader;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.JobItem;

/**
 * Description:全部岗位item
 */

public class JobItemAdapter extends BaseRecyclerAdapter<JobItem> {

    @Override
    protected void convert(int position, ViewHolder holder, JobItem item) {
        // The row's top margin is forced to 0. The location is the city name and area name joined
        // with no separator, so city "A" and area "B" show as "AB".
        holder
                .setTopMargin(R.id.ll_post_item,0)
                .setText2(R.id.tv_post_title, item.getJobName())
                .setText2(R.id.tv_place, item.getCityName() + item.getAreaName())
                .setText2(R.id.tv_work_experience, item.getExperience())
                .setText2(R.id.tv_education, item.getEducation())
                .setText2( R.id.tv_position_salary, item.getWage());
        // When there is no company link, this row's company name is cleared and the logo shows the placeholder.
        if (null!=item.getCompanyLink()){
            // The company name and logo come from the same linked object, so both are set only
            // after the null check above.
            holder.setText2(            R.id.tv_company_name, item.getCompanyLink().getName());
            // The placeholder resource is shown while the logo loads and when no image is
            // available.
            ImageLoader.loadUrlCircle(context,            (ImageView) holder.getView(R.id.item_post_company_header), item.getCompanyLink().getHeadPortrait(), R.mipmap.company_placeholder);
        } else {
            holder.setText2(R.id.tv_company_name, "");
            // Both branches set the name and the logo. A recycled row view would otherwise keep
            // the previous item's company name and picture.
            ImageLoader.loadUrlCircle(context, (ImageView) holder.getView(R.id.item_post_company_header), null, R.mipmap.company_placeholder);
        }
    }

    /**
     * Package-private, so only classes in this package create the adapter. It supplies the job row
     * layout that convert fills.
     */
    JobItemAdapter(Context context){
       super(context, R.layout.item_personal_recruit_company_list);
    }
}
