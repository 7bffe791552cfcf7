/*
 * Builds a newcomer page from NewcomerParkPresenter data: a list of basic tutorials, a two-column
 * grid of advanced items, and a homework panel with three switchable tabs. A pull-to-refresh calls
 * loadNewcomerPark, and the presenter answers through showShareInfo, which fills the titles and
 * tab labels, or through showEmpty and the visibility setters. selectedIndex is the shared state:
 * the tab clicks set it, and refreshWorkTabs and both image handlers read the matching item
 * through getHomeworkItem. Load-more is switched off, so pull-to-refresh is the only gesture.
 */
package com.belvelix.cgxueba.view.home.view;

import app.util.ClickUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.utils.UploadImageItem;
import com.belvelix.cgxueba.view.pic_scan.PicScanActivity;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.base.CoreFragment;

import app.community.reply3.ReplyPublisher;

import app.decoration.GridDividerDecoration;

import app.home.NewcomerParkPresenter;

import app.image.ImageLoader;

import java.util.Locale;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.retrofit.bean.res.TopicNewTaskListItem;

import view3.ShareInfoView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class HomeLearnNewUserFragment extends CoreFragment implements ShareInfoView,OnRefreshListener {
    /**
     * A typed alias of the inherited presenter field; it is also the source of the homework item
     * read on every tab change and image tap.
     */
    private NewcomerParkPresenter newcomerParkPresenter;

    @BindView(R.id.mRefreshLayoutNewUser)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;

    //    基础教程
    @BindView(R.id.mRcvBaseClasses)
    RecyclerView mRcvBaseClasses;

    //    进阶教程
    @BindView(R.id.mRcvAdvancedClasses)
    RecyclerView mRcvAdvancedClasses;
    @BindView(R.id.mTvAdvancedClassTitle)
    TextView mTvAdvancedClassTitle;
    @BindView(R.id.mTvAdvancedClassDescription)
    TextView mTvAdvancedClassDescription;

    //    作业预览
    @BindView(R.id.mIvExampleImg)
    ImageView mIvExampleImg;
    @BindView(R.id.mIvExampleImgVideoIcon)
    ImageView mIvExampleImgVideoIcon;
    @BindView(R.id.mIvImg)
    ImageView mIvImg;
    @BindView(R.id.mIvImgVideoIcon)
    ImageView mIvImgVideoIcon;
    @BindView(R.id.mTvWorkTitle)
    TextView mTvWorkTitle;
    @BindView(R.id.mTvWorkType)
    TextView mTvWorkType;
    @BindView(R.id.mGroupTypeUnSubmitted)
    Group mGroupTypeUnSubmitted;
    @BindView(R.id.mTvUnSubmittedTip)
    TextView mTvUnSubmittedTip;
    @BindView(R.id.mGroupTypeEvaluate)
    Group mGroupTypeEvaluate;
    @BindView(R.id.mIvEvaluateState)
    ImageView mIvEvaluateState;
    @BindView(R.id.mEvaluateRating)
    RatingBar mEvaluateRating;
    @BindView(R.id.mTvEvaluateScore)
    TextView mTvEvaluateScore;
    @BindView(R.id.mTvEvaluate)
    TextView mTvEvaluate;
    @BindView(R.id.mTvWorkAward)
    TextView mTvWorkAward;
    @BindView(R.id.mGroupWork)
    Group mGroupWork;
    @BindView(R.id.mTvWork1)
    TextView mTvWork1;
    @BindView(R.id.mTvWork2)
    TextView mTvWork2;
    @BindView(R.id.mTvWork3)
    TextView mTvWork3;

    //    网络错误
    @BindView(R.id.mRlNetError)
    RelativeLayout mRlNetError;

    //    暂无结果
    @BindView(R.id.mRlNoResult)
    RelativeLayout mRlNoResult;

    /**
     * Index of the chosen homework tab, always 0, 1 or 2. It is not reset on refresh, so a reload
     * keeps the last chosen tab.
     */
    private int selectedIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_home_learn_new_user;
    }


    @Override
    protected void initData() {
        // Must run before bindViews, which hands both RecyclerViews to this presenter.
        presenter = newcomerParkPresenter = new NewcomerParkPresenter(hostActivity, this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void bindViews(View view) {
        mRcvBaseClasses.setLayoutManager(new LinearLayoutManager(hostActivity));
        mRcvBaseClasses.addItemDecoration(new DividerDecoration.Builder(hostActivity).setMarginStartRes(R.dimen.dp_list_divider).setColorRes(R.color.colorNoResultBg).build());
        // The presenter supplies the adapter; this class only provides the view and its layout.
        newcomerParkPresenter.bindBasicTutorialList(mRcvBaseClasses);

        // Two columns for the advanced grid; the gaps come from the decoration below.
        mRcvAdvancedClasses.setLayoutManager(new GridLayoutManager(hostActivity, 2));
        mRcvAdvancedClasses.addItemDecoration(new GridDividerDecoration(hostActivity)
                .setVerticalSpacing(R.dimen.dp15)
                .setHorizontalSpacing(R.dimen.dp15)
                .setColor(R.color.colorNoResultBg));
        newcomerParkPresenter.bindHomeworkList(mRcvAdvancedClasses);

        mRefreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is used; this class does not handle load-more.
        mRefreshLayout.setEnableLoadMore(false);

        // Deferred so the first load starts once the views are attached.
        mRefreshLayout.post(() -> autoRefresh());
    }

    private void autoRefresh() {
        // Guards against the posted call running after unbind has set the field to null.
        if (mRefreshLayout != null) {
            mRefreshLayout.toggleRefresh();
        }
    }

    @Override
    public void showShareInfo(String title, String description, String workTitle, String work1, String work2, String work3) {
        // The scroll view is shown only once data arrives.
        mScrollView.setVisibility(View.VISIBLE);
        mTvAdvancedClassTitle.setText(title);
        mTvAdvancedClassDescription.setText(description);
        mTvWorkTitle.setText(workTitle);
        mTvWork1.setText(work1);
        mTvWork2.setText(work2);
        mTvWork3.setText(work3);

        // Re-applies the current selectedIndex, so the tab chosen before a reload stays selected
        // and its panel shows the new data.
        refreshWorkTabs();
    }

    @OnClick(R.id.mTvWork1)
    public void clickWork1() {
        // Tapping the tab that is already selected is ignored, which avoids restyling the tabs and
        // reloading the images again.
        if (selectedIndex == 0) return;
        selectedIndex = 0;
        refreshWorkTabs();
    }

    @OnClick(R.id.mTvWork2)
    public void clickWork2() {
        if (selectedIndex == 1) return;
        selectedIndex = 1;
        refreshWorkTabs();
    }

    @OnClick(R.id.mTvWork3)
    public void clickWork3() {
        if (selectedIndex == 2) return;
        selectedIndex = 2;
        refreshWorkTabs();
    }

    /**
     * Restyles the three tabs and refills the homework panel for selectedIndex. The chosen tab
     * gets the green background and button text color, and the other two revert to the plain
     * style. Because selectedIndex only ever holds 0, 1 or 2, exactly one case runs. The item at
     * that index then decides the panel: a null item hides it, otherwise the example image, the
     * user's own submission and the evaluation state are filled in.
     */
    private void refreshWorkTabs() {
        switch (selectedIndex) {
            case 0:
                mTvWork1.setBackgroundResource(R.drawable.resize_bg_purchase_green);
                mTvWork1.setTextColor(ContextCompat.getColor(hostActivity, R.color.colorButtonText));

                mTvWork2.setBackgroundResource(R.drawable.resize_bg_purchase);
                mTvWork2.setTextColor(ContextCompat.getColor(hostActivity, R.color.colorLabelText));

                mTvWork3.setBackgroundResource(R.drawable.resize_bg_purchase);
                mTvWork3.setTextColor(ContextCompat.getColor(hostActivity, R.color.colorLabelText));
                break;
            case 1:
                mTvWork2.setBackgroundResource(R.drawable.resize_bg_purchase_green);
                mTvWork2.setTextColor(ContextCompat.getColor(hostActivity, R.color.colorButtonText));

                mTvWork1.setBackgroundResource(R.drawable.resize_bg_purchase);
                mTvWork1.setTextColor(ContextCompat.getColor(hostActivity, R.color.colorLabelText));

                mTvWork3.setBackgroundResource(R.drawable.resize_bg_purchase);
                mTvWork3.setTextColor(ContextCompat.getColor(hostActivity, R.color.colorLabelText));
                break;
            case 2:
                mTvWork3.setBackgroundResource(R.drawable.resize_bg_purchase_green);
                mTvWork3.setTextColor(ContextCompat.getColor(hostActivity, R.color.colorButtonText));

                mTvWork1.setBackgroundResource(R.drawable.resize_bg_purchase);
                mTvWork1.setTextColor(ContextCompat.getColor(hostActivity, R.color.colorLabelText));

                mTvWork2.setBackgroundResource(R.drawable.resize_bg_purchase);
                mTvWork2.setTextColor(ContextCompat.getColor(hostActivity, R.color.colorLabelText));
                break;
        }

        // A null result leads to the else branch, which hides the panel and both state groups.
        TopicNewTaskListItem item = newcomerParkPresenter.getHomeworkItem(selectedIndex);
        if (item != null) {
            mGroupWork.setVisibility(View.VISIBLE);

//            示例
            if (item.getImageType() == 1) {
                // Cleared first so the previous tab's picture does not linger while the new one
                // loads.
                mIvExampleImg.setImageDrawable(null);
                ImageLoader.loadRoundedBitmapUrl(hostActivity, mIvExampleImg, item.getReferenceImage(), (byte) 0, 5);
                mIvExampleImgVideoIcon.setVisibility(View.VISIBLE);
            } else {
                ImageLoader.loadRoundedUrlByte(hostActivity, mIvExampleImg, item.getReferenceImage(), (byte) 0, 5);
                mIvExampleImgVideoIcon.setVisibility(View.GONE);
            }

//            自己的作业
            if (item.getTaskData() != null && item.getTaskData().getAttachMultimedias() != null) {
                if (item.getTaskData().getAttachMultimedias().isVideo()) {
                    mIvImg.setImageDrawable(null);
                    ImageLoader.loadRoundedBitmapUrl(hostActivity, mIvImg, item.getTaskData().getAttachMultimedias().getResourceUrl(), (byte) 0, 5);
                    mIvImgVideoIcon.setVisibility(View.VISIBLE);
                } else {
                    ImageLoader.loadRoundedUrlByte(hostActivity, mIvImg, item.getTaskData().getAttachMultimedias().getResourceUrl(), (byte) 0, 5);
                    mIvImgVideoIcon.setVisibility(View.GONE);
                }
            } else {
                mIvImg.setImageResource(R.color.colorNoResultBg);
                mIvImgVideoIcon.setVisibility(View.GONE);
            }

            // Missing task data or a rate of 0 counts as not evaluated.
            if (item.getTaskData() != null && item.getTaskData().getRate() != 0) { // 有评价
                mGroupTypeUnSubmitted.setVisibility(View.GONE);
                mGroupTypeEvaluate.setVisibility(View.VISIBLE);

                mTvWorkType.setText(R.string.title_2);
                // The bar gets half the rate: a rate of 7 shows 3.5 stars, and the score text
                // below reads 7.0分.
                mEvaluateRating.setRating(item.getTaskData().getRate() / 2.0f);
                mTvEvaluateScore.setText(String.format(Locale.getDefault(), "%.1f分", (float) item.getTaskData().getRate()));
                mTvEvaluate.setText(item.getTaskData().getEvaluationContent());
                // 6 is the cut-off: a rate of 6 or more gets the pass icon and newbie_presented,
                // and a lower rate gets the no-pass icon and newbie_gift.
                if(item.getTaskData().getRate() >= 6){
                    mTvWorkAward.setText(R.string.newbie_presented);
                    mIvEvaluateState.setImageResource(R.mipmap.icon_homework_evaluate_pass);
                }else {
                    mTvWorkAward.setText(R.string.newbie_gift);
                    mIvEvaluateState.setImageResource(R.mipmap.icon_homework_evaluate_no_pass);
                }
            } else { // 未评价
                mGroupTypeUnSubmitted.setVisibility(View.VISIBLE);
                mGroupTypeEvaluate.setVisibility(View.GONE);

                // In this state title_3 and tip_un_review are shown, and the rating views stay
                // hidden with their group.
                mTvWorkType.setText(R.string.title_3);
                mTvUnSubmittedTip.setText(R.string.tip_un_review);
                // A nonzero topicId picks newbie_point; missing task data or a topicId of 0 falls
                // back to newbie_gift.
                if(item.getTaskData() != null && item.getTaskData().getTopicId() != 0){
                    mTvWorkAward.setText(R.string.newbie_point);
                }else {
                    mTvWorkAward.setText(R.string.newbie_gift);
                }
            }
        }else {
            // All three groups are hidden so nothing from an earlier item stays on screen.
            mGroupWork.setVisibility(View.GONE);
            mGroupTypeUnSubmitted.setVisibility(View.GONE);
            mGroupTypeEvaluate.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.mIvExampleImg)
    public void clickExampleImg(){
        if(ClickUtils.isRepeatClick("clickImg"))return;

        TopicNewTaskListItem item = newcomerParkPresenter.getHomeworkItem(selectedIndex);
        if(item != null){
            // Wraps the example's URL and imageType in an UploadImageItem for PicScanActivity.
            UploadImageItem mUploadImageItem = new UploadImageItem();
            mUploadImageItem.setImageType(item.getImageType());
            mUploadImageItem.setUrlOrResId(item.getReferenceImage());
            PicScanActivity.startWithThumbnailType(hostActivity, mUploadImageItem, (byte) 0);
        }
    }

    @OnClick(R.id.mIvImg)
    public void clickImg(){
        if(ClickUtils.isRepeatClick("clickImg"))return;

        TopicNewTaskListItem item = newcomerParkPresenter.getHomeworkItem(selectedIndex);
        // Same null chain as in refreshWorkTabs, so tapping the background-color placeholder opens
        // nothing.
        if(item != null && item.getTaskData() != null && item.getTaskData().getAttachMultimedias() != null){
            // ReplyPublisher.toUploadItem converts the attachment into the item type that
            // PicScanActivity takes.
            PicScanActivity.startWithThumbnailType(hostActivity, ReplyPublisher.toUploadItem(
                    newcomerParkPresenter.getHomeworkItem(selectedIndex).getTaskData().getAttachMultimedias()), (byte) 0);
        }
    }

    @Override
    public void showEmpty() {
        mRefreshLayout.finishRefresh();
        // Pull-to-refresh stays disabled until clickNetErrorRefresh turns it back on.
        mRefreshLayout.setEnableRefresh(false);
    }


    @Override
    public void setNoResultVisibility(int visibility) {
        mRlNoResult.setVisibility(visibility);
    }

    @Override
    public void setNetErrorVisibility(int visibility) {
        mRlNetError.setVisibility(visibility);
    }

    @OnClick(R.id.mNetErrorRefresh)
    public void clickNetErrorRefresh() {
        if (ClickUtils.isRepeatClick("clickNetErrorRefresh")) return;

        // Hides the error panel and re-enables refresh before toggling, undoing showEmpty.
        mRlNetError.setVisibility(View.GONE);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.toggleRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Each pull calls loadNewcomerPark; the presenter reports back through the ShareInfoView
        // methods above.
        newcomerParkPresenter.loadNewcomerPark();
    }
}
