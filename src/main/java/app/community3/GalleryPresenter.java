/*
 * Fetches a list of image URLs and fills two lists from it: the main gallery and a thumbnail list.
 * Each thumbnail URL is made by adding a fixed suffix to the matching gallery URL. Both
 * setupAdapter and setupThumbAdapter must run before the load that onPrepare starts returns,
 * because its callbacks write to and read from both adapters. When data arrives the view restores
 * its saved position. If the gallery is still empty when the request finishes, onFinish chooses
 * between a no-result state and a network-error state. Tapping a thumbnail smooth-scrolls the
 * clicked list to that position, limited by requestGuard.
 */
package app.community3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.FragmentPresenter;
import app.common.CommonActions;
import app.topic.GalleryAdapter;
import app.topic.ThumbAdapter;
import app.topic2.AuxDataLoader;
import app.util.ListUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.views.GalleryView;

import net.evmedor.androidbaseconfig.widget.layout_manager.GalleryLayoutManager;
import net.evmedor.retrofit.bean.base.Response;

import callback.ResponseCallback;

import json.JsonUtils;

public class GalleryPresenter extends FragmentPresenter
{
    private final GalleryView view;
    private final AuxDataLoader model; // 画廊图片（Gallery）
    private GalleryAdapter adapter;  // 画廊图片（Gallery）
    private ThumbAdapter thumbAdapter;

    public GalleryPresenter(GalleryView view)
    {
        super(view);
        this.view = view;
        this.model = new AuxDataLoader(context, view.bindToLifecycle());
    }

    /**
     * Ignores the tap when requestGuard reports a fast click. It scrolls only when the list uses a
     * GalleryLayoutManager, and the clicked view argument is not used.
     */
    private void scrollToItem(RecyclerView recyclerView, View view, int position)
    {
        if (requestGuard.isFastClick(""))
        {
            return;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GalleryLayoutManager)
        {
            layoutManager.smoothScrollToPosition(recyclerView, null, position);
        }
    }

    @Override public void onPrepare()
    {
        loadImages();
    }

    /*============================= Interfaces =============================*/

    public void setupAdapter(RecyclerView recyclerView)
    {
        recyclerView.setAdapter(adapter = new GalleryAdapter(context, view));
    }

    public void setupThumbAdapter(RecyclerView recyclerView)
    {
        recyclerView.setAdapter(thumbAdapter = new ThumbAdapter(context));
        // The captured RecyclerView is the thumbnail list itself, so a tap scrolls that list to
        // the tapped index.
        thumbAdapter.setOnItemClickListener((v, i)->scrollToItem(recyclerView, v, i));
    }

    public void loadImages()
    {
        model.load(new ResponseCallback() {
            @Override public void onSuccess(Response response)
            {
                if (CommonActions.handleResponseCode(context,response))
                {
                    List<String> imageUrls = JsonUtils.parseList(response.getData(), new TypeToken<List<String>>(){});
                    if (ListUtils.isNotEmpty(imageUrls))
                    {
                        // The gallery gets the parsed list itself, and the thumbnails get a new
                        // list built from it.
                        adapter.setData(imageUrls);
                        List<String> thumbs = new ArrayList<>();
                        for (String image : imageUrls)
                        {
                            // Appends the suffix to the full URL, so "a/img" becomes "a/imgt.jpg".
                            // This keeps the thumbnail list the same length and order as the
                            // gallery list.
                            thumbs.add(image + "t.jpg");
                        }
                        thumbAdapter.setData(thumbs);
                        view.restoreWatchIndex();
                    }
                }
            }

            @Override public void onFinish()
            {
                view.hideLoading();
                // A placeholder appears only when the gallery is empty. A successful request with
                // no images shows the no-result state, and an unsuccessful one shows the network
                // error.
                if (adapter.getItemCount() == 0)
                {
                    if (success)
                        view.showNoResult(0);
                    else
                        view.showNetError(0);
                }
            }

            @Override public void onStart()
            {
                view.showLoading();
            }

            @Override public void onFailure(String msg)
            {
                CommonActions.showNetworkError(context, msg);
            }

        });
    }

    public int getImageCount()
    {
        // Counts thumbnails, which equals the gallery size once a load has filled both lists.
        return thumbAdapter.getItemCount();
    }
}
