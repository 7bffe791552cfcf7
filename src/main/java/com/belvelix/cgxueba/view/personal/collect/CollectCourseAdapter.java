/*
 * Binds collected courses to rows whose view types come from CourseItemTypeSupport, and hands the
 * actual drawing to one FeedCardBinder shared by all rows.
 */
package com.belvelix.cgxueba.view.personal.collect;

import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import itemtype.CourseItemTypeSupport;

import net.evmedor.retrofit.bean.res.CourseData;

import app.community.reply3.FeedCardBinder;

public class CollectCourseAdapter extends BaseRecyclerAdapter<CourseData> {

    private final FeedCardBinder binder;

    CollectCourseAdapter(Context context) {
        super(context, new CourseItemTypeSupport());
        binder = new FeedCardBinder(context);
    }

    @Override
    protected void convert(int position, ViewHolder viewHolder, CourseData courseInfo) {
        // Only the row at position 0 uses bindCourseItem; every later row is bound with
        // bindCourseWithImages.
        if (position == 0) {
            this.binder.bindCourseItem(viewHolder, courseInfo);
        } else {
            this.binder.bindCourseWithImages(viewHolder, courseInfo);
        }
    }
}
