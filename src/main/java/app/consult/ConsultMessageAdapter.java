/*
 * Binds consultation chat messages into rows whose layout is chosen by
 * ConsultMessageLayoutProvider. Each row is filled according to the message content type: text,
 * sticker, image or video bubble, link text, link cover card, or a combined message built from
 * several parts. Each bind first hides every content view and clears both text views, then shows
 * only what the type needs, because recycled rows keep their earlier state. Error and progress
 * flags live on the models; setErrorState and setLoadingState change them and redraw just those
 * indicators through a payload. Local images with extreme aspect ratios are decoded and cropped on
 * a background thread, then posted back to the main thread behind a tag check.
 */
package app.consult;

import app.util.ClickUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.common.CommonActions;
import app.dialog2.ShareDialog;
import app.emotion.EmotionHelper;
import app.image.ImageLoader;
import app.session.UserSession;
import app.util.AppHelper;
import app.util.BitmapUtils;
import app.util.ListUtils;
import app.util2.DateUtils;
import app.util2.TopicMediaLoader;
import app.view.RootViewHolder;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.utils.UploadImageItem;
import com.belvelix.cgxueba.view.community_personal.view.CommunityPersonalActivityN;
import com.belvelix.cgxueba.view.pic_scan.PicScanActivity;
import com.belvelix.cgxueba.view.webview.WebViewActivity;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import net.evmedor.androidbaseconfig.util.thread.ComparableTask;
import net.evmedor.androidbaseconfig.util.thread.ThreadManager;
import net.evmedor.androidbaseconfig.widget.rich.RichTextView;
import net.evmedor.retrofit.bean.res.ConsultMessageModel;
import net.evmedor.retrofit.bean.res.MultitypeCombineModel;
import net.evmedor.retrofit.bean.res.PlainImageVideoModel;
import net.evmedor.retrofit.bean.res.SystemHyperFormateModel;
import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;

import richtext.RichTextBinder;

import org.xmlpull.v1.XmlPullParser;

import json.JsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ConsultMessageAdapter extends BaseRecyclerAdapter<ConsultMessageModel> {

    // 是否是反向布局
    private final boolean isReversedLayout;

    /**
     * Implemented by the owner to resend a failed message. It receives the adapter position of the
     * tapped error button.
     */
    public interface RetryListener {
        void onRetry(int position);
    }

    /**
     * May stay null, in which case retry taps do nothing.
     */
    private RetryListener retryListener;

    /**
     * Created once per adapter against the root view. Text long presses hand it the text of the
     * pressed view.
     */
    private final ShareDialog popupHelper;

    public ConsultMessageAdapter(Context context, RootViewHolder rootViewHolder) {
        super(context, new ConsultMessageLayoutProvider());
        // Computed with the same session check as ConsultMessageLayoutProvider, so the avatar
        // choice below matches the layout chosen for the row.
        isReversedLayout = UserSession.getInstance().hasPurview(1);

        popupHelper = new ShareDialog(context, rootViewHolder.getRootView());
    }

    @Override
    protected void convert(int viewType, ViewHolder holder, ConsultMessageModel item) {
        // 先处理头像
        if (isReversedLayout) {
            // In this mode every row shows the sender avatar URL carried by the message itself.
            ImageLoader.loadRoundedUrl(context, holder.getView(R.id.consult_msg_item_avatar), item.getSendHeadImgUrl());
        } else {
            // Otherwise server messages get the bundled official icon, and all other messages get
            // the current user's own avatar.
            if (item.isFromServer()) {
                ImageLoader.loadCircleResource(context, holder.getView(R.id.consult_msg_item_avatar), R.mipmap.ic_room_offical);
            } else {
                ImageLoader.loadRoundedUrl(context, holder.getView(R.id.consult_msg_item_avatar), UserSession.getInstance().getUser().getHeadImageUrl());
            }
        }

        holder.setText2(R.id.consult_msg_item_date, DateUtils.getFriendlyDateTime(item.getCreationTime()))
                .setVisible(R.id.consult_msg_item_date, holder.getPosition() == 0 || !DateUtils.isWithinMinutes(getItem(holder.getPosition() - 1).getCreationTime(), item.getCreationTime(), 5))
                .setVisible(R.id.consult_msg_btn_error, item.isShowError())
                .setVisible(R.id.consult_msg_item_pb, item.isShowPb())
        ;

        // Everything is hidden first because holders are reused. Each case below turns on only its
        // own views.
        holder.setVisible(R.id.consult_text, false)
                .setVisible(R.id.consult_et_layout_et_text, false)
                .setVisible(R.id.consult_image, false)
                .setVisible(R.id.consult_rec_image, false)
                .setVisible(R.id.consult_active_layout, false)
                .setVisible(R.id.consult_image_gif, false)
                .setVisible(R.id.consult_combine_container, false)
                .setVisible(R.id.consult_et_layout, false)
        ;

        // Clearing both texts stops a reused row from showing an earlier message's text, including
        // when a case below stops after a failed parse.
        holder.setText2(R.id.consult_text,"").setText2(R.id.consult_et_layout_et_text,"");

        RichTextView richTextView = (CustomRichTextView) holder.getView(R.id.consult_text);
        ImageView imageView = holder.getView(R.id.consult_image);
        // Tags the image view with the model it is bound to. The background crop task checks this
        // tag before setting its bitmap.
        imageView.setTag(R.id.consult_image, item);
        switch (item.getMessageContentType()) {
            case 0: {
                // 纯文本
                holder.setVisible(R.id.consult_text, true);
                richTextView.setRichText(item.getContent());
                break;
            }
            case 1: {
                // 表情
                holder.setVisible(R.id.consult_image, true);
                showStickerImage(imageView, item.getContent());
                break;
            }
            // Types 2, 3 and 5 all use the image bubble; type 5 also shows consult_et_layout.
            case 2:
            case 3:
            case 5: {
                if(item.getMessageContentType() == 5){
                    // 视频
                    holder.setVisible(R.id.consult_et_layout, true);
                }
                // 图片或视频（气泡形式）
                holder.setVisible(R.id.consult_image, true);
                loadImageMessage(imageView, item);
                break;
            }
            case 20: {
                // 纯文本
                holder.setVisible(R.id.consult_text, true);
                richTextView.setRichText(item.getContent());
                break;
            }
            case 21: {
                // 自定义文本
                holder.setVisible(R.id.consult_et_layout_et_text, true);
                TextView textView = holder.getView(R.id.consult_et_layout_et_text);
                RichTextBinder.bind(context, textView, item.getContent());
                break;
            }
            // The link title is appended as a clickable coloured span that opens the jump URL. If
            // the JSON does not parse, nothing is appended.
            case 22: {
                // 带跳转的文本
                holder.setVisible(R.id.consult_text, true);
                SystemHyperFormateModel systemHyperFormateModel =
                        JsonUtils.parseObject(item.getContent(), SystemHyperFormateModel.class);
                if (systemHyperFormateModel == null) {
                    break;
                }
                richTextView.appendClickableText(
                        systemHyperFormateModel.getContentOrTitle(),
                        ContextCompat.getColor(context, R.color.tag_text_color), () -> openHyperLink(systemHyperFormateModel));
                break;
            }
            // The content is a JSON list of which only the first model is shown. An empty list or
            // a null first entry leaves the card hidden.
            case 31: {
                // 超链接封面卡片
                List<SystemHyperFormateModel> models =
                        JsonUtils.parseList(item.getContent(), new TypeToken<List<SystemHyperFormateModel>>() {
                        });
                if (ListUtils.isEmpty(models)) {
                    break;
                }
                SystemHyperFormateModel model = models.get(0);
                if (model == null) {
                    break;
                }
                holder.setVisible(R.id.consult_active_layout, true)
                        .setText2(R.id.consult_active_text, model.getContentOrTitle());
                // 显示封面图片
                ImageLoader.loadRoundedUrlFlags(context, holder.getView(R.id.consult_active_cover_image), model.getResourcePath(), (byte) 0, 15, true, true, false, false);
                // Only the cover image takes taps, and onHyperLinkClick debounces repeats.
                holder.setOnClickListener2(R.id.consult_active_cover_image, v -> onHyperLinkClick(model, v));
                break;
            }
            // The content is a JSON list of parts, each appended in order as its own view. The
            // container is emptied first so a reused row does not pile up parts from earlier
            // binds.
            case 100: {
                // 组合消息样式
                List<MultitypeCombineModel> models =
                        JsonUtils.parseList(item.getContent(), new TypeToken<List<MultitypeCombineModel>>() {});
                if (ListUtils.isNotEmpty(models)) {
                    holder.setVisible(R.id.consult_combine_container, true);
                    LinearLayout container = holder.getView(R.id.consult_combine_container);
                    container.removeAllViews();
                    for (MultitypeCombineModel combineModel : models) {
                        int itemType = combineModel.getType();
                        switch (itemType) {
                            case 0: // 文本
                            case 20:
                                // Text parts pass String.valueOf of the raw object. Image, video,
                                // link and card parts are re-serialized to JSON so the add methods
                                // can parse them into their models. Unknown part types are
                                // skipped.
                                addPlainText(container, String.valueOf(combineModel.getObject()));
                                break;
                            case 2: // 图片
                            case 3:
                                addImageItem(container, JsonUtils.toJson(combineModel.getObject()));
                                break;
                            case 5: // 视频
                                addVideoItem(container, JsonUtils.toJson(combineModel.getObject()));
                                break;
                            case 21: // 自定义文本
                                addRichTextItem(container, String.valueOf(combineModel.getObject()));
                                break;
                            case 22: // 带跳转的文本
                                addHyperLinkText(container, JsonUtils.toJson(combineModel.getObject()));
                                break;
                            case 31: // 超链接封面卡片
                                addHyperLinkCard(container, JsonUtils.toJson(combineModel.getObject()));
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            }
            default:
                break;
        }

        // Listeners are set on every bind so they capture this item and holder rather than those
        // of an earlier bind.
        holder.setOnClickListener2(R.id.consult_msg_item_avatar, (v -> {onAvatarClick(item, v);}))
                .setOnClickListener2(R.id.consult_msg_btn_error, (v -> {onRetryClick(holder, v);}))
                .setOnLongClickListener2(R.id.consult_text, (v -> {return onRichTextLongClick(holder, v);}))
                .setOnLongClickListener2(R.id.consult_et_layout_et_text, (v -> {return onPlainTextLongClick(holder, v);}));

    }

    /**
     * ClickUtils.isFastClick debounces by view id; a repeat tap returns without opening anything.
     */
    private void onHyperLinkClick(SystemHyperFormateModel model, View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        WebViewActivity.startByUrl(context, model.getJumpLinkUrl());
    }

    @Override
    protected void convertPayloads(int viewType, ViewHolder holder, ConsultMessageModel item, List<Object> payloads) {
        // Only the error-state payload is handled here. Any other payload leaves the row
        // unchanged.
        for (Object payload : payloads) {
            if ("payload_update_error_state".equals(String.valueOf(payload))) {
                holder.setVisible(R.id.consult_msg_btn_error, item.isShowError())
                        .setVisible(R.id.consult_msg_item_pb, item.isShowPb());
            }
        }
    }

    /**
     * Returns early when the flag already matches, which avoids a needless redraw. Setting either
     * value also turns the progress bar off.
     */
    public void setErrorState(int position, boolean isError) {
        if (items.get(position).isShowError() == isError) {
            return;
        }
        items.get(position).setShowError(isError);
        items.get(position).setShowPb(false);
        notifyItemChanged(position, "payload_update_error_state");
    }

    /**
     * The counterpart of setErrorState: changing the loading flag clears the error flag. Both
     * methods send the same payload, which makes convertPayloads redraw both indicators.
     */
    public void setLoadingState(int position, boolean isLoading) {
        if (items.get(position).isShowPb() == isLoading) {
            return;
        }
        items.get(position).setShowPb(isLoading);
        items.get(position).setShowError(false);
        notifyItemChanged(position, "payload_update_error_state");
    }

    /**
     * The TextView takes its styling from the root element of the x_ptt_text layout resource
     * through getLayoutAttributes, without inflating that layout.
     */
    private void addPlainText(LinearLayout container, String content) {
        AttributeSet attrs = getLayoutAttributes(R.layout.x_ptt_text);
        TextView textView = new TextView(context, attrs);
        // The parser behind the attributes is closed right after construction, since a view reads
        // its attribute set in its constructor.
        closeAttributes(attrs);
        textView.setText(content);
        container.addView(withTopMargin(textView));
    }

    private void addRichTextItem(LinearLayout container, String content) {
        AttributeSet attrs = getLayoutAttributes(R.layout.x_ptt_text);
        TextView textView = new TextView(context, attrs);
        closeAttributes(attrs);
        RichTextBinder.bind(context, textView, content);
        container.addView(withTopMargin(textView));
    }

    /**
     * Returns without adding anything if the JSON does not parse.
     */
    private void addImageItem(LinearLayout container, String content) {
        PlainImageVideoModel imageModel =
                JsonUtils.parseObject(content, PlainImageVideoModel.class);
        if (imageModel == null) {
            return;
        }
        AttributeSet attrs = getLayoutAttributes(R.layout.x_ptt_zoo_video);
        ImageView imageView = new ImageView(context, attrs);
        closeAttributes(attrs);
        ImageLoader.loadRoundedUrlStroke(context, imageView, imageModel.getPath(), (byte) 0, 10, context.getResources().getDimensionPixelSize(R.dimen.dp_200), ContextCompat.getColor(context, R.color.black));

        container.addView(withTopMargin(imageView));
    }

    private void addHyperLinkText(LinearLayout container, String content) {
        SystemHyperFormateModel systemHyperFormateModel = JsonUtils.parseObject(content, SystemHyperFormateModel.class);
        if (systemHyperFormateModel == null) {
            return;
        }
        AttributeSet attrs = getLayoutAttributes(R.layout.x_ptt_text_z);
        TextView textView = new TextView(context, attrs);
        closeAttributes(attrs);
        textView.setText(systemHyperFormateModel.getContentOrTitle());
        textView.setOnClickListener(v -> onLinkTextClick(systemHyperFormateModel, v));
        container.addView(withTopMargin(textView));
    }

    /**
     * Parses the part as a list, like message type 31, and uses only its first entry.
     */
    private void addHyperLinkCard(LinearLayout container, String content) {
        List<SystemHyperFormateModel> models =
                JsonUtils.parseList(content, new TypeToken<List<SystemHyperFormateModel>>() {
                });
        if (ListUtils.isEmpty(models)) {
            return;
        }
        SystemHyperFormateModel model = models.get(0);
        AttributeSet cardAttrs = getLayoutAttributes(R.layout.x_ptt_activity);
        LinearLayout cardLayout = new LinearLayout(context, cardAttrs);
        closeAttributes(cardAttrs);
        AttributeSet imageAttrs = getLayoutAttributes(R.layout.x_ptt_activity_image);
        ImageView coverImage = new ImageView(context, imageAttrs);
        closeAttributes(imageAttrs);
        // A view built straight from an attribute set has no layout params until it is added to a
        // parent, so the null branch normally runs. The fixed heights are dp_115 for the cover and
        // dp_65 for the title.
        ViewGroup.LayoutParams imageParams = coverImage.getLayoutParams();
        if (imageParams == null) {
            imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.dp_115));
        } else {
            imageParams.height = context.getResources().getDimensionPixelSize(R.dimen.dp_115);
        }
        coverImage.setLayoutParams(imageParams);
        AttributeSet textAttrs = getLayoutAttributes(R.layout.x_ptt_activity_text_z);
        TextView titleText = new TextView(context, textAttrs);
        closeAttributes(textAttrs);
        ViewGroup.LayoutParams textParams = titleText.getLayoutParams();
        if (textParams == null) {
            textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.dp_65));
        } else {
            textParams.height = context.getResources().getDimensionPixelSize(R.dimen.dp_65);
        }
        titleText.setLayoutParams(textParams);
        cardLayout.addView(coverImage);
        cardLayout.addView(titleText);

        ImageLoader.loadRoundedUrlFlags(context, coverImage, model.getResourcePath(), (byte) 0, 15, true, true, false, false);
        titleText.setText(model.getContentOrTitle());
        // A tap anywhere on the card opens the link through onLinkItemClick.
        cardLayout.setOnClickListener(v -> onLinkItemClick(model, v));
        container.addView(withTopMargin(cardLayout));
    }

    /**
     * The link card and link text open through startWithShare with false. The single-message link
     * paths use startByUrl instead.
     */
    private void onLinkItemClick(SystemHyperFormateModel model, View v) {
        WebViewActivity.startWithShare(context, model.getJumpLinkUrl(), false);
    }

    private void onLinkTextClick(SystemHyperFormateModel model, View v) {
        WebViewActivity.startWithShare(context, model.getJumpLinkUrl(), false);
    }

    private void openHyperLink(SystemHyperFormateModel systemHyperFormateModel) {
        WebViewActivity.startByUrl(context, systemHyperFormateModel.getJumpLinkUrl());
    }

    /**
     * Builds a RelativeLayout holding the thumbnail with the forward icon centred over it. The
     * icon is added after the thumbnail so it draws on top.
     */
    private void addVideoItem(LinearLayout container, String content) {
        PlainImageVideoModel videoModel =
                JsonUtils.parseObject(content, PlainImageVideoModel.class);
        if (videoModel == null) {
            return;
        }
        RelativeLayout placeholderLayout = new RelativeLayout(context);
        LinearLayout.LayoutParams placeholderParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        placeholderLayout.setLayoutParams(placeholderParams);

        ImageView forwardIcon = new ImageView(context);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        forwardIcon.setLayoutParams(iconParams);
        forwardIcon.setImageResource(R.mipmap.ic_message_video_forward);

        AttributeSet thumbAttrs = getLayoutAttributes(R.layout.x_ptt_zoo_video);
        ImageView thumbnailImage = new ImageView(context, thumbAttrs);
        closeAttributes(thumbAttrs);
        ImageLoader.loadRoundedUrlStroke(context, thumbnailImage, videoModel.getPath(), (byte) 0, 10, context.getResources().getDimensionPixelSize(R.dimen.dp_200), ContextCompat.getColor(context, R.color.black));

        // Only the thumbnail takes taps. It opens the path in PicScanActivity with image type 1,
        // the same value onImageMessageClick gives type 5 messages.
        thumbnailImage.setOnClickListener(v -> onImageItemClick(videoModel, v));
        placeholderLayout.addView(thumbnailImage);
        placeholderLayout.addView(forwardIcon);
        container.addView(withTopMargin(placeholderLayout));
    }

    private void onImageItemClick(PlainImageVideoModel imageModel, View view) {
        UploadImageItem imageItem = new UploadImageItem();
        imageItem.setUrlOrResId(imageModel.getPath());
        imageItem.setImageType(1);
        PicScanActivity.startWithThumbnailType(context, imageItem, (byte) 0);
    }

    /**
     * Returns an attribute set over the layout XML's root element. The loop advances to the first
     * start tag or to the end of the document. On an exception the set is returned wherever the
     * parser stopped. The caller must pass the result to closeAttributes.
     */
    private AttributeSet getLayoutAttributes(int layoutId) {
        XmlPullParser parser = context.getResources().getXml(layoutId);
        AttributeSet attributes = Xml.asAttributeSet(parser);
        try {
            int type;
            // 前进到根标签，使属性集指向根元素
            while ((type = parser.next()) != XmlPullParser.START_TAG &&
                    type != XmlPullParser.END_DOCUMENT) {
            }
            return attributes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return attributes;
    }

    /**
     * Xml.asAttributeSet returns the parser itself when the parser is an AttributeSet, so closing
     * it here releases the XML resource. Other AttributeSet implementations are left alone.
     */
    private void closeAttributes(AttributeSet attributes) {
        if (attributes instanceof XmlResourceParser) {
            ((XmlResourceParser) attributes).close();
        }
    }

    /**
     * Sets a dp_10 top margin, creating MATCH_PARENT by WRAP_CONTENT params when none exist.
     * Params that already exist are cast to LinearLayout params, which is the type addVideoItem
     * sets on its placeholder.
     */
    private View withTopMargin(View view) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_10);
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Profiles open only in the reversed layout mode. Server messages go to the server user's
     * profile, and all others to the consulter's.
     */
    private void onAvatarClick(ConsultMessageModel item, View v) {
        if (isReversedLayout) {
            if (item.isFromServer()) {
                CommunityPersonalActivityN.start(context, item.getServerUserId());
            } else {
                CommunityPersonalActivityN.start(context, item.getConsulterUserId());
            }
        }
    }

    /**
     * After the debounce, reports the holder's current position so the owner can find the message
     * to resend.
     */
    private void onRetryClick(ViewHolder holder, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }

        if (retryListener != null) {
            retryListener.onRetry(holder.getPosition());
        }
    }

    /**
     * Hides the keyboard and gives the popup the pressed view's text. The cast requires the
     * adapter's context to be an Activity. Returning false leaves the long press unconsumed.
     */
    private boolean onRichTextLongClick(ViewHolder holder, View v) {
        AppHelper.hideKeyboard( (Activity) context);
        popupHelper.setContent(holder.getText2(R.id.consult_text));
        return false;
    }

    /**
     * Same as onRichTextLongClick, but reads the text from consult_et_layout_et_text.
     */
    private boolean onPlainTextLongClick(ViewHolder holder, View v) {
        AppHelper.hideKeyboard( (Activity) context);
        popupHelper.setContent(holder.getText2(R.id.consult_et_layout_et_text));
        return false;
    }


    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    /**
     * Builds a gallery from every image or video message (types 2, 3, 5) whose content parses,
     * marking videos with image type 1, and opens it at the tapped message. The match is on equal
     * content and creation time, and with no match the gallery opens at index 0. Example: for
     * image A, a text message, then video B, tapping B gives [A, B] with selectIndex 1.
     */
    private void onImageMessageClick(ConsultMessageModel model, View view) {
        ArrayList<UploadImageItem> imageItems = new ArrayList<>();
        int selectIndex = 0;
        for (ConsultMessageModel messageModel : this.getItems()) {
            if (messageModel.getMessageContentType() != 2
                    && messageModel.getMessageContentType() != 3
                    && messageModel.getMessageContentType() != 5) {
                continue;
            }
            PlainImageVideoModel imageVideoModel =
                    JsonUtils.parseObject(messageModel.getContent(), PlainImageVideoModel.class);
            if (imageVideoModel == null) {
                continue;
            }
            UploadImageItem imageItem = new UploadImageItem();
            imageItem.setUrlOrResId(imageVideoModel.getPath());
            imageItem.setImageType(messageModel.getMessageContentType() == 5 ? 1 : 0);
            imageItems.add(imageItem);
            if (messageModel.getContent().equals(model.getContent()) &&
                    messageModel.getCreationTime().equals(model.getCreationTime())) {
                selectIndex = imageItems.size() - 1;
            }
        }
        if (ListUtils.isNotEmpty(imageItems)) {
            PicScanActivity.launchWithThumbnailType(context, imageItems, selectIndex, (byte) 2);
        }
    }

    /**
     * Clears any click listener left from an earlier image bind and sizes the view with
     * fitImageSize over a dp_120 square. Falls back to a loading image when parseEmotionId returns
     * -1.
     */
    private void showStickerImage(ImageView imageView, String imagePath) {
        imageView.setOnClickListener(null);
        int stickerResId = EmotionHelper.parseEmotionId(imagePath);
        int[] imageSize = CommonActions.fitImageSize(
                context.getResources().getDimensionPixelSize(R.dimen.dp_120),
                context.getResources().getDimensionPixelSize(R.dimen.dp_120));
        imageView.getLayoutParams().width = imageSize[0];
        imageView.getLayoutParams().height = imageSize[1];
        imageView.requestLayout();
        if (stickerResId == -1) {
            stickerResId = R.mipmap.img_loading_big;
        }
        ImageLoader.loadResource(context, imageView, stickerResId);
    }

    @SuppressLint("HandlerLeak")
    private void loadImageMessage(ImageView imageView, ConsultMessageModel model) {
        PlainImageVideoModel imageModel =
                JsonUtils.parseObject(model.getContent(), PlainImageVideoModel.class);
        final int[] size;
        if (imageModel != null) {
            if (imageModel.getWidth() != 0 && imageModel.getHeight() != 0) {
                size = CommonActions.fitImageSize(imageModel.getWidth(), imageModel.getHeight());
            } else {
                size = CommonActions.fitImageSize(
                        context.getResources().getDimensionPixelSize(R.dimen.dp_250),
                        context.getResources().getDimensionPixelSize(R.dimen.dp_250));
            }
            imageView.getLayoutParams().width = size[0];
            imageView.getLayoutParams().height = size[1];
            imageView.requestLayout();
            File file = new File(imageModel.getPath());
            if (file.exists()) {
                // Local videos go through the thumbnail loader and local GIFs load directly. Other
                // local images are checked for aspect ratio first.
                if (model.getMessageContentType() == 5) {
                    TopicAttachMultimedia mediaModel = new TopicAttachMultimedia();
                    mediaModel.setResourceType(4);
                    mediaModel.setResourceUrl(imageModel.getPath());
                    mediaModel.setWidth(size[0]);
                    mediaModel.setThumbWidth(size[0]);
                    mediaModel.setHeight(size[1]);
                    mediaModel.setThumbHeight(size[1]);
                    TopicMediaLoader.bindThumbnailFlagged(context, imageView, mediaModel, false);
                } else if (imageModel.getPath().endsWith(".gif")) {
                    ImageLoader.loadAspectFillFileSized(context, imageView, file, (byte) 0, 5, size[0], size[1]);
                } else {
                    int[] imageSize = BitmapUtils.getImageSize(context, imageModel.getPath());
                    // A ratio above 2.5 in either direction takes the background crop path.
                    // Example: 3000x1000 gives 3.0 and is cropped, while 2000x1000 gives 2.0 and
                    // loads normally.
                    if ((float) imageSize[0] / imageSize[1] > 2.5f ||
                            (float) imageSize[1] / imageSize[0] > 2.5f) {
                        ThreadManager.getInstance().execute(new ComparableTask() {
                            @Override
                            public void run() {
                                Bitmap resultBitmap = null;
                                Bitmap cropBitmap;
                                Bitmap originBitmap = null;
                                try {
                                    // If plain decoding throws, the file is decoded again with a
                                    // sample size equal to the longer side divided by
                                    // CommonActions.maxImageLength (integer division). The sample
                                    // size stays 1 when the longer side is within that limit.
                                    // Example: a side 2.5 times the limit gives a sample size of
                                    // 2.
                                    originBitmap = BitmapUtils.decodeFile(imageModel.getPath());
                                } catch (Exception ignore) {
                                    int insampleSize = 1;
                                    if (imageSize[0] < imageSize[1])
                                    {
                                        if (imageSize[1] > CommonActions.maxImageLength){
                                            insampleSize = imageSize[1]/CommonActions.maxImageLength;
                                        }
                                    }else {
                                        if (imageSize[0] > CommonActions.maxImageLength){
                                            insampleSize = imageSize[0]/CommonActions.maxImageLength;
                                        }
                                    }
                                    originBitmap =  BitmapUtils.decodeFileWithSampleSize(imageModel.getPath(), insampleSize);
                                }
                                if (originBitmap != null) {
                                    // A bitmap wider than 2.5:1 keeps its left part, height times
                                    // 2.5 wide. Any other bitmap keeps its top part, width times
                                    // 2.5 tall. Example: 3000x1000 becomes 2500x1000. The source
                                    // bitmap is recycled after cropping.
                                    if ((float) originBitmap.getWidth() / originBitmap.getHeight() > 2.5f) {
                                        cropBitmap = Bitmap.createBitmap(originBitmap, 0, 0, (int) (originBitmap.getHeight() * 2.5f), originBitmap.getHeight());
                                    } else {
                                        cropBitmap = Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(), (int) (originBitmap.getWidth() * 2.5f));
                                    }
                                    originBitmap.recycle();
                                    resultBitmap = cropBitmap;
                                }
                                Bitmap finalResultBitmap = resultBitmap;
                                // Views may only be touched on the main thread. If decoding
                                // produced nothing, a null bitmap is set and the view is cleared.
                                // A row rebound to another message meanwhile is left untouched.
                                ThreadManager.getInstance().postToMain(()->{
                                    if (imageView.getTag(R.id.consult_image) == model) {
                                        setBitmap(imageView, finalResultBitmap);
                                    }
                                });
                            }

                            private static void setBitmap(ImageView imageView, Bitmap resultBitmap) {
                                imageView.setImageBitmap(resultBitmap);
                            }
                        });
                    } else {
                        ImageLoader.loadAspectFillFileSized(context, imageView, file, (byte) 1, 5, size[0], size[1]);
                    }
                }
            } else {
                // Remote media is handed to TopicMediaLoader with a resource type chosen from the
                // message type: 5 gives 4, 2 gives 0 and 3 gives 1. The fitted size is used for
                // both the full and the thumbnail dimensions.
                TopicAttachMultimedia attachMultimedia = new TopicAttachMultimedia();
                if (model.getMessageContentType() == 5) {
                    attachMultimedia.setResourceType(4);
                } else if (model.getMessageContentType() == 2) {
                    attachMultimedia.setResourceType(0);
                } else if (model.getMessageContentType() == 3) {
                    attachMultimedia.setResourceType(1);
                }
                attachMultimedia.setResourceUrl(imageModel.getPath());
                attachMultimedia.setWidth(size[0]);
                attachMultimedia.setThumbWidth(size[0]);
                attachMultimedia.setHeight(size[1]);
                attachMultimedia.setThumbHeight(size[1]);
                TopicMediaLoader.bindThumbnail(context, imageView, attachMultimedia);
            }
        } else {
            size = CommonActions.fitImageSize(
                    context.getResources().getDimensionPixelSize(R.dimen.dp_250),
                    context.getResources().getDimensionPixelSize(R.dimen.dp_250));
            imageView.getLayoutParams().width = size[0];
            imageView.getLayoutParams().height = size[1];
            imageView.requestLayout();
            // Unparseable content shows a default picture in a box fitted from a dp_250 square.
            ImageLoader.showDefaultPic(context, imageView, 8);
        }
        // Set on every path, so any image or video bubble opens the gallery built by
        // onImageMessageClick.
        imageView.setOnClickListener(v -> onImageMessageClick(model, v));
    }
}
