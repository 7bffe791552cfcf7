/*
 * Binds OptionItem rows as a single label whose enabled state also picks its background: the
 * drawable when enabled, and the blue color when disabled, so disabled rows stand apart.
 */
package app.popup;

import com.belvelix.cgxueba.R;
import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

public class SelectAdapter extends BaseRecyclerAdapter<OptionItem> {
    SelectAdapter(Context context) {
        super(context, R.layout.select_row);
    }

    @Override
    protected void convert(int position, ViewHolder helper, OptionItem item) {
        helper.setText2(R.id.label,item.getLabel())
                .setEnabled2(R.id.label, item.isEnabled())
                .setBackgroundResource2(R.id.label,item.isEnabled()? R.drawable.event_location_drawer_bg : R.color.blue_C3E0FE);
    }
}
