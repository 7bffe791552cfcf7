/*
 * Lists downloadable resources and drives their downloads. Each bind checks the FileDownloadDao
 * record for the item's url. When that file exists and is marked successful, the download button
 * is swapped for an open button. The open button's label acts as its state. Open launches the
 * file, pause cancels through DownloadHelper, and continue calls startDownload again. Download
 * callbacks find their row through the ProgressBar tag, which convert sets to the bound item.
 */
package com.belvelix.cgxueba.view.outsource;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.belvelix.cgxueba.R;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.database.FileDownloadDao;
import app.util2.DownloadHelper;
import app.download.FileDownloadInfo;
import app.util.ActionThrottle;
import app.util.FileUtils;

import net.evmedor.retrofit.bean.res.ResourceData;

public class ResourceDownloadAdapter extends BaseRecyclerAdapter<ResourceData> {
    /**
     * One throttle shared by both buttons, keyed by view id.
     */
    private final ActionThrottle clickFilter = new ActionThrottle();

    private final FileDownloadDao downloadManager;

    public ResourceDownloadAdapter(Context context) {
        super(context, R.layout.item_resource_list);
        downloadManager = new FileDownloadDao(context);
    }

    @Override
    protected void convert(int position, ViewHolder holder, ResourceData item) {
        holder.setText2(R.id.tv_file_title, item.getFileName())
                .setText2(R.id.tv_file_size, item.getMomorySize() + "M");

        FileDownloadInfo downloadInfo = downloadManager.getByUrl(context, item.getUrl());
        // Tagging the bar with the item lets download callbacks detect that a recycled holder now
        // shows another item, and skip its views.
        holder.getView(R.id.tpb_progress).setTag(item);
        // Defaults are reset on every bind because holders are reused; only a recorded, existing
        // file changes them.
        holder.setVisible(R.id.ibtn_download, true);
        holder.setVisible(R.id.ibtn_open, false);
        if (downloadInfo != null && FileUtils.fileExists(context, downloadInfo.getFilePath())) {
            // The stored path is kept even for an unfinished download, so a later startDownload
            // resumes into the same file.
            item.setFilePath(downloadInfo.getFilePath());
            if (downloadInfo.isSuccess()) {
                holder.setVisible(R.id.ibtn_download, false);
                holder.setVisible(R.id.ibtn_open, true);
                holder.setText2(R.id.ibtn_open, "打开");
                item.setDownloadSuccess(true);
            }
        }

        holder.setOnClickListener2(R.id.ibtn_download, v -> onClickDownload(holder, item, v))
                .setOnClickListener2(R.id.ibtn_open, v -> onClickAction(holder, item, v));
    }

    @SuppressLint("DefaultLocale")
    private void startDownload(ViewHolder holder, ResourceData data) {
        String filePath = data.getFilePath();
        // With no known path, the target is built from the save directory plus the file name and
        // remembered on the item.
        if (TextUtils.isEmpty(filePath)) {
            String fileName = FileUtils.getSaveDir() + data.getFileName();
            filePath = FileUtils.resolvePath(context, fileName);
            data.setFilePath(filePath);
        }

        ProgressBar progressBar = holder.getView(R.id.tpb_progress);
        progressBar.setVisibility(View.VISIBLE);
        holder.setVisible(R.id.ibtn_download, false);
        holder.setVisible(R.id.ibtn_open, true);

        // Callbacks always update the data, but they touch views only while the bar's tag is still
        // this item.
        DownloadHelper.resumeDownload(context, data.getUrl(), filePath, new DownloadHelper.DownloadListenerAdapter() {
            @Override
            public void onSaved(String path) {
                // Success is recorded on the item even if its row was recycled, so the next bind
                // can show the open state.
                data.setDownloadSuccess(true);
                data.setFilePath(path);
                if (progressBar.getTag() != data) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                holder.setText2(R.id.ibtn_open, "打开");
            }

            @Override
            public void setProgress(int progress) {
                if (progressBar.getTag() == data) {
                    progressBar.setProgress(progress);
                }
            }

            @Override
            public void onFinished(boolean isSuccess) {
                if (progressBar.getTag() != data) {
                    return;
                }
                holder.setText2(R.id.ibtn_open, "继续");
            }
        });
    }

    private void onClickDownload(ViewHolder holder, ResourceData data, View v) {
        if (clickFilter.isThrottledByCode(v.getId())) {
            return;
        }

        startDownload(holder, data);
    }

    private void onClickAction(ViewHolder holder, ResourceData data, View v) {
        if (clickFilter.isThrottledByCode(v.getId())) {
            return;
        }

        String text = holder.getText2(R.id.ibtn_open);
        // The label chooses the action; any other text does nothing.
        switch (text) {
            case "打开":
                FileUtils.openFile(context, data.getFilePath());
                break;
            case "暂停":
                holder.setText2(R.id.ibtn_open, "继续");
                DownloadHelper.cancelDownload(data.getUrl());
                break;
            case "继续":
                holder.setText2(R.id.ibtn_open, "暂停");
                startDownload(holder, data);
                break;
        }
    }
}
