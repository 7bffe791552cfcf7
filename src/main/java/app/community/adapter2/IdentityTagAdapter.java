/*
 * Binds identity tags into a recycler list, each row showing "#" plus the tag name and, when
 * present, its description. Custom tags get a gray stroke and gray text and do nothing on tap.
 * Other tags get a blue look, and a tap posts a community event before opening the label screen
 * for that tag id.
 */
package app.community.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.bus.AppDataManager;
import event.CommunityEvents;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.community_label.view.CommunityLabelActivity;

import net.evmedor.retrofit.bean.res.IdentityTagItem;

/**
 * 身份标签列表
 *
 */
public class IdentityTagAdapter extends BaseRecyclerAdapter<IdentityTagItem> {
    public IdentityTagAdapter(Context context) {
        super(context, R.layout.item_identity_tag);
    }

    @Override
    protected void convert(int position, ViewHolder holder, IdentityTagItem item) {
        // With name "A" and description "B" the row reads "#A B". A null or empty description
        // leaves just "#A".
        if (!TextUtils.isEmpty(item.getDescription())) {
            holder.setText2(R.id.tv_tag, "#" + item.getName() + " " + item.getDescription());
        } else {
            holder.setText2(R.id.tv_tag, "#" + item.getName());
        }
        // The custom flag decides both the look here and whether a tap does anything in
        // onTagClick.
        if (item.isCustom()) {
            holder.setBackgroundResource2(R.id.tv_tag, R.drawable.bg_stroke_gray)
                    .setTextColorRes(R.id.tv_tag, R.color.color_B1B1B1);
        } else {
            holder.setBackgroundResource2(R.id.tv_tag, R.drawable.shape_stroke_round_gray01)
                    .setTextColorRes(R.id.tv_tag, R.color.color_1BB2DB);
        }

        holder.setOnClickListener2(R.id.tv_tag, view -> onTagClick(item, view));
    }

    private void onTagClick(IdentityTagItem item, View view) {
        // Every row uses the same "click_tag" key, so a quick second tap on any tag is dropped.
        if (clickChecker.isFastClick("click_tag")) {
            return;
        }

        // Taps on custom tags fall through with no action.
        if (!item.isCustom()) {
            AppDataManager.getInstance().postEvent("community_set_input_layout_visible", CommunityEvents.INSTANCE);
            CommunityLabelActivity.open(context, item.getTagId());
        }
    }
}
