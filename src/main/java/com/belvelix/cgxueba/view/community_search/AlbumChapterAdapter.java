/*
 * Renders the flat list of chapter titles and chapter entries shown under one album search result,
 * and highlights the search keyword in each row's text. The owning SearchResultAdapter sets the
 * keyword and album id, then adds the items. Clicking any row opens the learning path screen for
 * the whole album, and those clicks are debounced through a shared tag.
 */
package com.belvelix.cgxueba.view.community_search;

import app.util.ClickUtils;
import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.community.adapter.VideoChapterSectionTypeResolver;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.classroom_video.view.LearnPathActivity;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import net.evmedor.retrofit.bean.res.VideoAlbumsChapterSection;

public class AlbumChapterAdapter extends BaseRecyclerAdapter<VideoAlbumsChapterSection> {

    private String keyword;
    /**
     * Stays 0 until setAlbumId is called, and every row click passes it to LearnPathActivity.
     */
    private int albumId;

    private void onSectionClick(View view) {
        // The same debounce tag guards the album title, description and chapter clicks in
        // SearchResultAdapter, so one window covers all of them.
        if (ClickUtils.isFastClickByTag("LearnPathActivity.start")) {
            return;
        }

        LearnPathActivity.start(context, albumId);
    }

    @Override
    protected void convert(int viewType, ViewHolder holder, VideoAlbumsChapterSection item) {
        CustomRichTextView textView;
        // view type 0 is a chapter title row
        if (viewType == 0) {
            textView = (CustomRichTextView) holder.getView(R.id.tvTitle);
        } else {
            textView = (CustomRichTextView) holder.getView(R.id.tvName);
        }
        textView.setRichText(item.getSectionName());
        textView.highlightText(keyword, ContextCompat.getColor(context, R.color.bright_blue));
        // The listener goes on the text view itself on every bind, so title and entry rows both
        // open the album.
        textView.setOnClickListener(view -> onSectionClick(view));
    }

    AlbumChapterAdapter(Context context) {
        super(context, new VideoChapterSectionTypeResolver());
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public void setKeyword(String key) {
        keyword = key;
    }
}
