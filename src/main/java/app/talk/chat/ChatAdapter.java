/*
 * Shows a chat conversation in three row layouts chosen by TalkItemSupport, and runs the upload
 * and download of file messages. convert hides every optional view and then renders the row by
 * content type: 0 rich text, 1 emotion, 2, 3 and 5 image, gif or video, 6 file, 7 project.
 * convertPayloads applies partial refreshes keyed by payload strings. All uploads go through one
 * FileUploader. Its callbacks find the message by file path in items, rewrite its JSON content,
 * save flags through TalkContentStore and post payload refreshes. When an upload finishes, the
 * next type-6 message without a URL is started, so files upload one after another in list order.
 */
package app.talk.chat;

import app.util.ClickUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import app.common.CommonActions;

import app.dialog2.ShareDialog;

import app.database.FileDownloadDao;
import app.database.FileUploadCheckDao;
import app.database.TalkContentStore;

import app.download.FileDownloadInfo;

import app.emotion.EmotionHelper;

import app.image.ImageLoader;

import json.JsonUtils;

import app.session.UserSession;

import app.util.AppHelper;
import app.util.BitmapUtils;
import app.util.FileUtils;
import app.util.ListUtils;

import app.util2.DateUtils;
import app.util2.DownloadHelper;
import app.util2.FileUploader;
import app.util2.TopicMediaLoader;

import app.view.RootViewHolder;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.utils.UploadImageItem;
import com.belvelix.cgxueba.view.community_personal.view.CommunityPersonalActivityN;
import com.belvelix.cgxueba.view.outsource.view.MelbeLorActivity;
import com.belvelix.cgxueba.view.pic_scan.PicScanActivity;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.util.thread.ComparableTask;
import net.evmedor.androidbaseconfig.util.thread.ThreadManager;
import net.evmedor.retrofit.bean.res.OutSourceProjectList;
import net.evmedor.retrofit.bean.res.PlainImageVideoModel;
import net.evmedor.retrofit.bean.res.ResourceData;
import net.evmedor.retrofit.bean.res.TalkContent;
import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;

public class ChatAdapter extends BaseRecyclerAdapter<TalkContent> {

    /**
     * Receives the text of a long-pressed rich-text or caption view. It is built against the root
     * view passed to the constructor.
     */
    private final ShareDialog inputPanel;
    /**
     * Maps server file ids to the local paths of files uploaded from this device. bindFileState
     * reads it to show such files as uploaded and openable without downloading.
     */
    private final FileUploadCheckDao fileStore;
    /**
     * Only one upload runs at a time, because uploadFile refuses to start while this uploader
     * reports busy. Its callbacks identify a message only by file path.
     */
    private final FileUploader uploader;
    /**
     * Saves rewritten message content and error flags so that they survive a reload of the
     * conversation.
     */
    private final TalkContentStore messageStore;
    /**
     * Optional; when set it gets the adapter position of a row whose error icon was tapped.
     */
    private OnPositionClickListener listener;
    /**
     * Holds records of earlier downloads, looked up by URL in bindFileState.
     */
    private final FileDownloadDao downloadManager;

    public interface OnPositionClickListener {
        void onPositionClick(int position);

    }

    public ChatAdapter(Context context, RootViewHolder rootViewHolder) {
        // TalkItemSupport supplies the view type of each row and its layout.
        super(context, new TalkItemSupport());
        inputPanel = new ShareDialog(context, rootViewHolder.getRootView());
        fileStore = new FileUploadCheckDao(context);
        downloadManager = new FileDownloadDao(context);
        messageStore = new TalkContentStore(context);
        uploader = new FileUploader(context, rootViewHolder);
        // Each callback scans items for the first type-6 message whose JSON decodes, is flagged
        // uploading and has the reported path. Only that message is changed, and then the loop
        // stops. Messages whose uploading flag was cleared are ignored, so late callbacks for a
        // failed upload have no effect.
        uploader.setListener(new FileUploader.UploadListener() {
            @Override
            public void onCreated(String filePath, int status, int fileId) {
                for (TalkContent message : items) {
                    if (message.getContentType() != 6) {
                        continue;
                    }
                    ResourceData file = JsonUtils.fromJson(message.getContent(), ResourceData.class);
                    if (file != null && file.isUploading() && filePath.equals(file.getFilePath())) {
                        file.setCreateForServerSuccess(true);
                        file.setFileId(fileId);
                        message.setContent(JsonUtils.toJson(file));
                        messageStore.updateContent(message);
                        break;
                    }
                }
            }

            @Override
            public void onCreateFailed(String filePath) {
                for (TalkContent message : items) {
                    if (message.getContentType() != 6) {
                        continue;
                    }
                    ResourceData file = JsonUtils.fromJson(message.getContent(), ResourceData.class);
                    if (file != null && file.isUploading() && filePath.equals(file.getFilePath())) {
                        file.setUploading(false);
                        message.setContent(JsonUtils.toJson(file));
                        int index = items.indexOf(message);
                        ChatAdapter.this.setItemError(index, true);
                        messageStore.updateErrorFlag(true, message);
                        break;
                    }
                }
            }

            @Override
            public void onProgress(String filePath, int progress) {
                for (TalkContent message : items) {
                    if (message.getContentType() != 6) {
                        continue;
                    }
                    ResourceData file = JsonUtils.fromJson(message.getContent(), ResourceData.class);
                    if (file != null && file.isUploading() && filePath.equals(file.getFilePath())) {
                        file.setProgress(progress);
                        message.setContent(JsonUtils.toJson(file));

                        int index = items.indexOf(message);
                        // convertPayloads reads the progress back from this rewritten JSON
                        // content.
                        notifyItemChanged(index, "payload_file_update_progress");
                        break;
                    }
                }
            }


            @Override
            public void onNoData(String filePath) {
                for (TalkContent message : items) {
                    if (message.getContentType() != 6) {
                        continue;
                    }
                    ResourceData file = JsonUtils.fromJson(message.getContent(), ResourceData.class);
                    if (file != null && file.isUploading() && filePath.equals(file.getFilePath())) {
                        file.setProgress(100);
                        file.setUrl("custom");
                        file.setUploading(false);
                        int index = items.indexOf(message);
                        ChatAdapter.this.setItemProgress(index, false);
                        message.setContent(JsonUtils.toJson(file));
                        message.setShowPb(false);
                        message.setShowError(false);
                        messageStore.updateErrorFlag(false, message);
                        // Saving fileId to path lets later bindings of this message show the
                        // uploaded state through bindFileState.
                        fileStore.save(file.getFileId(), filePath);

                        notifyItemChanged(items.indexOf(message), "payload_file_upload_success");

                        // The scan starts at the finished message's own index, which is skipped
                        // because its URL is now non-empty. The first later type-6 message with an
                        // empty URL is handed to uploadFile. It gets a spinner only if uploadFile
                        // accepted it, and the scan stops there either way.
                        for (int i = index; i < items.size(); i++) {
                            TalkContent nextMessage = items.get(i);
                            if (nextMessage.getContentType() == 6) {
                                ResourceData nextFile = JsonUtils.fromJson(items.get(i).getContent(), ResourceData.class);
                                if (nextFile != null && TextUtils.isEmpty(nextFile.getUrl())) {
                                    if (ChatAdapter.this.uploadFile(items.get(i), i)) {
                                        ChatAdapter.this.setItemProgress(i, true);
                                    }
                                    break;
                                }

                            }
                        }
                        // Ends the outer search once the matching message has been handled.
                        break;
                    }
                }
            }

            @Override
            public void onFailure(String filePath) {
                for (TalkContent message : items) {
                    if (message.getContentType() != 6) {
                        continue;
                    }
                    ResourceData file = JsonUtils.fromJson(message.getContent(), ResourceData.class);
                    if (file != null && file.isUploading() && filePath.equals(file.getFilePath())) {
                        file.setUploading(false);
                        message.setContent(JsonUtils.toJson(file));
                        int index = items.indexOf(message);
                        ChatAdapter.this.setItemError(index, true);
                        messageStore.updateErrorFlag(true, message);
                        break;
                    }
                }
            }
        });
    }

    /**
     * With no stored local path, one is built in the download directory from the sanitized file
     * name. The content is rewritten before the download starts, so the message keeps that path.
     * onFinished sets the suspended label whatever success is. onSaved marks success, stores the
     * final path, hides the bar and switches the button to open.
     */
    private void downloadFile(ViewHolder helper, TalkContent message) {
        final ResourceData file = JsonUtils.fromJson(message.getContent(), ResourceData.class);
        if (file == null) {
            AppHelper.showShortToast(context, context.getString(R.string.msg_download_file_error));
            return;
        }
        String filePath = file.getFilePath();
        if (TextUtils.isEmpty(filePath)) {
            filePath = FileUtils.getDownloadDir() + localFileName(file.getFileName());
            filePath = FileUtils.getUniqueFilePath(context, filePath);
            file.setFilePath(filePath);
        }
        message.setContent(JsonUtils.toJson(file));
        final ProgressBar progressBar = (ProgressBar) helper.getView(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);

        DownloadHelper.resumeDownload(context, file.getUrl(), filePath, new DownloadHelper.DownloadListenerAdapter() {
            @Override
            public void setProgress(int percent) {
                progressBar.setProgress(percent);
            }

            @Override
            public void onFinished(boolean success) {
                helper.setTextRes(R.id.btnDownload, R.string.btn_download_suspended);
            }

            @Override
            public void onSaved(String path) {
                file.setDownloadSuccess(true);
                file.setFilePath(path);
                message.setContent(JsonUtils.toJson(file));
                progressBar.setVisibility(View.GONE);
                helper.setTextRes(R.id.btnDownload, R.string.btn_open);
            }
        });
    }

    /**
     * Keeps only the last path segment, so separators in a server-supplied name add no
     * directories. For example, "a/../report.pdf" gives "report.pdf" and null gives "null". An
     * empty name, "." or ".." gets a "_" prefix; ".." becomes "_..".
     */
    private static String localFileName(String fileName) {
        String name = new File(String.valueOf(fileName)).getName();
        if (name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            name = "_" + name;
        }
        return name;
    }

    /**
     * First the button is reset to the download state with the progress bar hidden. Three cases
     * are then tried in order. If fileStore holds a path for this file id and the current user
     * sent the message, the label is uploaded. If the JSON says downloaded and that file exists,
     * the label is open. If a download record for the URL points to an existing file, its path is
     * adopted, and the label is open only if that record succeeded. Otherwise the label stays
     * download.
     */
    private void bindFileState(final ViewHolder helper, final TalkContent message) {
        helper.setTextRes(R.id.btnDownload, R.string.btn_download).setVisible(R.id.progressBar, false).setVisible(R.id.btnDownload, true);

        final ResourceData file = JsonUtils.fromJson(message.getContent(), ResourceData.class);
        if (file == null) {
            return;
        }
        String toBeUploadPath = fileStore.getFilePath(file.getFileId());
        if (!TextUtils.isEmpty(toBeUploadPath) && message.getSendUserId() == UserSession.getInstance().getUserId()) {
            file.setFilePath(toBeUploadPath);
            helper.setTextRes(R.id.btnDownload, R.string.btn_uploaded);
            file.setDownloadSuccess(true);
            message.setContent(JsonUtils.toJson(file));
        } else if (file.isDownloadSuccess() && FileUtils.fileExists(context, file.getFilePath())) {
            helper.setTextRes(R.id.btnDownload, R.string.btn_open);
            file.setDownloadSuccess(true);
            message.setContent(JsonUtils.toJson(file));
        } else {
            FileDownloadInfo fileDownload = downloadManager.getByUrl(context, file.getUrl());
            if (fileDownload != null) {
                if (FileUtils.fileExists(context, fileDownload.getFilePath())) {
                    file.setFilePath(fileDownload.getFilePath());
                    if (fileDownload.isSuccess()) {
                        helper.setTextRes(R.id.btnDownload, R.string.btn_open);
                        file.setDownloadSuccess(true);
                    }
                    message.setContent(JsonUtils.toJson(file));
                }

            }
        }

        // onFileButtonClick dispatches on the button's current label text, so the labels set above
        // act as the file state.
        helper.setOnClickListener2(R.id.llFile, view -> onFileButtonClick(helper, file, message, view));
    }

    /**
     * Clicks are debounced per view id before the adapter position is passed on.
     */
    private void onItemActionClick(final ViewHolder holder, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        if (listener != null) {
            listener.onPositionClick(holder.getPosition());
        }
    }

    /**
     * Casts context to Activity to hide the keyboard, so the adapter needs an Activity context.
     * Returning false leaves the long-click unconsumed.
     */
    private boolean onRichTextLongClick(final ViewHolder holder, View v) {
        AppHelper.hideKeyboard((Activity) context);
        inputPanel.setContent(holder.getText2(R.id.tvRichContent));
        return false;
    }

    /**
     * Works the same as onRichTextLongClick, using the caption text.
     */
    private boolean onCaptionLongClick(final ViewHolder holder, View v) {
        AppHelper.hideKeyboard((Activity) context);
        inputPanel.setContent(holder.getText2(R.id.tvCaption));
        return false;
    }

    /**
     * Decodes the message content at click time, so it opens the path stored when the upload
     * finished.
     */
    private void openFile(final TalkContent message, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        ResourceData file = JsonUtils.fromJson(message.getContent(), ResourceData.class);
        if (file != null) {
            FileUtils.openFile(context, file.getFilePath());
        }
    }

    /**
     * The label is the state. From downloading, a click cancels by URL and shows suspended. From
     * suspended or download, it starts downloadFile. From open or uploaded, it opens the path
     * decoded again from the current content, because downloadFile and onSaved rewrite that
     * content after this listener was bound. Other labels, such as the error label, do nothing.
     */
    private void onFileButtonClick(final ViewHolder holder, ResourceData file, TalkContent message, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        if (holder.getText2(R.id.btnDownload).equals(context.getString(R.string.btn_downloading))) {
            DownloadHelper.cancelDownload(file.getUrl());
            holder.setTextRes(R.id.btnDownload, R.string.btn_download_suspended);
        } else if (holder.getText2(R.id.btnDownload).equals(context.getString(R.string.btn_download_suspended)) || holder.getText2(R.id.btnDownload).equals(context.getString(R.string.btn_download))) {
            holder.setTextRes(R.id.btnDownload, R.string.btn_downloading);
            downloadFile(holder, message);
        } else if (holder.getText2(R.id.btnDownload).equals(context.getString(R.string.btn_open)) || holder.getText2(R.id.btnDownload).equals(context.getString(R.string.btn_uploaded))) {
            final ResourceData resourceData = JsonUtils.fromJson(message.getContent(), ResourceData.class);
            if (resourceData != null) {
                FileUtils.openFile(context, resourceData.getFilePath());
            }
        }
    }

    private void openProject(final OutSourceProjectList msg, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        MelbeLorActivity.start(context, msg.getProjectId());
    }

    /**
     * Collects every decodable type 2, 3 and 5 message in list order. Videos (5) get image type 1
     * and the rest 0. current is the tapped message's index in that list, matched by equal content
     * and create time rather than by identity. For example, with [text, image A, file, video B],
     * tapping B gives [A, B] and current 1. With no match, current stays 0.
     */
    private void previewImage(final TalkContent message, View v) {
        ArrayList<UploadImageItem> images = new ArrayList<UploadImageItem>();
        int current = 0;
        for (TalkContent item : getItems()) {
            if (item.getContentType() == 2 || item.getContentType() == 3 || item.getContentType() == 5) {
                PlainImageVideoModel media = JsonUtils.fromJson(item.getContent(), PlainImageVideoModel.class);
                if (media == null) {
                    continue;
                }
                UploadImageItem image = new UploadImageItem();
                image.setUrlOrResId(media.getPath());
                image.setImageType(item.getContentType() == 5 ? 1 : 0);
                images.add(image);
                // With duplicate content and time, the last matching entry wins.
                if (item.getContent().equals(message.getContent()) && item.getCreateTime().equals(message.getCreateTime())) {
                    current = images.size() - 1;
                }
            }
        }
        if (ListUtils.isNotEmpty(images)) {
            PicScanActivity.launchWithThumbnailType(context, images, current, (byte) 2);
        }

    }

    /**
     * The size is shown with two decimals and an MB suffix, so 1.5 becomes "1.50MB"; the default
     * locale decides the decimal separator. An empty URL means the upload has not completed, so
     * the controls are hidden. Content that does not decode gets the error label and no click
     * handler.
     */
    @SuppressLint("DefaultLocale")
    private void bindFileMessage(final ViewHolder helper, final TalkContent message) {
        ResourceData file = JsonUtils.fromJson(message.getContent(), ResourceData.class);
        if (file != null) {
            helper.setText2(R.id.tvName, file.getFileName()).setText2(R.id.tvSize, String.format("%.2fMB", file.getMomorySize()));

            if (TextUtils.isEmpty(file.getUrl())) {
                hideFileControls(helper);
            } else {
                bindFileState(helper, message);
            }
        } else {
            helper.setTextRes(R.id.btnDownload, R.string.btn_download_file_error);
            helper.setText2(R.id.tvName, "");
            helper.setText2(R.id.tvSize, "");
            helper.setVisible(R.id.progressBar, false);
            helper.setOnClickListener2(R.id.llFile, null);
        }
    }

    /**
     * The click listener and tag left by an earlier binding of this recycled view are cleared.
     * Because of that, a pending crop result from bindMediaMessage fails its tag check and is not
     * applied here. An unknown emotion name (-1) falls back to the placeholder drawable. The Glide
     * listener only sets the background and returns false, so Glide still displays the result.
     */
    private void bindImageMessage(ImageView imgChat, String resName) {
        imgChat.setOnClickListener(null);
        imgChat.setTag(R.id.imgChatRight, null);

        int resId = EmotionHelper.getEmotionId(resName);
        int emotionSize = context.getResources().getDimensionPixelSize(R.dimen.emotion_size);
        int[] size = CommonActions.fitImageSize(emotionSize, emotionSize);
        imgChat.getLayoutParams().width = size[0];
        imgChat.getLayoutParams().height = size[1];
        imgChat.requestLayout();
        if (resId == -1) {
            resId = R.drawable.placeholder;
        }
        ImageLoader.loadGifResourceListener(context, imgChat, resId, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                imgChat.setBackgroundResource(R.drawable.placeholder);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                imgChat.setBackgroundResource(R.color.image_background);
                return false;
            }
        });
    }

    /**
     * If the content does not decode, the method returns without setting any fields. The amount is
     * formatted through a string resource, and a tap opens the project by its id.
     */
    private void bindProjectMessage(ViewHolder helper, TalkContent message) {
        OutSourceProjectList msg = JsonUtils.fromJson(message.getContent(), OutSourceProjectList.class);
        if (msg == null) {
            return;
        }
        helper.setText2(R.id.tvProjectName, msg.getProjectName());
        helper.setText2(R.id.tvMoney, context.getString(R.string.top10_num_money, msg.getProjectMoney()));
        helper.setText2(R.id.tvDesc, msg.getDescription());
        helper.setOnClickListener2(R.id.lvProjectEntry, v -> openProject(msg, v));
    }

    /**
     * The message is stored as the view's tag so that the background crop can check that the view
     * still shows it. The size comes from the stored width and height when both are non-zero, and
     * otherwise from a square of max_image_size. An existing local file is loaded directly.
     * Otherwise the same path is used as a remote resource, and undecodable content shows a
     * default picture.
     */
    @SuppressLint("HandlerLeak")
    private void bindMediaMessage(final ImageView imgChat, final TalkContent message) {
        imgChat.setBackgroundResource(R.color.image_background);
        imgChat.setTag(R.id.imgChatRight, message);
        final PlainImageVideoModel image = JsonUtils.fromJson(message.getContent(), PlainImageVideoModel.class);

        if (image != null) {
            final int[] size;
            if (image.getWidth() != 0 && image.getHeight() != 0) {
                size = CommonActions.fitImageSize(image.getWidth(), image.getHeight());
            } else {
                int maxImageSize = context.getResources().getDimensionPixelSize(R.dimen.max_image_size);
                size = CommonActions.fitImageSize(maxImageSize, maxImageSize);
            }
            imgChat.getLayoutParams().width = size[0];
            imgChat.getLayoutParams().height = size[1];
            imgChat.requestLayout();

            // The stored path is first tried as a local file. If it does not exist, the same
            // string becomes the resource URL below.
            File imageFile = new File(image.getPath());
            if (imageFile.exists()) {

                if (message.getContentType() == 5) { //for video, load thumbnail
                    TopicAttachMultimedia multimedia = new TopicAttachMultimedia();
                    multimedia.setResourceType(TopicAttachMultimedia.RESOURCE_TYPE_ORIGINAL_VIDEO);
                    multimedia.setResourceUrl(image.getPath());
                    multimedia.setWidth(size[0]);
                    multimedia.setThumbWidth(size[0]);
                    multimedia.setHeight(size[1]);
                    multimedia.setThumbHeight(size[1]);
                    TopicMediaLoader.bindThumbnailFlagged(context, imgChat, multimedia, false);
                } else {

                    if (image.getPath().endsWith(".gif")) {
                        ImageLoader.loadAspectFillFileSized(context, imgChat, imageFile, (byte) 0, 5, size[0], size[1]);
                    } else {
                        // 长宽比超过2.5时，在后台线程裁剪后再显示
                        final int[] imageSize = BitmapUtils.getImageSize(context, image.getPath());
                        // For example, 3000x1000 has a ratio of 3.0 and is cropped in the
                        // background, while 2000x1000 has 2.0 and is loaded normally. The check
                        // covers both wide and tall images.
                        if (((float) imageSize[0]) / imageSize[1] > 2.5f || ((float) imageSize[1]) / imageSize[0] > 2.5f) {
                            ThreadManager.getInstance().execute(new ComparableTask() {
                                @Override
                                public void run() {
                                    Bitmap decoded = null;
                                    try {
                                        decoded = BitmapUtils.decodeBitmapFromFile(image.getPath());
                                    } catch (Exception | OutOfMemoryError e) {
                                        // If the full decode throws or runs out of memory, the
                                        // image is decoded again with a sample size of the long
                                        // side divided by maxImageSize, using integer division.
                                        // For example, a long side of four and a half times
                                        // maxImageSize gives 4. Sides up to maxImageSize give 1.
                                        int sampleSize;
                                        if (imageSize[0] >= imageSize[1]) {
                                            sampleSize = imageSize[0] > CommonActions.maxImageSize ? (imageSize[0] / CommonActions.maxImageSize) : 1;
                                        } else {
                                            sampleSize = imageSize[1] > CommonActions.maxImageSize ? (imageSize[1] / CommonActions.maxImageSize) : 1;
                                        }
                                        decoded = BitmapUtils.decodeSampledFile(image.getPath(), sampleSize);
                                    }
                                    Bitmap cropped = null;
                                    if (decoded != null) {
                                        // The crop keeps the top-left area. A wide image keeps a
                                        // width of height × 2.5, so 500x100 becomes 250x100. A
                                        // tall one keeps a height of width × 2.5, so 100x500
                                        // becomes 100x250. The decoded bitmap is recycled after
                                        // the crop.
                                        if (((float) decoded.getWidth()) / decoded.getHeight() > 2.5f) {
                                            cropped = Bitmap.createBitmap(decoded, 0, 0, (int) (decoded.getHeight() * 2.5f), decoded.getHeight());
                                        } else {
                                            cropped = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), (int) (decoded.getWidth() * 2.5f));
                                        }
                                        decoded.recycle();
                                    }
                                    final Bitmap final_bitmap = cropped;
                                    ThreadManager.getInstance().postToMain(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The result is applied only if the view is still
                                            // tagged with this exact message. A recycled view has
                                            // been re-tagged or cleared, so a stale result is
                                            // dropped.
                                            if (imgChat.getTag(R.id.imgChatRight) == message) {
                                                imgChat.setImageBitmap(final_bitmap);
                                            }
                                        }
                                    });
                                }
                            });
                        } else {
                            ImageLoader.loadAspectFillFileSized(context, imgChat, imageFile, (byte) 1, 5, size[0], size[1]);
                        }
                    }
                }
            } else {
                // The resource type follows the content type; convert sends only types 2, 3 and 5
                // here.
                TopicAttachMultimedia multimedia = new TopicAttachMultimedia();
                if (message.getContentType() == 5) {
                    multimedia.setResourceType(TopicAttachMultimedia.RESOURCE_TYPE_ORIGINAL_VIDEO);
                } else if (message.getContentType() == 2) {
                    multimedia.setResourceType(TopicAttachMultimedia.RESOURCE_TYPE_ORIGINAL_IMG);
                } else if (message.getContentType() == 3) {
                    multimedia.setResourceType(TopicAttachMultimedia.RESOURCE_TYPE_ORIGINAL_GIF);
                }
                multimedia.setResourceUrl(image.getPath());
                multimedia.setWidth(size[0]);
                multimedia.setThumbWidth(size[0]);
                multimedia.setHeight(size[1]);
                multimedia.setThumbHeight(size[1]);
                TopicMediaLoader.bindOriginal(context, imgChat, multimedia);
            }

        } else {
            // The view is sized to the max_image_size square, as when dimensions are missing,
            // before the default picture is shown.
            int maxImageSize = context.getResources().getDimensionPixelSize(R.dimen.max_image_size);
            int[] size = CommonActions.fitImageSize(maxImageSize, maxImageSize);
            imgChat.getLayoutParams().width = size[0];
            imgChat.getLayoutParams().height = size[1];
            imgChat.requestLayout();
            ImageLoader.showDeepDefaultPic(context, imgChat, 8);
        }

        // The click listener is set on every path, including the default-picture one, so a tap
        // always opens the preview.
        imgChat.setOnClickListener(view -> previewImage(message, view));
    }

    private void hideFileControls(ViewHolder helper) {
        helper.setVisible(R.id.btnDownload, false).setVisible(R.id.progressBar, false);
        helper.setOnClickListener2(R.id.llFile, null);
    }

    /**
     * Rows are recycled across content types, so every optional view is hidden and both texts are
     * cleared before the switch. Each case then shows only its own views. Types without a case,
     * such as 4, show just the avatar and time. Listeners are bound again on every call.
     */
    @Override
    protected void convert(int viewType, ViewHolder helper, TalkContent entity) {

        if (viewType == 2) { // 提示项
            // The tips text is built from segments appended in turn in red and gray.
            CustomRichTextView tvTips = (CustomRichTextView) helper.getView(R.id.tvTips);
            tvTips.setText("请勿通过");
            tvTips.appendText("微信、QQ", ContextCompat.getColor(context, R.color.red4));

            tvTips.appendText("等外部聊天工具沟通，更不要脱离画友圈", ContextCompat.getColor(context, R.color.gray9));
            tvTips.appendText("直接转账！", ContextCompat.getColor(context, R.color.red4));
            tvTips.appendText("以免在交易中上当受骗导致钱财损失，并且平台难以保障到您的利益。", ContextCompat.getColor(context, R.color.gray9));
        } else {
            ImageLoader.loadRoundedUrl(context, (ImageView) helper.getView(R.id.ivAvatar), entity.getHeadImageUrl());
            // The time is shown for the first row. Later rows show it only when
            // DateUtils.isWithinMinutes returns false for the previous item's time and this one
            // with 5 minutes. The error icon and spinner follow the message's in-memory flags.
            helper.setText2(R.id.tvTime, DateUtils.getFriendlyDateTime(entity.getCreateTime())).setVisible(R.id.tvTime, helper.getPosition() == 0 || !DateUtils.isWithinMinutes(getItem(helper.getPosition() - 1).getCreateTime(), entity.getCreateTime(), 5)).setVisible(R.id.ivError, entity.isShowError()).setVisible(R.id.progressBar2, entity.isShowPb());

            helper.setVisible(R.id.tvRichContent, false).setVisible(R.id.tvCaption, false).setVisible(R.id.imgChatRight, false).setVisible(R.id.imgThumbnail, false).setVisible(R.id.txt_duration, false).setVisible(R.id.imgChatLeft, false).setVisible(R.id.flMediaLeftContainer, false).setVisible(R.id.llFile, false).setVisible(R.id.flUploadProgress, false).setText2(R.id.tvRichContent, "").setText2(R.id.tvCaption, "").setVisible(R.id.lvProjectEntry, false);

            switch (entity.getContentType()) {
                case 0:
                    helper.setVisible(R.id.tvRichContent, true);
                    CustomRichTextView tvRichContent = (CustomRichTextView) helper.getView(R.id.tvRichContent);
                    tvRichContent.setRichText(entity.getContent());
                    break;

                case 1:
                    helper.setVisible(R.id.imgChatRight, true);
                    bindImageMessage((ImageView) helper.getView(R.id.imgChatRight), entity.getContent());
                    break;

                case 2:
                case 3:
                    helper.setVisible(R.id.imgChatRight, true);
                    bindMediaMessage((ImageView) helper.getView(R.id.imgChatRight), entity);
                    break;

                case 5:
                    // Video rows also show the upload-progress overlay.
                    helper.setVisible(R.id.flUploadProgress, true);
                    helper.setVisible(R.id.imgChatRight, true);
                    bindMediaMessage((ImageView) helper.getView(R.id.imgChatRight), entity);
                    break;

                case 6:
                    helper.setVisible(R.id.llFile, true);
                    bindFileMessage(helper, entity);
                    break;

                case 7:
                    helper.setVisible(R.id.lvProjectEntry, true);
                    bindProjectMessage(helper, entity);
                    break;
            }
            // The avatar opens the sender's profile, and the error icon reports the row position
            // to the listener. Long-pressing either text hands it to inputPanel.
            helper.setOnClickListener2(R.id.ivAvatar, v -> openUserProfile(entity, v)).setOnClickListener2(R.id.ivError, v -> ChatAdapter.this.onItemActionClick(helper, v)).setOnLongClickListener2(R.id.tvRichContent, v -> ChatAdapter.this.onRichTextLongClick(helper, v)).setOnLongClickListener2(R.id.tvCaption, v -> ChatAdapter.this.onCaptionLongClick(helper, v));
        }
    }

    @Override
    protected void convertPayloads(int viewType, ViewHolder helper, TalkContent entity, List<Object> payloads) {
        if (viewType == 2) { // 提示项
            return;
        }
        for (Object payload : payloads) {
            switch (String.valueOf(payload)) {
                // Matches the uploaded branch of bindFileState: the label becomes uploaded and a
                // tap opens the file.
                case "payload_file_upload_success":
                    helper.setVisible(R.id.progressBar, false);
                    helper.setVisible(R.id.btnDownload, true);
                    helper.setTextRes(R.id.btnDownload, R.string.btn_uploaded);
                    helper.setOnClickListener2(R.id.llFile, v -> openFile(entity, v));
                    break;

                // Posted by setItemError and setItemProgress to refresh only the two status views.
                case "payload_update_error_state":
                    helper.setVisible(R.id.ivError, entity.isShowError()).setVisible(R.id.progressBar2, entity.isShowPb());
                    break;

                // The progress is read back from the JSON written in onProgress. Content that does
                // not decode switches the row to the error label, removes the click and shows a
                // toast.
                case "payload_file_update_progress":
                    ResourceData file = JsonUtils.fromJson(entity.getContent(), ResourceData.class);
                    if (file != null) {
                        helper.setVisible(R.id.progressBar, true).setProgress(R.id.progressBar, file.getProgress());
                    } else {
                        helper.setVisible(R.id.progressBar, false).setTextRes(R.id.btnDownload, R.string.btn_download_file_error);
                        helper.setOnClickListener2(R.id.llFile, null);
                        AppHelper.showShortToast(context, context.getString(R.string.msg_download_file_error));
                    }
                    break;

            }
        }
    }

    /**
     * While the uploader is busy, the message is marked with an error and false is returned.
     * Otherwise the in-memory uploading flag is set so the callbacks can match this message. The
     * path comes from the JSON, or from the raw content if it does not decode. If onCreated
     * already ran, the upload resumes through queryNpos with the stored id; otherwise a new server
     * entry is created. true means an upload was started.
     */
    public boolean uploadFile(TalkContent message, int messageIndex) {

        if (uploader.isBusy()) {
            AppHelper.showShortToast(context, "请等待上一个文件上传完成!");
            setItemError(messageIndex, true);
            return false;
        }

        ResourceData file = JsonUtils.fromJson(message.getContent(), ResourceData.class);
        if (file != null) {
            file.setUploading(true);
            message.setContent(JsonUtils.toJson(file));
        }

        String filePath;
        if (file == null) {
            filePath = message.getContent();
        } else {
            filePath = file.getFilePath();
        }

        if (file != null && file.isCreateForServerSuccess()) {
            uploader.queryNpos(filePath, file.getFileId(), 3, message.getTalkId());
        } else {
            uploader.createFile(filePath, 3, message.getTalkId());
        }
        return true;

    }

    /**
     * pos must be a valid index into items. An unchanged flag returns early to avoid a refresh.
     * Any change, even to false, also hides the spinner.
     */
    public void setItemError(int pos, boolean isShowError) {
        if (items.get(pos).isShowError() == isShowError) {
            return;
        }
        items.get(pos).setShowError(isShowError);
        items.get(pos).setShowPb(false);
        notifyItemChanged(pos, "payload_update_error_state");
    }

    /**
     * Mirrors setItemError: any change hides the error icon, and pos must be valid.
     */
    public void setItemProgress(int pos, boolean isShowProgress) {
        if (items.get(pos).isShowPb() == isShowProgress) {
            return;
        }
        items.get(pos).setShowPb(isShowProgress);
        items.get(pos).setShowError(false);
        notifyItemChanged(pos, "payload_update_error_state");
    }

    /**
     * Opens the sender's profile by user id, with no debounce.
     */
    private void openUserProfile(final TalkContent message, View v) {
        CommunityPersonalActivityN.start(context,message.getSendUserId() );
    }

    /**
     * Replaces any earlier listener; null turns off error-icon callbacks.
     */
    public void setListener(OnPositionClickListener listener) {
        this.listener = listener;
    }

}
