/*
 * Renders a chat conversation in which each message is either received (view type 1) or sent by
 * the current user (view type 2), as decided by CommunicationViewTypeProvider. convert fills the
 * time label, avatar, error icon and progress bar, then chooses text, emoji or image rendering by
 * content type. Sending state changes through setItemError and setItemPb, whose partial refresh
 * touches only the error icon and progress bar. Extreme-ratio local images are decoded off the
 * main thread. A weak map from each image view to its bound message stops late results from
 * landing on a recycled row. Tapping an image opens a gallery of all image messages.
 */
package app.communication;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.common.CommonActions;
import app.dialog2.ShareDialog;
import app.emotion.EmotionHelper;
import app.util.BitmapUtils;
import app.image.ImageLoader;
import app.session.UserSession;
import app.util2.DateUtils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.utils.UploadImageItem;
import com.belvelix.cgxueba.view.community_personal.view.CommunityPersonalActivityN;
import com.belvelix.cgxueba.view.pic_scan.PicScanActivity;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.evmedor.androidbaseconfig.util.thread.ComparableTask;
import net.evmedor.androidbaseconfig.util.thread.ThreadManager;
import net.evmedor.retrofit.bean.res.ImageModel;
import net.evmedor.retrofit.bean.res.IxbeLor;
import net.evmedor.retrofit.bean.res.RecruitmentCommunication;

public class CommunicationAdapter extends BaseRecyclerAdapter<RecruitmentCommunication> {
    /**
     * Long-pressing a text message hands its plain text to this share dialog.
     */
    private final ShareDialog   profileHelper;//长按聊天的分享dialog
    /**
     * Read once at construction from hasPurview(8); when false, avatar taps do nothing.
     */
    private final boolean profileClickable;
    /**
     * Set through setItemClickListener and called when a row's error icon is tapped.
     */
    private ItemClickListener itemClickListener;
    /**
     * Records which message each image view currently shows; weak keys let detached views be
     * collected, and async decodes check it before setting a bitmap.
     */
    private final Map<ImageView, RecruitmentCommunication> boundImageItems = new WeakHashMap<>();

    public CommunicationAdapter(Context context, View rootView) {
        super(context, new CommunicationViewTypeProvider());
        profileHelper = new ShareDialog(context, rootView);
        profileClickable = UserSession.getInstance().hasPurview(8);
    }

    private void bindTextItem(ViewHolder holder,
                              RecruitmentCommunication item,
                              boolean canShowTime,
                              String timeStr,
                              int position,
                              String headImg,
                              int timeTvId,
                              int headId,
                              int errorBtnId,
                              int pbId) {
        // The error icon and progress bar follow the item's flags; tapping the error icon reports
        // the row through itemClickListener.
        holder.setVisible(timeTvId, canShowTime)//
                .setText2(timeTvId, timeStr)//
                .setVisible(errorBtnId, item.isShowError())//
                .setVisible(pbId, item.isShowPb())//
                .setOnClickListener2(errorBtnId, view -> onItemClick(position, view));

        ImageView headIv = holder.getView(headId);
        ImageLoader.loadRoundedUrl(context, headIv, headImg);
    }

    /**
     * 点击头像，跳转到该人的个人页面
     */
    private void onHeadClick(RecruitmentCommunication item, View view) {
        if (profileClickable)
            CommunityPersonalActivityN.start(context, item.getSendUserId());
    }

    private void onItemClick(int position, View view) {
        // Uses the position captured at bind time; nothing happens when no listener is set.
        if (null != itemClickListener)
            itemClickListener.onItemClick(position, items.get(position));
    }

    /**
     * 跳转到点击的图片预览页面对应的那张图片
     */
    private void openImagePreview(RecruitmentCommunication item, View view) {
        // Builds the gallery from every image message (content type 2), in list order, and finds
        // where the tapped one sits.
        ArrayList<UploadImageItem> imgList = new ArrayList<>();
        int currentIndex = -1;
        for (RecruitmentCommunication c : items) {
            if (c.getContentType() != 2)
                continue;
            // Messages with neither local content nor image info are left out of the gallery.
            if (c.getContent() == null && c.getImageInfo() == null) {//状态错误的数据
                continue;
            }

            String imgPath = "";
            if (c.getImageInfo() != null) {
                imgPath = c.getImageInfo().getPath();
            }
            // A local file that exists takes priority over the remote image path.
            if (c.getContent() != null && new File(c.getContent()).exists()) {
                imgPath = c.getContent();
            }
            UploadImageItem img = new UploadImageItem();
            img.setImageType(0);
            img.setUrlOrResId(imgPath);
            imgList.add(img);
            // Only the first match counts: the same creation time plus either the same local
            // content or the same remote image path.
            if (currentIndex == -1) {//找到对应的该张图片
                if (c.getContent() != null
                        && c.getCreationTime().equals(item.getCreationTime())
                        && c.getContent().equals(item.getContent())) {
                    // The size is read after adding, so the decrement below gives the new image's
                    // index; for example, a match added as the third image gives 3, then 2.
                    currentIndex = imgList.size();
                } else {
                    if (c.getImageInfo() != null && item.getImageInfo() != null
                            && c.getCreationTime().equals(item.getCreationTime())
                            && c.getImageInfo().getPath().equals(item.getImageInfo().getPath())) {
                        currentIndex = imgList.size();
                    } else {
                        // For non-matching messages, this continue only skips the decrement.
                        continue;
                    }
                }
                currentIndex--;
            }
        }
        // If nothing matched, currentIndex is still -1 when it is passed on.
        if (imgList.size() > 0)
            PicScanActivity.launchWithThumbnailType(context, imgList, currentIndex, (byte) 0);
    }

    /**
     * 绑定聊天文本信息
     */
    private void bindRichText(CustomRichTextView recyclerView, String content) {
        // Emotion codes in the text are replaced by images for display in this view.
        SpannableString spannableString = EmotionHelper
                .replaceWithImages(context, recyclerView, content);
        recyclerView.setRichText(spannableString);
        // onTextLongClick returns false, so the long click is not consumed.
        recyclerView.setOnLongClickListener(v -> onTextLongClick(spannableString, v));
    }

    /**
     * 发送表情，此时content是emojiType
     */
    private void bindPlaceholderImage(ImageView imageView, RecruitmentCommunication item) {
        // Emoji open no preview, so any click listener left from a recycled row is cleared.
        imageView.setOnClickListener(null);
        // The content holds the emoji type; -1 means no known emotion, and the upload placeholder
        // is shown instead.
        int emoji = EmotionHelper.getEmotionId(item.getContent());
        // Emoji size comes from a square recruit_gif_image_size passed through fitImageSize.
        int[] msgSize = CommonActions.fitImageSize(context.getResources().getDimensionPixelSize(R.dimen.recruit_gif_image_size),
                context.getResources().getDimensionPixelSize(R.dimen.recruit_gif_image_size));
        imageView.getLayoutParams().width = msgSize[0];
        imageView.getLayoutParams().height = msgSize[1];
        imageView.requestLayout();

        int placeHolder = emoji == -1 ? R.drawable.upload_image_placeholder : emoji;
        ImageLoader.loadGifResource(context, imageView, placeHolder);

    }

    /**
     * 发送图片
     */
        @SuppressLint("HandlerLeak")
    private void bindImage(final ImageView imageView, final RecruitmentCommunication item) {
        // There are three paths: image info with an existing local file, image info without one
        // (remote thumbnail), and no image info at all, where the content is used as the URL.
        if (item.getImageInfo() != null) {
            File contentFile = item.getContent() != null ? new File(item.getContent()) : null;
            if (contentFile != null && contentFile.exists()) {
                // The local file's real pixel size decides the view size through fitImageSize.
                int[] imageSize = BitmapUtils
                        .getImageSize(context, item.getContent());
                int[] msgSize = CommonActions
                        .fitImageSize(imageSize[0], imageSize[1]);
                imageView.getLayoutParams().width = msgSize[0];
                imageView.getLayoutParams().height = msgSize[1];
                imageView.requestLayout();

                // GIFs load straight from the file at the fitted size and skip the cropping below.
                if (item.getContent().toLowerCase().endsWith(".gif")) {
                    ImageLoader.loadUriSized(context, imageView, contentFile.getAbsolutePath(),
                            R.drawable.upload_image_placeholder, msgSize[0], msgSize[1]);

                } else {
                    // A ratio above 2.5:1 in either direction counts as a long or wide image; for
                    // example, 3000x1000 (3.0) qualifies and 2000x1000 (2.0) does not.
                    if ((float) imageSize[0] / (float) imageSize[1] > 2.5F
                            || (float) imageSize[1] / (float) imageSize[0] > 2.5F) {//长图或宽图
                        // Decoding and cropping run on a background thread, and the result is
                        // posted back to the main thread.
                        ThreadManager.getInstance().execute(new ComparableTask() {
                            @Override
                            public void run() {
                                Bitmap bm = null;

                                try {
                                    bm = BitmapUtils
                                            .decodeBitmapFromFile(item.getContent());
                                } catch (Exception e) {
                                    // Fallback when the full decode throws: sample by the longer
                                    // side divided by maxImageSize using integer division, e.g. a
                                    // 4000 px side against a limit of 1000 gives 4; sides within
                                    // the limit keep 1.
                                    int inSampleSize = 1;
                                    if (imageSize[0] >= imageSize[1]) {
                                        if (imageSize[0] > CommonActions.maxImageSize)
                                            inSampleSize = imageSize[0]
                                                    / CommonActions.maxImageSize;
                                    } else {
                                        if (imageSize[1] > CommonActions.maxImageSize)
                                            inSampleSize = imageSize[1]
                                                    / CommonActions.maxImageSize;
                                    }

                                    bm = BitmapUtils.decodeSampledFile(item.getContent(), inSampleSize);
                                }


                                if (bm != null) {
                                    Bitmap newImage;
                                    // The bitmap is cut from its top-left corner to a 2.5:1 shape;
                                    // for example, 1000x200 becomes 500x200 and 200x1000 becomes
                                    // 200x500.
                                    if (((float) bm.getWidth() / (float) bm
                                            .getHeight()) > 2.5F) {
                                        newImage = Bitmap.createBitmap(bm, 0, 0,
                                                (int) (bm.getHeight() * 2.5F),
                                                bm.getHeight());
                                    } else {
                                        newImage = Bitmap.createBitmap(bm, 0, 0,
                                                bm.getWidth(),
                                                (int) (bm.getWidth()
                                                        * 2.5F));
                                    }
                                    bm.recycle();
                                    bm = newImage;
                                }

                                final Bitmap finalBm = bm;
                                ThreadManager.getInstance().postToMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The bitmap is set only if this view is still bound to
                                        // the same message object; otherwise a recycled row would
                                        // show another message's image.
                                        if (boundImageItems.get(imageView) == item)
                                            imageView.setImageBitmap(finalBm);
                                    }
                                });
                            }
                        });
                    } else {
                        // Images with ordinary ratios load through ImageLoader at the fitted size.
                        ImageLoader.loadUriCircleSized(context, imageView, contentFile.getAbsolutePath(),
                                R.drawable.upload_image_placeholder, msgSize[0], msgSize[1]);
                    }
                }
            } else {
                int[] msgSize;
                // The server-side width and height are used when both are non-zero; otherwise a
                // default square size is fitted.
                if (item.getImageInfo().getWidth() != 0
                        && item.getImageInfo().getHeight() != 0) {
                    msgSize = CommonActions.fitImageSize(item.getImageInfo().getWidth(),
                            item.getImageInfo().getHeight());
                } else {
                    msgSize = CommonActions.fitImageSize(context.getResources().getDimensionPixelSize(R.dimen.recruit_image_size),
                            context.getResources().getDimensionPixelSize(R.dimen.recruit_image_size));
                }

                imageView.getLayoutParams().width = msgSize[0];
                imageView.getLayoutParams().height = msgSize[1];
                imageView.requestLayout();
                String picPath = item.getImageInfo().getPath();
                // For type 2 messages the thumbnail URL is the image path with t.jpg appended.
                if (item.getContentType() == 2) {
                    picPath += "t.jpg";
                }
                ImageLoader.loadUrlThumbnail(context, imageView, picPath,
                        R.drawable.upload_image_placeholder, 0.1f, msgSize[0], msgSize[1]);
            }

        } else {
            int[] msgSize = CommonActions.fitImageSize(context.getResources().getDimensionPixelSize(R.dimen.recruit_image_size),
                    context.getResources().getDimensionPixelSize(R.dimen.recruit_image_size));
            imageView.getLayoutParams().width = msgSize[0];
            imageView.getLayoutParams().height = msgSize[1];
            imageView.requestLayout();
            ImageLoader.loadUrlThumbnail(context, imageView, item.getContent(),
                    R.drawable.upload_image_placeholder, 0.1f, msgSize[0], msgSize[1]);
        }
        // Only type 2 opens the preview; other images get their old click listener cleared.
        if (item.getContentType() == 2) {
            imageView.setOnClickListener(view -> openImagePreview(item, view));
        } else {
            imageView.setOnClickListener(null);
        }
    }

    /**
     * 聊天消息
     */
    private void bindContent(ViewHolder holder, int textId, int imageId, RecruitmentCommunication item) {
        ImageView imageView = holder.getView(imageId);
        // The binding is recorded before loading, so a decode still pending for this view can tell
        // it is stale.
        boundImageItems.put(imageView, item);
        // Type 1 is emoji, types 2 and 3 are images, and anything else is text; the unused view is
        // hidden.
        if (item.getContentType() == 1) {//表情消息
            bindPlaceholderImage(imageView, item);
            holder.setVisible(imageId, true);
            holder.setVisible(textId, false);
        } else if (item.getContentType() == 2 || item.getContentType() == 3) {//图片消息
            bindImage(imageView, item);
            holder.setVisible(imageId, true);
            holder.setVisible(textId, false);
        } else {//文本消息
            bindRichText((CustomRichTextView) holder.getView(textId), item.getContent());
            holder.setVisible(imageId, false);
            holder.setVisible(textId, true);
        }
    }

    @Override
    protected void convert(int position, ViewHolder holder, RecruitmentCommunication item) {
        // The first row always shows its time; later rows hide it when within 5 minutes of the
        // previous message, so 10:00 then 10:03 leaves the second row without a label.
        boolean showTime = true;
        // The holder's position, not the position argument, indexes items and decides the view
        // type.
        int pos = holder.getPosition();
        if (pos != 0)
            showTime = !DateUtils.isWithinMinutes(items.get(pos - 1)
                    .getCreationTime(), item.getCreationTime(), 5);


        String time = DateUtils.getFriendlyDateTime(item.getCreationTime());
        // The two types use different layouts, so each branch passes its own view ids; only
        // received messages react to an avatar tap.
        switch (getItemViewType(pos)) {
            case 1://收到的消息
                bindTextItem(holder, item,
                        showTime,
                        time,
                        pos,
                        item.getHeadImg(),
                        R.id.recruit_time_tv2,
                        R.id.recruit_other_header_iv,
                        R.id.recruit_other_send_error_iv,
                        R.id.recruit_other_pb);

                bindContent(holder, R.id.recruit_other_tv, R.id.recruit_other_iv, item);
                holder.setOnClickListener2(R.id.recruit_other_header_iv, view -> onHeadClick(item, view));
                break;
            case 2://自己发的
                // Sent messages show the current user's own avatar from the session.
                bindTextItem(holder, item,
                        showTime,
                        time,
                        pos,
                        UserSession.getInstance().getUser().getHeadImageUrl(),
                        R.id.recruit_time_tv,
                        R.id.recruit_header_iv,
                        R.id.recruit_send_error_iv,
                        R.id.recruit_pb);

                bindContent(holder, R.id.recruit_send_tv, R.id.recruit_send_iv, item);
                break;
        }

    }

    @Override
    protected void convertPayloads(int position, ViewHolder holder, RecruitmentCommunication t, List<Object> payloads) {
        // A partial refresh ignores the payload value and updates only the error icon and progress
        // bar.
        int pos = holder.getPosition();
        switch (getItemViewType(pos)) {
            case 1://收到的消息
                holder.setVisible(R.id.recruit_other_send_error_iv, t.isShowError())//
                        .setVisible(R.id.recruit_other_pb, t.isShowPb());
                break;
            case 2://自己发的
                holder.setVisible(R.id.recruit_send_error_iv, t.isShowError())//
                        .setVisible(R.id.recruit_pb, t.isShowPb());
                break;
        }
    }

    /**
     * Returns early when the flag is unchanged; otherwise it also hides the progress bar and posts
     * a partial refresh.
     */
    public void setItemError(int postion, boolean isShowError) {//设置错误
        if (items.get(postion).isShowError() == isShowError)
            return;
        items.get(postion).setShowError(isShowError);
        items.get(postion).setShowPb(false);
        notifyItemChanged(postion, 1);
    }

    /**
     * Returns early when the flag is unchanged; any change also clears the error flag, so turning
     * one indicator on turns the other off.
     */
    public void setItemPb(int postion, boolean isShowPb) {//设置进度条
        if (items.get(postion).isShowPb() == isShowPb)
            return;
        items.get(postion).setShowPb(isShowPb);
        items.get(postion).setShowError(false);
        notifyItemChanged(postion, 1);
    }

    /**
     * Only the model is updated and no refresh is posted, so the row shows the new path once it is
     * next bound.
     */
    public void setItemImagePath(int position, String imagePath) {//设置imgPath
        IxbeLor comment = items.get(position);
        if (comment.getImageInfo() != null) {
            comment.getImageInfo().setPath(imagePath);
        } else {
            ImageModel image = new ImageModel();
            image.setPath(imagePath);
            comment.setImageInfo(image);
        }
    }

    private boolean onTextLongClick(SpannableString spannableString, View v) {
        // Only hands the text to the share dialog; returning false leaves the long click
        // unconsumed.
        profileHelper.setContent(spannableString.toString());
        return false;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the row position and its message when an error icon is tapped.
     */
    public interface ItemClickListener {
        void onItemClick(int postion, RecruitmentCommunication item);
    }
}
