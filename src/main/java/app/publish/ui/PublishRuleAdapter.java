/*
 * Binds each publishing rule to a single row layout: the title is set as plain text and the
 * content string is handed to RichTextBinder for the content TextView.
 */
package app.publish.ui;

import android.content.Context;
import android.widget.TextView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.PublishingResourcesRule;

import richtext.RichTextBinder;

public class PublishRuleAdapter extends BaseRecyclerAdapter<PublishingResourcesRule> {

    public PublishRuleAdapter(Context context) {
        super(context, 2131558739);
    }

    @Override
    protected void convert(int position, ViewHolder holder, PublishingResourcesRule item) {
        holder.setText2(R.id.title_tv, item.getTitle());
        RichTextBinder.bind(context, (TextView) holder.getView(R.id.content_tv), item.getContent());
    }
}
