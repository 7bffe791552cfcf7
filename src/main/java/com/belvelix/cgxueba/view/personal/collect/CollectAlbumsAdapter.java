/*
 * Binds each collected video album to a list row showing a rounded banner image, the album name, a
 * progress line and a styled viewed percentage. The progress line shows a "not started" string
 * only when both recently viewed numbers are zero; otherwise it shows a formatted string holding
 * both numbers. Taps on either the percentage text or the progress line go through openAlbum.
 * openAlbum drops fast repeated clicks before starting LearnPathActivity with the album id.
 */
package com.belvelix.cgxueba.view.personal.collect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.classroom_video.view.LearnPathActivity;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import app.image.ImageLoader;

import net.evmedor.retrofit.bean.res.CollectionVideoAlbums;

public class CollectAlbumsAdapter extends BaseRecyclerAdapter<CollectionVideoAlbums> {

    CollectAlbumsAdapter(Context context) {
        super(context, R.layout.item_collection_albums);
    }

    /**
     * Returns without navigating when clickChecker reports a fast click on this view's id, so a
     * quick double tap cannot open the album twice.
     */
    private void openAlbum(CollectionVideoAlbums collectionVideoAlbums, View view) {
        if (clickChecker.isFastClick(view.getId())) {
            return;
        }
        LearnPathActivity.start(context, collectionVideoAlbums.getAlbumsId());
    }

    @Override
    @SuppressLint("DefaultLocale")
    protected void convert(int position, ViewHolder viewHolder, CollectionVideoAlbums collectionVideoAlbums) {
        ImageLoader.loadRoundedUrlByte(context, (ImageView) viewHolder.getView(R.id.mIvCSAlbumsPic), collectionVideoAlbums.getBannerImgUrl(), (byte) 1, 5);
        // Both numbers must be zero for the not-started text; for example, chapter 0 with entry 3
        // still shows the progress string, filled with 0 and 3.
        viewHolder.setText2(R.id.mTvLePathTitle, collectionVideoAlbums.getAlbumsName()).setText2(R.id.mTvCSAlbumsCNum, (collectionVideoAlbums.getRecentlyViewChapterNum() == 0 && collectionVideoAlbums.getRecentlyViewEntrieNum() == 0) ? context.getString(R.string.not_start_yet) : context.getString(R.string.learn_path_studay_progress, collectionVideoAlbums.getRecentlyViewChapterNum(), collectionVideoAlbums.getRecentlyViewEntrieNum()));
        CustomRichTextView customRichTextView = viewHolder.getView(R.id.mTvLPathCours);
        customRichTextView.setText(R.string.course_learn_progress_label_1);
        // "%.2f%%" prints two decimals and a literal percent sign, so 37.5 becomes "37.50%"; the
        // DefaultLocale lint is suppressed because the device locale decides the decimal
        // separator.
        customRichTextView.appendText(String.format("%.2f%%", collectionVideoAlbums.getViewPercentage()), ContextCompat.getColor(this.context, R.color.title_color));
        // Each bind creates new listeners that capture this row's item, so a recycled holder
        // always opens the album currently bound to it.
        viewHolder.setOnClickListener2(R.id.mTvLPathCours, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAlbum(collectionVideoAlbums, view);
            }
        }).setOnClickListener2(R.id.mTvCSAlbumsCNum, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAlbum(collectionVideoAlbums, view);
            }
        });
    }
}
