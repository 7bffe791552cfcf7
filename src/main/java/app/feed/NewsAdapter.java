/*
 * Shows news rows whose layouts come from NewsItemType and fills them through FeedCardBinder. A
 * tap opens WebViewActivity for the item's data id. The item click listener is set in the
 * constructor, and the two spacing values are read there once, in pixels, from the dp_12 and dp_16
 * dimension resources.
 */
package app.feed;

import com.belvelix.cgxueba.R;
import android.content.Context;
import android.view.View;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import app.community.reply3.FeedCardBinder;

import com.belvelix.cgxueba.view.webview.WebViewActivity;

import net.evmedor.retrofit.bean.res.NewData;
import com.belvelix.cgxueba.R;

public class NewsAdapter extends BaseRecyclerAdapter<NewData> {
    private final FeedCardBinder imageHelper;
    private final int spacingSmall;
    private final int spacingLarge;

    public NewsAdapter(Context context) {
        super(context, new NewsItemType());
        this.imageHelper = new FeedCardBinder(context);
        setOnItemClickListener((view, position) -> openNews(context, view, position));
        spacingLarge = context.getResources().getDimensionPixelSize(R.dimen.dp_16);
        spacingSmall = context.getResources().getDimensionPixelSize(R.dimen.dp_12);
    }

    private void openNews(Context context, View view, int position) {
        // The fast-click key is a fixed string, so all rows share one check rather than having one
        // per view.
        if (clickChecker.isFastClick("NewsAdapter")) {
            return;
        }
        // The item is looked up in items by the listener's position, so that position must still
        // be in range when the click arrives.
        WebViewActivity.startById(context, items.get(position).getDataId());
    }

    @Override
    protected void convert(int position, ViewHolder holder, NewData item) {
        // The binding depends on the position: only rows 1 and 2 get the thumbnail card. This is
        // separate from the thumb type that NewsItemType uses to choose the layout.
        if (position == 1 || position == 2) {
            // Both calls pass the same spacing: small, large, small and zero.
            imageHelper.bindNewsCardWithThumbs(holder, item , spacingSmall, spacingLarge, spacingSmall , 0);
        } else {
            imageHelper.bindNewsCard(holder, item, spacingSmall, spacingLarge, spacingSmall, 0);
        }
    }
}
