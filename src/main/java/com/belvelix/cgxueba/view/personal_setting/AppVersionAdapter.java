/*
 * Binds each AppVersion to one list row: convert puts its title into the detail text view and its
 * update time into the date view, and the position argument is not used.
 */
package com.belvelix.cgxueba.view.personal_setting;

import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.AppVersion;

public class AppVersionAdapter extends BaseRecyclerAdapter<AppVersion> {
    AppVersionAdapter(Context context) {
        super(context, 2131558673);
    }

    @Override
    protected void convert(int position, ViewHolder holder, AppVersion item) {
        holder.setText2(R.id.tv_function_detail, item.getTitle())
              .setText2(R.id.tv_data, item.getUpdatetime());
    }
}
