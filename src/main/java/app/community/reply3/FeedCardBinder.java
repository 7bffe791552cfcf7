/*
 * Binds feed or search list cards into recycled ViewHolder rows and wires their clicks to the
 * screens that open each item. The card kinds are news (single cover or thumbnails), courses
 * (single cover or images), outsourced projects and jobs. A list adapter creates one binder, sets
 * the current keyword, then calls the bind method that matches each row's kind. Every bind reads
 * that shared keyword to highlight matching text in rich text views. Course rows also fill a
 * nested reply list through bindRelatedReplies, which reuses that list's layout manager and
 * adapter across rebinds. All click handlers pass through one shared ActionThrottle before
 * launching an activity.
 */
package app.community.reply3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ViewHolder;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.classroom_video.view.ClassroomVideosActivity;
import com.belvelix.cgxueba.view.company.view.PostDetailActivity;
import com.belvelix.cgxueba.view.webview.WebViewActivity;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import app.util.ListUtils;
import util.ScreenUtils;
import app.util.ActionThrottle;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.widget.arrow.ArrowView;
import net.evmedor.retrofit.bean.res.CourseData;
import net.evmedor.retrofit.bean.res.JobItem;
import net.evmedor.retrofit.bean.res.NewData;
import net.evmedor.retrofit.bean.res.OutSourceProjectList;

import apiconfig.ApiClient;

import app.community.adapter.ReplyAdapter;

import app.image.ImageLoader;

import json.JsonUtils;

/**
 * 信息流卡片绑定器
 * 处理资讯、课程、外包项目和职位卡片的绑定逻辑。
 */
public class FeedCardBinder {
    /**
     * Used for strings, colours and image loading, and for launching activities from click
     * handlers. The constructor casts it to Activity, so it must be one.
     */
    private final Context context;
    /**
     * Shared by every click handler of every card this binder binds. Each handler passes the
     * clicked view's id as the throttle key.
     */
    private final ActionThrottle clickFilter;
    /**
     * Read once at construction; bindCourseImages computes all course image sizes from it.
     */
    private final int screenWidth;
    /**
     * Keyword to highlight; null or empty turns highlighting off. It is read at bind time, so rows
     * already on screen keep their old highlight until they are rebound.
     */
    private String keyword;

    public FeedCardBinder(Context context) {
        this.context = context;
        this.clickFilter = new ActionThrottle();
        // Throws ClassCastException if the context is not an Activity.
        this.screenWidth = ScreenUtils.getScreenWidth((Activity) context);
    }

    public void setKeyword(String keyword) {
        // Also handed to each ReplyAdapter on the next bindRelatedReplies call.
        this.keyword = keyword;
    }

    // ========== NEWS ==========

    public void bindNews(ViewHolder holder, NewData item, int horizontalMargin, int verticalMargin) {
        // Uses the horizontal margin for both left and right, and the vertical margin for both top
        // and bottom.
        bindNewsCard(holder, item, horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
    }

    public void bindNewsWithThumb(ViewHolder holder, NewData item, int horizontalMargin, int verticalMargin) {
        bindNewsCardWithThumbs(holder, item, horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
    }

    /**
     * Shows the single-cover news layout. A left margin of zero picks the background with only the
     * top corners rounded; any other margin rounds all four corners.
     */
    public void bindNewsCard(ViewHolder holder, NewData item, int marginLeft, int marginTop, int marginRight, int marginBottom) {
        holder.setVisible(R.id.mFlContainer, true)
                .setMargins(R.id.mFlContainer, marginLeft, marginTop, marginRight, marginBottom)
                .setBackgroundResource2(R.id.mFlContainer,
                        marginLeft == 0 ? R.drawable.shape_corner_bg_lt_rt : R.drawable.shape_corner_bg_all)
                .setText2(R.id.mTvName, context.getString(R.string.main_xf_visitnum, item.getTotalVisitNum()))
                .setText2(R.id.mTvDesc, item.getDescription())
                .setText2(R.id.mTvTime, item.getNewsCreationTime());

        // The title is a rich text view so the keyword can be highlighted. Highlighting runs after
        // setRichText, on the text just set.
        CustomRichTextView richTextView = holder.getView(R.id.mTvTitle);
        richTextView.setRichText(item.getTitle());

        if (!TextUtils.isEmpty(keyword)) {
            richTextView.highlightText(keyword,
                    ContextCompat.getColor(context, R.color.color_1798fe));
        }

        // A title click opens the news item through onNewsTitleClick, which is throttled.
        richTextView.setOnClickListener(view -> onNewsTitleClick(item, view));

        // The cover loads the raw thumb URL directly, without going through
        // ApiClient.resolveImageUrl, unlike the thumbnail and course images below.
        ImageView ivCover = holder.getView(R.id.mIvCover);
        ImageLoader.loadRoundedUrlByte(context, ivCover,
                item.getThumbUrl(), (byte) 1, 5);

        holder.setOnClickListener2(R.id.mTvTitle, view -> onNewsCoverClick(item, view));
    }

    // ========== NEWS WITH THUMB ==========

    public void bindNewsCardWithThumbs(ViewHolder holder, NewData item, int marginLeft, int marginTop, int marginRight, int marginBottom) {
        // Shows the thumbnail news layout in the second container. The description line is hidden
        // when empty so no blank line remains. Corner rounding follows the same left-margin rule
        // as bindNewsCard.
        holder.setVisible(R.id.mFlContainer2, true)
                .setMargins(R.id.mFlContainer2, marginLeft, marginTop, marginRight, marginBottom)
                .setBackgroundResource2(R.id.mFlContainer2,
                        marginLeft == 0 ? R.drawable.shape_corner_bg_lt_rt : R.drawable.shape_corner_bg_all)
                .setText2(R.id.mTvName2, context.getString(R.string.main_xf_visitnum, item.getTotalVisitNum()))
                .setText2(R.id.mTvDesc2, item.getDescription())
                .setVisible(R.id.mTvDesc2, !TextUtils.isEmpty(item.getDescription()))
                .setText2(R.id.mTvTime2, item.getNewsCreationTime());

        CustomRichTextView richTextView = holder.getView(R.id.mTvTitle2);
        richTextView.setRichText(item.getTitle());

        if (!TextUtils.isEmpty(keyword)) {
            richTextView.highlightText(keyword,
                    ContextCompat.getColor(context, R.color.color_1798fe));
        }

        richTextView.setOnClickListener(view -> onNewsSummaryClick(item, view));

        // mIvCover1 is the first image. Its dimension ratio is switched per mode, and its
        // ConstraintLayout parent uses that ratio to size it.
        View thumbContainer = holder.getView(R.id.mIvCover1);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) thumbContainer.getLayoutParams();

        // Thumb type 2 means one wide image; any other value gets the three-image grid.
        if (item.getThumbMultiType() == 2) {
            // 单图模式
            holder.setVisible(R.id.mIvCover2, false)
                    .setVisible(R.id.mIvCover3, false);
            // With a 306:194 ratio, a view 306px wide becomes 194px tall.
            layoutParams.dimensionRatio = "306:194";
            thumbContainer.setLayoutParams(layoutParams);

            // Image binding is posted to the view's queue, so it runs after this bind returns and
            // after the new layout params have been set.
            thumbContainer.post(() -> bindSingleThumb(item, holder));
        } else {
            // 三图模式
            holder.setVisible(R.id.mIvCover2, true)
                    .setVisible(R.id.mIvCover3, true);
            layoutParams.dimensionRatio = "1:1";
            thumbContainer.setLayoutParams(layoutParams);

            thumbContainer.post(() -> bindThumbGrid(item, holder));
        }

        holder.setOnClickListener2(R.id.mTvTitle2, view -> onNewsCardClick(item, view));
    }

    /**
     * Uses the first entry of the parsed JSON URL list, resolved through ApiClient. If the parsed
     * list is empty, it falls back to the plain thumb URL.
     */
    private void bindSingleThumb(NewData item, ViewHolder holder) {
        List<String> urlList = JsonUtils.fromJson(
                item.getThumbMultiTypeImageUrls(), new TypeToken<List<String>>() {});

        ImageView ivCover = holder.getView(R.id.mIvCover1);
        ImageLoader.loadRoundedUrlByte(context, ivCover,
                ListUtils.isNotEmpty(urlList)
                        ? ApiClient.resolveImageUrl(urlList.get(0))
                        : item.getThumbUrl(),
                (byte) 1, 5);
    }

    /**
     * Fills up to three images from the JSON URL list and shows a default picture in each slot
     * that has no URL. For example, two URLs load covers 1 and 2, and cover 3 gets the default.
     * URLs past the third are ignored.
     */
    private void bindThumbGrid(NewData item, ViewHolder holder) {
        List<String> urlList = JsonUtils.fromJson(
                item.getThumbMultiTypeImageUrls(), new TypeToken<List<String>>() {});

        // With no URLs, all three slots show the default picture and nothing is loaded.
        if (ListUtils.isEmpty(urlList)) {
            ImageLoader.showDeepDefaultPic(context,
                    holder.getView(R.id.mIvCover1), 5);
            ImageLoader.showDeepDefaultPic(context,
                    holder.getView(R.id.mIvCover2), 5);
            ImageLoader.showDeepDefaultPic(context,
                    holder.getView(R.id.mIvCover3), 5);
            return;
        }

        ImageLoader.loadRoundedUrlByte(context, holder.getView(R.id.mIvCover1),
                ApiClient.resolveImageUrl(urlList.get(0)), (byte) 1, 5);

        if (urlList.size() >= 2) {
            ImageLoader.loadRoundedUrlByte(context, holder.getView(R.id.mIvCover2),
                    ApiClient.resolveImageUrl(urlList.get(1)), (byte) 1, 5);

            if (urlList.size() >= 3) {
                ImageLoader.loadRoundedUrlByte(context, holder.getView(R.id.mIvCover3),
                        ApiClient.resolveImageUrl(urlList.get(2)), (byte) 1, 5);
            } else {
                ImageLoader.showDeepDefaultPic(context,
                        holder.getView(R.id.mIvCover3), 5);
            }
        } else {
            ImageLoader.showDeepDefaultPic(context,
                    holder.getView(R.id.mIvCover2), 5);
            ImageLoader.showDeepDefaultPic(context,
                    holder.getView(R.id.mIvCover3), 5);
        }
    }

    // ========== COURSE ==========

    public void bindCourseItem(ViewHolder holder, CourseData item) {
        // Binds text into the first course layout's views. The views are passed as TextView,
        // including mIvClassPrice, so these ids must be TextViews.
        bindCourseText(item, (CustomRichTextView) holder.getView(R.id.mTvCourseName),
                holder.getView(R.id.mTvUserCount), holder.getView(R.id.mTvClassType),
                holder.getView(R.id.mIvClassPrice), holder.getView(R.id.mTvTag1),
                holder.getView(R.id.mTvTag2), holder.getView(R.id.mTvPriceOld));

        ImageView cover = holder.getView(R.id.mIvCourseCoverPic);
        ImageLoader.loadRoundedUrlByte(context, cover,
                ApiClient.resolveImageUrl(item.getThumbUrl()), (byte) 0, 5);

        // An empty reply list becomes null, which bindRelatedReplies treats as no replies and
        // hides the list. Otherwise a copy of the replies is passed.
        List<Object> relatedReply = ListUtils.isEmpty(item.getRelatedReply())
                ? null : new ArrayList<>(item.getRelatedReply());
        RecyclerView recyclerView = holder.getView(R.id.mRvCourseRelate);
        // Both course layouts pass no arrow view, reply type 8 and arrow offset 0.
        bindRelatedReplies(null, recyclerView, 8, 0, relatedReply);
    }

    /**
     * Same as bindCourseItem but uses the second layout's ids. The cover images are sized and
     * loaded by bindCourseImages instead of as one cover.
     */
    public void bindCourseWithImages(ViewHolder holder, CourseData item) {
        bindCourseText(item, (CustomRichTextView) holder.getView(R.id.mTvCourseName2),
                holder.getView(R.id.mTvUserCount2), holder.getView(R.id.mTvClassType2),
                holder.getView(R.id.mIvClassPrice2), holder.getView(R.id.mTvTag12),
                holder.getView(R.id.mTvTag22), holder.getView(R.id.mTvPriceOld2));

        bindCourseImages(item, holder);

        List<Object> relatedReply = ListUtils.isEmpty(item.getRelatedReply())
                ? null : new ArrayList<>(item.getRelatedReply());
        RecyclerView recyclerView = holder.getView(R.id.mRvCourseRelate2);
        bindRelatedReplies(null, recyclerView, 8, 0, relatedReply);
    }

    /**
     * Fills course text views for either layout. Each field is set or hidden on every call, so a
     * recycled row does not keep values from an earlier course.
     */
    private void bindCourseText(CourseData item, CustomRichTextView tvName, TextView tvUserCount,
                                 TextView tvClassType, TextView ivPrice, TextView tvTag1,
                                 TextView tvTag2, TextView tvPriceOld) {
        tvClassType.setVisibility(View.VISIBLE);
        tvUserCount.setText(context.getString(R.string.main_course_join_num, item.getVisitNum()));

        tvName.setRichText(item.getTitle());

        if (!TextUtils.isEmpty(keyword)) {
            tvName.highlightText(keyword,
                    ContextCompat.getColor(context, R.color.color_1798fe));
        }

        // Both tags start hidden, and the loop shows at most the first two tag names. Three tags
        // show tags 1 and 2; one tag leaves tag 2 hidden.
        tvTag1.setVisibility(View.GONE);
        tvTag2.setVisibility(View.GONE);

        if (ListUtils.isNotEmpty(item.getTopicContentTagList())) {
            for (int i = 0; i < item.getTopicContentTagList().size(); i++) {
                if (i == 0) {
                    tvTag1.setVisibility(View.VISIBLE);
                    tvTag1.setText(item.getTopicContentTagList().get(0).getName());
                } else if (i == 1) {
                    tvTag2.setVisibility(View.VISIBLE);
                    tvTag2.setText(item.getTopicContentTagList().get(1).getName());
                } else {
                    break;
                }
            }
        }

        // Subscribed courses show a status label instead of a price. Subscript types 0 and 1 show
        // the purchased text; type 2 shows the announce-end text. Other types set no text or
        // colour here.
        if (item.isHadSubScripted()) {
            switch (item.getSubScriptType()) {
                case 0:
                case 1:
                    tvClassType.setText(context.getString(R.string.main_course_purchased));
                    tvClassType.setTextColor(ContextCompat.getColor(context, R.color.color_purchased));
                    break;
                case 2:
                    tvClassType.setText(context.getString(R.string.course_announce_end));
                    tvClassType.setTextColor(ContextCompat.getColor(context, R.color.color_1a1a1a));
                    break;
            }

            tvClassType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            ivPrice.setVisibility(View.GONE);

            // For a subscribed course with a positive money value, that value is shown as the
            // original price without strikethrough. The flag is cleared because the same view may
            // carry it from an earlier bind.
            if (item.getMoney() > 0) {
                tvPriceOld.setText(context.getString(R.string.main_course_original_price,
                        item.getMoney()));
                tvPriceOld.setPaintFlags(tvPriceOld.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                tvPriceOld.setVisibility(View.VISIBLE);
            } else {
                tvPriceOld.setVisibility(View.GONE);
            }
        } else {
            // Unsubscribed courses are labelled by charge type: 0 is free, 1 is whole with its
            // original price, and 2 is priced. Other charge types only get the colour set.
            tvClassType.setTextColor(ContextCompat.getColor(context, R.color.color_1a1a1a));

            switch (item.getChargeType()) {
                case 0:
                    tvClassType.setText(context.getString(R.string.course_type_free));
                    tvClassType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                    ivPrice.setVisibility(View.GONE);
                    tvPriceOld.setVisibility(View.GONE);
                    break;
                case 1:
                    tvClassType.setText(context.getString(R.string.course_type_whole));
                    tvClassType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                    ivPrice.setVisibility(View.GONE);
                    tvPriceOld.setText(context.getString(R.string.main_course_original_price,
                            item.getMoney()));
                    tvPriceOld.setPaintFlags(tvPriceOld.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    tvPriceOld.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    // Type 2 examples: money 50 shows "50" at 20sp with the price icon visible;
                    // money 0 shows the free text at 14sp and hides the icon.
                    tvClassType.setText(item.getMoney() > 0
                            ? String.valueOf(item.getMoney())
                            : context.getString(R.string.course_type_free));
                    tvClassType.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getMoney() > 0 ? 20.0F : 14.0F);
                    ivPrice.setVisibility(item.getMoney() > 0 ? View.VISIBLE : View.GONE);

                    // A positive original price, for example 80, is shown struck through as the
                    // old price. Zero or less hides it.
                    if (item.getOriginalPrice() > 0) {
                        tvPriceOld.setText(context.getString(R.string.main_course_original_price,
                                item.getOriginalPrice()));
                        tvPriceOld.setPaintFlags(tvPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        tvPriceOld.setVisibility(View.VISIBLE);
                    } else {
                        tvPriceOld.setVisibility(View.GONE);
                    }
                    break;
            }
        }

        // A click on the course name opens the course through the throttled onCourseClick.
        tvName.setOnClickListener(view -> onCourseClick(item, view));
    }

    /**
     * Sizes and loads the course cover images from the screen width. Type 1 is one large image;
     * any other type is a grid of one big image plus two small ones.
     */
    private void bindCourseImages(CourseData item, ViewHolder holder) {
        int videoSpacing;
        int imageSize;

        if (item.getThumbMultiType() == 1) {
            // 大图样式（比例 328:208）
            videoSpacing = screenWidth - context.getResources().getDimensionPixelSize(R.dimen.size_32);
            List<String> imageUrls = JsonUtils.fromJson(
                    item.getThumbMultiTypeImageUrls(), new TypeToken<List<String>>() {});

            holder.setVisible(R.id.mIvCourseCover2, false)
                    .setVisible(R.id.mIvCourseCover3, false);

            // The height keeps a 328:208 ratio. For example, a 1080px screen with size_32 at 96px
            // gives a width of 984 and a height of 984 * 208 / 328 = 624.
            int videoHeight = videoSpacing * 208 / 328;
            holder.setSize(R.id.mIvCourseCoverPic2, videoSpacing, videoHeight);

            // The large image URL is the first JSON entry, or else the thumb URL, resolved through
            // resolveImageUrl either way. The image is requested at the same size set on the view.
            ImageLoader.loadRoundedUrlSizedBytes(context,
                    holder.getView(R.id.mIvCourseCoverPic2),
                    ApiClient.resolveImageUrl(ListUtils.isNotEmpty(imageUrls)
                            ? imageUrls.get(0)
                            : item.getThumbUrl()),
                    (byte) 0, 5, videoSpacing, videoHeight);
        } else {
            // 三图样式
            videoSpacing = screenWidth - context.getResources().getDimensionPixelSize(R.dimen.size_48);
            // Integer division drops any remainder. For example, with size_48 at 144px, 1080 - 144
            // = 936 gives 312 per small image.
            imageSize = videoSpacing / 3;

            // The big image's side is two small images plus one size_16. With 312 and a 48px
            // size_16 it is 672 square, and it is loaded at that same size below.
            holder.setVisible(R.id.mIvCourseCover2, true)
                    .setVisible(R.id.mIvCourseCover3, true)
                    .setWidth(R.id.mIvCourseCoverPic2, context.getResources().getDimensionPixelSize(R.dimen.size_16) + imageSize * 2)
                    .setHeight(R.id.mIvCourseCoverPic2, context.getResources().getDimensionPixelSize(R.dimen.size_16) + imageSize * 2)
                    .setWidth(R.id.mIvCourseCover2, imageSize)
                    .setHeight(R.id.mIvCourseCover2, imageSize)
                    .setWidth(R.id.mIvCourseCover3, imageSize)
                    .setHeight(R.id.mIvCourseCover3, imageSize);

            List<String> imageUrls = JsonUtils.fromJson(
                    item.getThumbMultiTypeImageUrls(), new TypeToken<List<String>>() {});

            // With no URLs, all three slots show the default picture and nothing is loaded.
            if (ListUtils.isEmpty(imageUrls)) {
                ImageLoader.showDefaultPic(context,
                        holder.getView(R.id.mIvCourseCoverPic2), 5);
                ImageLoader.showDefaultPic(context,
                        holder.getView(R.id.mIvCourseCover2), 5);
                ImageLoader.showDefaultPic(context,
                        holder.getView(R.id.mIvCourseCover3), 5);
                return;
            }

            ImageLoader.loadRoundedUrlSizedBytes(context,
                    holder.getView(R.id.mIvCourseCoverPic2),
                    ApiClient.resolveImageUrl(imageUrls.get(0)), (byte) 0, 5,
                    imageSize * 2 + context.getResources().getDimensionPixelSize(R.dimen.size_16),
                    imageSize * 2 + context.getResources().getDimensionPixelSize(R.dimen.size_16));

            // Same slot rule as bindThumbGrid: a missing second or third URL gets the default
            // picture, and entries past three are ignored.
            if (imageUrls.size() >= 2) {
                ImageLoader.loadRoundedUrlSizedBytes(context,
                        holder.getView(R.id.mIvCourseCover2),
                        ApiClient.resolveImageUrl(imageUrls.get(1)), (byte) 0, 5,
                        imageSize, imageSize);

                if (imageUrls.size() >= 3) {
                    ImageLoader.loadRoundedUrlSizedBytes(context,
                            holder.getView(R.id.mIvCourseCover3),
                            ApiClient.resolveImageUrl(imageUrls.get(2)), (byte) 0, 5,
                            imageSize, imageSize);
                } else {
                    ImageLoader.showDefaultPic(context,
                            holder.getView(R.id.mIvCourseCover3), 5);
                }
            } else {
                ImageLoader.showDefaultPic(context,
                        holder.getView(R.id.mIvCourseCover2), 5);
                ImageLoader.showDefaultPic(context,
                        holder.getView(R.id.mIvCourseCover3), 5);
            }
        }
    }

    // ========== OUTSOURCE PROJECT ==========

    public void bindOutsourceProject(ViewHolder holder, OutSourceProjectList item) {
        // A null item returns at once, leaving the row's views as they were last bound.
        if (item == null) return;

        ImageView headImage = holder.getView(R.id.mTvHeadImage);
        ImageLoader.loadRoundedUrl(context, headImage, item.getHeadImageUrl());

        // A positive deadline fills remain_time with its value, for example 3. Zero or a negative
        // deadline shows the task_empty text.
        holder.setText2(R.id.mTvPriceNum, context.getString(R.string.bg_price_num, item.getProjectMoney()))
                .setText2(R.id.mTvPurpose, item.getPurpose())
                .setText2(R.id.mTvContractType, item.getDeadline() > 0
                        ? context.getString(R.string.remain_time, item.getDeadline())
                        : context.getString(R.string.task_empty));

        CustomRichTextView tvName = holder.getView(R.id.mTvName4);
        tvName.setRichText(item.getProjectName());

        CustomRichTextView tvDesc = holder.getView(R.id.mTvDesc4);
        tvDesc.setRichText(item.getDescription());

        // Both the name and the description are highlighted. This card sets no click listeners.
        if (!TextUtils.isEmpty(keyword)) {
            tvName.highlightText(keyword,
                    ContextCompat.getColor(context, R.color.color_1798fe));
            tvDesc.highlightText(keyword,
                    ContextCompat.getColor(context, R.color.color_1798fe));
        }
    }

    // ========== JOB ==========

    public void bindJob(ViewHolder holder, JobItem item) {
        // A null item returns at once. A non-null item must have a non-null company link, which is
        // read for both the logo and the name.
        if (item == null) return;

        ImageView companyImg = holder.getView(R.id.mTvCompanyImg);
        ImageLoader.loadRoundedUrlByte(context, companyImg,
                item.getCompanyLink().getHeadPortrait(), (byte) 2, 5);

        // The location joins the city and area names with no separator.
        holder.setText2(R.id.mTvJobPrice, item.getWage())
                .setText2(R.id.mTvJobLocation, item.getCityName() + item.getAreaName())
                .setText2(R.id.mTvJobExperience, item.getExperience())
                .setText2(R.id.mTvJobEdu, item.getEducation());

        CustomRichTextView tvJobName = holder.getView(R.id.mTvJobName);
        tvJobName.setRichText(item.getJobName());

        CustomRichTextView tvCompanyName = holder.getView(R.id.mTvCompanyName);
        tvCompanyName.setRichText(item.getCompanyLink().getName());

        if (!TextUtils.isEmpty(keyword)) {
            tvJobName.highlightText(keyword,
                    ContextCompat.getColor(context, R.color.color_1798fe));
            tvCompanyName.highlightText(keyword,
                    ContextCompat.getColor(context, R.color.color_1798fe));
        }

        // Both the job title and the company name open the same detail screen by job id.
        tvJobName.setOnClickListener(view -> onJobTitleClick(item, view));
        tvCompanyName.setOnClickListener(view -> onCompanyNameClick(item, view));
    }

    // ========== 相关回复 ==========

    private void bindRelatedReplies(ArrowView arrowView, RecyclerView recyclerView, int level, int arrowPosition, List<Object> replies) {
        // Shows a nested list of replies under a card. An empty or null list hides the list, and
        // the arrow if one is given, then returns.
        if (ListUtils.isEmpty(replies)) {
            if (arrowView != null) arrowView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            return;
        }

        // When present, the arrow is shifted horizontally by arrowPosition pixels.
        if (arrowView != null) {
            arrowView.setTranslationX(arrowPosition);
            arrowView.setVisibility(View.VISIBLE);
        }
        recyclerView.setVisibility(View.VISIBLE);

        // The layout manager and divider are added only on the first bind of this RecyclerView.
        // Adding the decoration on every rebind would stack extra dividers.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.addItemDecoration(new DividerDecoration.Builder(context)
                    .setMarginRes(R.dimen.size_158)
                    .setColorRes(R.color.color_e6e6e6)
                    .setSkipCondition(FeedCardBinder::isLastItem)
                    .build());
        }

        ReplyAdapter adapter;
        // The adapter is created once and reused; later binds clear it before adding the new
        // replies. An existing adapter must be a ReplyAdapter, or the cast throws.
        if (recyclerView.getAdapter() == null) {
            adapter = new ReplyAdapter(context);
            recyclerView.setAdapter(adapter);
        } else {
            adapter = (ReplyAdapter) recyclerView.getAdapter();
            adapter.clear();
        }

        // Reply type and keyword are reapplied on every bind because the adapter outlives any one
        // card.
        adapter.setReplyType(level);
        adapter.setKeyword(keyword);
        // The replies are copied again before being added to the adapter.
        adapter.addAll(new ArrayList<>(replies));
    }

    // 最后一项不画分割线
    private static boolean isLastItem(int position, RecyclerView parent) {
        // Returns true only for the last adapter position, so the divider skips it. With no
        // adapter it returns false.
        return parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1;
    }

    // ========== 点击处理 ==========

    private void onNewsCardClick(NewData item, View view) {
        // Each handler drops the click when the throttle rejects this view id, then opens the
        // item.
        if (clickFilter.isThrottledByCode(view.getId())) return;
        // Opens a web view by the item's data id. The four news handlers do the same thing and
        // differ only in which view they are attached to.
        WebViewActivity.startById(context, item.getDataId());
    }

    private void onNewsTitleClick(NewData item, View view) {
        if (clickFilter.isThrottledByCode(view.getId())) return;
        WebViewActivity.startById(context, item.getDataId());
    }

    private void onNewsCoverClick(NewData item, View view) {
        if (clickFilter.isThrottledByCode(view.getId())) return;
        WebViewActivity.startById(context, item.getDataId());
    }

    private void onNewsSummaryClick(NewData item, View view) {
        if (clickFilter.isThrottledByCode(view.getId())) return;
        WebViewActivity.startById(context, item.getDataId());
    }

    private void onCourseClick(CourseData item, View view) {
        if (clickFilter.isThrottledByCode(view.getId())) return;
        // Opens the course video screen by entry id.
        ClassroomVideosActivity.launch(context, item.getEntryId());
    }

    private void onJobTitleClick(JobItem item, View view) {
        if (clickFilter.isThrottledByCode(view.getId())) return;
        PostDetailActivity.launch(context, item.getJobId());
    }

    private void onCompanyNameClick(JobItem item, View view) {
        if (clickFilter.isThrottledByCode(view.getId())) return;
        PostDetailActivity.launch(context, item.getJobId());
    }
}
