/*
 * Shows newcomer tutorials with an image, name and description. Tapping a tutorial's divider view
 * opens its URL in the web view.
 */
package app.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.webview.WebViewActivity;

import app.image.ImageLoader;

import net.evmedor.retrofit.bean.res.NewcomerParkTutorialsItem;

public class NewcomerTutorialAdapter extends BaseRecyclerAdapter<NewcomerParkTutorialsItem> {

    public NewcomerTutorialAdapter(Context context) {
        super(context, R.layout.item_newcomer_tutorial);
    }

    private void onTutorialClick(NewcomerParkTutorialsItem item, View view) {
        // The fast-click check receives the tapped view's id, which is the same R.id.divider in
        // every row.
        if (clickChecker.isFastClick(view.getId())) {
            return;
        }
        WebViewActivity.startWithShare(context, item.getUrl(), false);
    }

    @Override
    protected void convert(int position, ViewHolder holder, NewcomerParkTutorialsItem item) {
        ImageView imageView = holder.getView(R.id.ivTutorial);
        ImageLoader.loadUrl(context, imageView, item.getImage(), (byte) 0);

        holder.setText2(R.id.textView2, item.getName())
                .setText2(R.id.textView3, item.getDescribe());

        // Only the divider view gets the listener. The item is captured at bind time, so a
        // recycled row opens its current tutorial.
        holder.setOnClickListener2(R.id.divider, view -> onTutorialClick(item, view));
    }

}
