/*
 * Drives the home feed as one multi-type list. HomePageItemTypeResolver maps each HomePageDataItem
 * to a view type and layout, and convert dispatches on that type. Banner and shortcuts,
 * recommended courses, resource modules, the invite flipper, the newbie countdown and
 * advertisements are bound here; topic, job, outsource, course and news cards go to
 * TopicCardBinder or FeedCardBinder. Custom rows are added through loadCachedBanner and
 * showLoadingOnce, and setData replaces only the rows after the leading custom ones. Nested lists
 * reuse the adapters already attached to their views. One CountDownTimer held by the adapter
 * redraws the newbie row every second and removes that row when it runs out.
 */
package app.home.adapter;

import app.util.ClickUtils;
import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.AdapterViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseListAdapter;
import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.adapter3.HomeBannerAdapter;
import app.bus.AppDataManager;
import app.community.reply3.FeedCardBinder;
import app.community.reply3.TopicCardBinder;
import app.decoration.GridDividerDecoration;
import app.util2.AttachLinkRouter;
import app.util2.DateUtils;
import app.util2.UrlRouter;
import app.image.ImageLoader;
import app.session.UserSession;
import app.util.ListUtils;
import app.util.ObjectCache;
import util.ScreenUtils;
import app.view.RootViewHolder;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.classroom_video.view.ClassroomVideosActivity;
import com.belvelix.cgxueba.view.company.view.PostDetailActivity;
import com.belvelix.cgxueba.view.home.view.HomeCourseActivityN;
import com.belvelix.cgxueba.view.home.view.HomeLearnActivity;
import com.belvelix.cgxueba.view.home.view.HomeResourceActivity;
import com.belvelix.cgxueba.view.home_find.view.FindActivity;
import com.belvelix.cgxueba.view.invite.rank.view.InviteRankActivity;
import com.belvelix.cgxueba.view.outsource.view.MelbeLorActivity;
import com.belvelix.cgxueba.view.resource.view.ResourceListActivity;
import com.belvelix.cgxueba.view.throne_cup.view.ThroneCupMainActivity;
import com.belvelix.cgxueba.view.webview.WebViewActivity;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import event.CommunityEvents;

import json.JsonUtils;

import java.util.List;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.decoration.SpacingItemDecoration;
import net.evmedor.androidbaseconfig.widget.banner.BannerLayout;
import net.evmedor.retrofit.bean.res.Advertisement;
import net.evmedor.retrofit.bean.res.CourseData;
import net.evmedor.retrofit.bean.res.HomePageDataItem;
import net.evmedor.retrofit.bean.res.HomeWithdrawUser;
import net.evmedor.retrofit.bean.res.RecommendResourceLink;
import net.evmedor.retrofit.bean.res.RecommendResourceModule;
import net.evmedor.retrofit.bean.res.User;
import net.evmedor.retrofit.bean.res.UserNewbieParadiseInfo;

/**首页列表*/
public class HomePageAdapter extends BaseRecyclerAdapter<HomePageDataItem> {
    /**
     * Gets this adapter so it can refresh topic rows. release() also releases it.
     */
    private final TopicCardBinder topicHelper;
    private final FeedCardBinder jobHelper;
    /**
     * Read once in the constructor, which casts the context to Activity, so a non-Activity context
     * fails there with ClassCastException.
     */
    private final int screenWidth;
    /**
     * Both paddings are read once from dimens and passed into FeedCardBinder's news binders.
     */
    private final int paddingLarge;
    private final int paddingSmall;
    /**
     * Set the first time showLoadingOnce runs and never reset, so the loading row is added at most
     * once per adapter.
     */
    private boolean loaded;
    /**
     * Kept on the adapter so that a flipper without an adapter, such as a newly inflated invite
     * row, gets this same instance instead of a new one.
     */
    WithdrawAdapter withdrawAdapter;

    public HomePageAdapter(Context context, RootViewHolder rootViewHolder) {
        super(context, new HomePageItemTypeResolver());
        this.topicHelper = new TopicCardBinder(context, rootViewHolder, this);
        this.jobHelper = new FeedCardBinder(context);
        this.screenWidth = ScreenUtils.getScreenWidth((Activity) context);
        setOnItemClickListener((view, position) -> onItemClick(context, view, position));
        paddingLarge = context.getResources().getDimensionPixelSize(R.dimen.page_edge_spacing);
        paddingSmall = context.getResources().getDimensionPixelSize(R.dimen.home_item_text_spacing);
    }

    private void bindAdvertisement(ViewHolder holder, Advertisement adv) {
        // The image is scaled to 107:328 of the width left after the side margins. For example, a
        // 1080 px screen with 72 px of margins gives 1008 * 107 / 328 = 328 px, since integer
        // division truncates.
        int advImageHeight = (screenWidth - context.getResources().getDimensionPixelSize(R.dimen.page_margin_4a2_spacing)) * 107 / 328;
        // If the margins use up the whole width the result is 0 or negative. The height is then
        // left as the layout defines it.
        if (advImageHeight > 0) {
            holder.setHeight(R.id.iv_advertisement, advImageHeight);
        }
        ImageLoader.loadRoundedUrlByte(context, holder.getView(R.id.iv_advertisement), adv.getImage(), (byte) 4, 5);
        holder.setOnClickListener2(R.id.iv_advertisement, v -> onAdvertisementClick(adv, v));
    }

    /**
     * With a null or empty ad list the banner block is skipped and its previous contents stay. The
     * shortcut listeners below are still wired.
     */
    private void bindBanner(ViewHolder holder, List<Advertisement> adv) {
        if (ListUtils.isNotEmpty(adv)) {
            BannerLayout banner = holder.getView(R.id.home_fragment_header_banner);
            // The banner takes 234/360 of the screen width. For example, 1080 px gives 702 px.
            int height = screenWidth * 234 / 360;
            holder.setHeight(R.id.home_fragment_header_banner, height);
            BaseListAdapter mAdapter;
            // A new HomeBannerAdapter is created only for a banner without one. An existing
            // adapter is cleared and refilled, and the banner is then told its data changed
            // instead of being handed a new adapter.
            if (banner.getAdapter() == null) {
                mAdapter = new HomeBannerAdapter(context);
            } else {
                mAdapter = (HomeBannerAdapter) banner.getAdapter();
                mAdapter.clear();
            }
            mAdapter.setData(adv);
            if (banner.getAdapter() == null) {
                banner.setAdapter(mAdapter);
            } else {
                banner.notifyDataChanged();
            }
            banner.setAutoPlaying(true);
            // The badge's top margin is the banner height minus a dimen, so it overlaps the
            // banner's bottom edge by that amount whatever the screen width.
            holder.setTopMargin(R.id.config_badge, height - context.getResources().getDimensionPixelSize(R.dimen.page_margin2_1_spacing));
        }
        holder.setOnClickListener2(R.id.ll_learn, this::onLearnClick);
        holder.setOnClickListener2(R.id.ll_course, this::onCourseClick);
        holder.setOnClickListener2(R.id.ll_resource, this::onResourceClick);
        holder.setOnClickListener2(R.id.ll_find, this::onFindClick);
        holder.setOnClickListener2(R.id.ll_throne, this::onThroneCupClick);

    }

    private void onLearnClick(View v) {
        // The view-id-keyed fast-click check drops rapid repeat taps on the same shortcut. Each
        // click handler below starts with the same guard.
        if (ClickUtils.isFastClick(v.getId())) return;
        HomeLearnActivity.start(context);
    }

    private void onCourseClick(View v) {
        if (ClickUtils.isFastClick(v.getId())) return;
        HomeCourseActivityN.start(context);
    }

    private void onResourceClick(View v) {
        if (ClickUtils.isFastClick(v.getId())) return;
        HomeResourceActivity.start(context);
    }

    private void onFindClick(View v) {
        if (ClickUtils.isFastClick(v.getId())) return;
        //跳转到发现界面
        FindActivity.start(context, 0);
    }

    private void onThroneCupClick(View v) {
        if (ClickUtils.isFastClick(v.getId())) return;
        ThroneCupMainActivity.start(context);//王座杯
    }

    private void bindCourseList(ViewHolder holder, List<CourseData> courseList) {
        RecyclerView rvCourse = holder.getView(R.id.rvCourse);
        // The layout manager and the grid spacing are added only on the first bind. Adding the
        // decoration on every rebind would stack the spacing.
        if (rvCourse.getLayoutManager() == null) {
            rvCourse.setLayoutManager(new GridLayoutManager(context, 2));
            rvCourse.addItemDecoration(new GridDividerDecoration(context).setHorizontalSpacing(R.dimen.column_spacing)
                    .setVerticalSpacing(R.dimen.page_edge_spacing));
        }
        CourseAdapter mAdapter;
        // The CourseAdapter attached to the view is reused across rebinds. It is cleared before it
        // gets the new list, so old courses are not kept alongside the new ones.
        if (rvCourse.getAdapter() == null) {
            mAdapter = new CourseAdapter(context);
            rvCourse.setAdapter(mAdapter);
        } else {
            mAdapter = (CourseAdapter) rvCourse.getAdapter();
            mAdapter.clear();
        }
        mAdapter.setData(courseList);
        // An effectively final copy lets the lambda capture the adapter. The listener is set again
        // on every bind.
        CourseAdapter courseAdapter = mAdapter;
        mAdapter.setOnItemClickListener((view, position) -> onCourseItemClick(courseAdapter, view, position));
        holder.setOnClickListener2(R.id.tvRefresh, this::onCourseRefreshClick).setOnClickListener2(R.id.tvCourseMore, this::onCourseMoreClick);
    }

    private void onCourseItemClick(CourseAdapter mAdapter, View view, int position) {
        if (ClickUtils.isFastClickTag("CourseRecommendAdapter")) return;
        ClassroomVideosActivity.launch(context, mAdapter.getItem(position).getEntryId());
    }

    private void onCourseRefreshClick(View v) {
        if (ClickUtils.isFastClick(v.getId())) return;
        // The refresh click only posts an event under "main_refresh_course_recommend". New courses
        // arrive when whoever handles that event rebinds this row.
        AppDataManager.getInstance().post("main_refresh_course_recommend", CommunityEvents.TYPE_REFRESH);
    }

    private void onCourseMoreClick(View v) {
        if (ClickUtils.isFastClick(v.getId())) return;
        HomeCourseActivityN.start(context);
    }

    /**
     * A null or empty module list leaves the row's previous titles and links in place.
     */
    private void bindResourceModules(ViewHolder holder, List<RecommendResourceModule> resourceModuleList) {
        if (ListUtils.isNotEmpty(resourceModuleList)) {
            RecyclerView rvResourceTitle = holder.getView(R.id.rvResourceTitle);
            // As with the course grid, the layout manager and decoration are set up only when the
            // view has none, so repeated binds do not add extra spacing.
            if (rvResourceTitle.getLayoutManager() == null) {
                rvResourceTitle.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                rvResourceTitle.addItemDecoration(new SpacingItemDecoration.Builder(context).setHeightRes(R.dimen.comments_side_spacing).setColorRes(R.color.transparent).build());
            }
            ModuleAdapter moduleAdapter;
            if (rvResourceTitle.getAdapter() == null) {
                moduleAdapter = new ModuleAdapter(context);
                rvResourceTitle.setAdapter(moduleAdapter);
            } else {
                moduleAdapter = (ModuleAdapter) rvResourceTitle.getAdapter();
            }
            // Titles are filled only while the title adapter is empty. A later bind with a new
            // module list does not replace them, so the selected title survives a rebind.
            if (moduleAdapter.getItemCount() == 0) {
                moduleAdapter.setData(resourceModuleList);
            }

            RecyclerView rvResourceList = holder.getView(R.id.rvResourceList);
            if (rvResourceList.getLayoutManager() == null) {
                rvResourceList.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.HORIZONTAL, false)); // 使用GridLayoutManager
                rvResourceList.addItemDecoration(new DividerDecoration.Builder(context).setHeightRes(R.dimen.s21).setColorRes(R.color.transparent).build());
            }
            ResourceAdapter resourceAdapter;
            if (rvResourceList.getAdapter() == null) {
                resourceAdapter = new ResourceAdapter(context);
                rvResourceList.setAdapter(resourceAdapter);
            } else {
                resourceAdapter = (ResourceAdapter) rvResourceList.getAdapter();
            }
            ResourceAdapter linkAdapter = resourceAdapter;
            resourceAdapter.setOnItemClickListener((v, p) -> onResourceItemClick(linkAdapter, v, p));
            // The link grid is filled only while it is empty. It starts with the first module's
            // links plus a synthetic checkMore entry named "更多" + module name that carries the
            // module id. The click handlers below treat that entry as the "see more" cell.
            if (resourceAdapter.getItemCount() == 0) {
                resourceAdapter.setData(resourceModuleList.get(0).getResourceLinks());
                RecommendResourceLink item = new RecommendResourceLink();
                item.setCheckMore(true);
                item.setModuleId(resourceModuleList.get(0).getModuleId());
                item.setResourceName("更多" + resourceModuleList.get(0).getModuleName());
                resourceAdapter.addItem(item);
            }
            ModuleAdapter titleAdapter = moduleAdapter;
            // The title listener captures this bind's module list, so a title tap indexes that
            // list by the tapped position.
            moduleAdapter.setOnItemClickListener((v, p) -> onResourceTitleClick(titleAdapter, linkAdapter, resourceModuleList, v, p));
            holder.setOnClickListener2(R.id.tvResourceMore, this::onResourceMoreClick);
        }
    }

    /**
     * A checkMore entry opens ResourceListActivity for its module id. Any other entry opens its
     * URL through UrlRouter.
     */
    private void onResourceItemClick(ResourceAdapter resourceAdapter, View v, int position) {
        if (ClickUtils.isFastClickTag("ResourceRecommendAdapter")) return;
        RecommendResourceLink item = resourceAdapter.getItem(position);
        if (item.isCheckMore()) {
            ResourceListActivity.start(context, (byte) 0, item.getModuleId());
        } else {
            UrlRouter.openUrl(context, resourceAdapter.getItem(position).getUrlLink());
        }
    }

    /**
     * Switching modules marks the tapped title as selected, empties the grid, and rebuilds it from
     * that module's links. It then appends the same kind of "更多" entry as the first fill, so the
     * grid keeps its trailing "see more" cell.
     */
    private void onResourceTitleClick(ModuleAdapter moduleAdapter, ResourceAdapter resourceAdapter, List<RecommendResourceModule> resourceModuleList, View v, int position) {
        if (ClickUtils.isFastClickTag("ResourceRecommendTitleAdapter")) return;
        moduleAdapter.setSelectedPosition(position);
        resourceAdapter.clear();
        resourceAdapter.setData(resourceModuleList.get(position).getResourceLinks());
        RecommendResourceLink item = new RecommendResourceLink();
        item.setCheckMore(true);
        item.setModuleId(resourceModuleList.get(position).getModuleId());
        item.setResourceName("更多" + resourceModuleList.get(position).getModuleName());
        resourceAdapter.addItem(item);
    }

    private void onResourceMoreClick(View v) {
        if (ClickUtils.isFastClickTag("ResourceRecommendAdapter")) return;
        HomeResourceActivity.start(context);
    }

    /**
     * The carousel data is replaced on every bind. Only the adapter instance is reused.
     */
    private void bindInviteList(ViewHolder holder, List<HomeWithdrawUser> allWithdrawList) {
        AdapterViewFlipper vf = holder.getView(R.id.vf_text);
        WithdrawAdapter adapter = (WithdrawAdapter) vf.getAdapter();
        if (adapter == null) {
            if (withdrawAdapter == null) {
                withdrawAdapter = new WithdrawAdapter(context);
            }
            vf.setAdapter(withdrawAdapter);
            adapter = withdrawAdapter;
        }
        adapter.setData(allWithdrawList); //设置轮播数据
    }

    /**
     * The banner row is added whether or not the cache under "sp_home_page_banner" holds a list.
     * Without cached ads the row has no ad list, and bindBanner wires only the shortcuts.
     */
    public void loadCachedBanner() {
        HomePageDataItem item = new HomePageDataItem();
        item.setDataType((byte) HomePageItemTypeResolver.HOME_BANNER);
        Object cacheData = ObjectCache.getCachedObject(context, "sp_home_page_banner");
        if (cacheData != null) {
            List<Advertisement> bannerList = JsonUtils.fromJson(String.valueOf(cacheData), new TypeToken<List<Advertisement>>() {
            });
            if (ListUtils.isNotEmpty(bannerList)) {
                item.setAdvList(bannerList);
            }
        }
        addItem(item);
    }

    /**
     * Replaces the feed rows; the leading custom rows (banner and shortcuts, courses, resources,
     * newbie entry, the loading row) stay above them.
     */
    @Override
    public void setData(List<HomePageDataItem> list) {
        // Leading rows are counted until the first one whose isNotCustomDataType() is true. For
        // example, [banner, loading, feed, feed] gives header = 2. The two feed rows are removed
        // and the new list is appended after the loading row. A custom row placed after the first
        // feed row is removed too.
        int header = 0;
        while (header < items.size() && !items.get(header).isNotCustomDataType()) {
            header++;
        }
        items.subList(header, items.size()).clear();
        // A null list clears the feed rows and keeps the leading custom rows.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void showLoadingOnce() {
        if (!loaded) {
            loaded = true;
            HomePageDataItem item = new HomePageDataItem();
            item.setDataType((byte) HomePageItemTypeResolver.HOME_LOADING);
            addItem(item);
        }
    }

    @Override
    protected void convert(int viewType, ViewHolder holder, HomePageDataItem item) {
        // The loading row has no case here, so it only shows its layout. Any type without a case
        // is also left unbound.
        switch (viewType) {
            case HomePageItemTypeResolver.HOME_BANNER:
                bindBanner(holder, item.getAdvList());
                break;
            case HomePageItemTypeResolver.HOME_TOPIC_N:
                topicHelper.bindTopic(holder, item.getTopicNData());
                break;
            case HomePageItemTypeResolver.HOME_JOB:
                jobHelper.bindJob(holder, item.getJobItem());
                break;
            case HomePageItemTypeResolver.HOME_OUTSOURCE:
                jobHelper.bindOutsourceProject(holder, item.getOutSourceProject());
                break;
            case HomePageItemTypeResolver.HOME_COURSE:
                jobHelper.bindCourseItem(holder, item.getCourseData());
                break;
            case HomePageItemTypeResolver.HOME_COURSE_NO_ONE_IMAGE:
            case HomePageItemTypeResolver.HOME_COURSE_MULTI_IMAGE:
                jobHelper.bindCourseWithImages(holder, item.getCourseData());
                break;
            case HomePageItemTypeResolver.HOME_NEWS:
                jobHelper.bindNews(holder, item.getNewData(), paddingSmall, paddingLarge);
                break;
            case HomePageItemTypeResolver.HOME_NEWS_NO_ONE_IMAGE:
            case HomePageItemTypeResolver.HOME_NEWS_MULTI_IMAGE:
                jobHelper.bindNewsWithThumb(holder, item.getNewData(), paddingSmall, paddingLarge);
                break;
            case HomePageItemTypeResolver.HOME_RECOMMEND_COURSE:
                bindCourseList(holder, item.getRecommendCourseDataList());
                break;
            case HomePageItemTypeResolver.HOME_RECOMMEND_RESOURCE:
                bindResourceModules(holder, item.getRecommendResourceModuleList());
                break;
            case HomePageItemTypeResolver.HOME_INVITE:
                bindInviteList(holder, item.getInviteList());
                break;
            case HomePageItemTypeResolver.HOME_NEW_BIE_PARADISE:
                bindNewbieCountdown(holder, item.getNewUserTimeInfo());
                break;
            case HomePageItemTypeResolver.HOME_ADVERTISEMENT:
                bindAdvertisement(holder, item.getAdvertisement());
                break;
        }
    }

    /**
     * 清理资源
     */
    public void release() {
        // Cancelling and clearing the timer stops its ticks from touching items or views once the
        // page is gone.
        topicHelper.release();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    // 使用CountDownTimer创建倒计时
    private CountDownTimer countDownTimer;
    /**
     * Holds the last tick value in milliseconds. It is reset to 0 only when the timer finishes,
     * and startNewbieCountdown compares new intervals against it.
     */
    private long remainingTime;

    /**
     * 开始新人乐园倒计时
     *
     * @param timeInterval          倒计时间隔
     * @param isTurnOnNewBieParadise 是否开启新人乐园
     */
    public void startNewbieCountdown(long timeInterval, boolean isTurnOnNewBieParadise) {
        // An interval of 0 cancels the running timer. The field keeps the cancelled instance and
        // remainingTime keeps its last value.
        if (timeInterval == 0) {// 关闭倒计时
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        } else {
            // 检查是否需要更新时间
            boolean shouldUpdate = remainingTime == 0 ||
                    timeInterval != remainingTime &&
                            Math.abs(timeInterval - remainingTime) > 5000;
            if (shouldUpdate) {
                // 取消之前的倒计时
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Counts down timeInterval milliseconds with a tick every 1000 ms.
                countDownTimer = new CountDownTimer(timeInterval, 1000) { // 每隔1秒更新一次
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Only the first newbie row is updated. The remaining time is written into
                        // its data before notifyItemChanged, so convert redraws the text from that
                        // value.
                        for (HomePageDataItem data : items) {
                            if (data.getDataType() != HomePageItemTypeResolver.HOME_NEW_BIE_PARADISE)
                                continue;
                            remainingTime = millisUntilFinished;
                            data.getNewUserTimeInfo().setTimeInterval(remainingTime);
                            notifyItemChanged(items.indexOf(data)); // 更新显示的时间
                            break;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // 倒计时结束时的操作
                        remainingTime = 0;
                        // The newbie row is removed. The cached user is updated to hide the entry
                        // and store the on/off flag captured when this timer was created, then
                        // saved as JSON under "userInfo". Only one newbie row is handled.
                        for (HomePageDataItem data : items) {
                            if (data.getDataType() != HomePageItemTypeResolver.HOME_NEW_BIE_PARADISE)
                                continue;
                            removeItem(data);
                            User cacheUser = UserSession.getInstance().getUser();
                            if (cacheUser != null) {
                                cacheUser.setDisplayNewbieParadiseEntry(false);
                                cacheUser.setTurnOnChallengeNewbieParadise(isTurnOnNewBieParadise); // 是否开启新人乐园
                                ObjectCache.putCachedObject(context, "userInfo", JsonUtils.toJson(cacheUser));
                            }
                            break;
                        }
                        // The field is cleared before the refresh event is posted. The event is
                        // posted only while a user is logged in.
                        countDownTimer = null;
                        if (UserSession.getInstance().getUser() != null) {
                            AppDataManager.getInstance().post("home_refresh_novice_paradise", CommunityEvents.TYPE_REFRESH);
                        }
                    }
                }.start();
            }
        }
    }

    /**
     * 绑定 NewbieCountdown
     */
    private void bindNewbieCountdown(ViewHolder holder, UserNewbieParadiseInfo newUserTimeInfo) {
        // The code uses times[0..3] as days, hours, minutes and seconds, as the appended labels
        // show. Leading zero units are dropped but seconds always show. For example, {0, 2, 0, 5}
        // renders 仅剩2小时0分5秒. Each bind then calls startNewbieCountdown with the item's interval.
        long[] times = DateUtils.splitDuration(newUserTimeInfo.getTimeInterval() / 1000);
        CustomRichTextView rich_countdown = holder.getView(R.id.rich_countdown);
        rich_countdown.setText("仅剩");
        if (times[0] > 0) {
            rich_countdown.appendText(String.valueOf(times[0]), ContextCompat.getColor(context, R.color.color_100));
            rich_countdown.appendText("天", ContextCompat.getColor(context, R.color.color_50));
        }
        if (times[0] > 0 || times[1] > 0) {
            rich_countdown.appendText(String.valueOf(times[1]), ContextCompat.getColor(context, R.color.color_100));
            rich_countdown.appendText("小时", ContextCompat.getColor(context, R.color.color_50));
        }
        if (times[0] > 0 || times[1] > 0 || times[2] > 0) {
            rich_countdown.appendText(String.valueOf(times[2]), ContextCompat.getColor(context, R.color.color_100));
            rich_countdown.appendText("分", ContextCompat.getColor(context, R.color.color_50));
        }
        rich_countdown.appendText(String.valueOf(times[3]), ContextCompat.getColor(context, R.color.color_100));
        rich_countdown.appendText("秒", ContextCompat.getColor(context, R.color.color_50));
        // 开始轮询时间
        startNewbieCountdown(newUserTimeInfo.getTimeInterval(), newUserTimeInfo.isTurnOnChallengeNewbieParadise());
    }

    @Override
    protected void convertPayloads(int viewType, ViewHolder holder, HomePageDataItem item, List<Object> payloads) {
        // Only topic rows handle partial payload updates. Other view types ignore payloads.
        switch (viewType) {
            case HomePageItemTypeResolver.HOME_TOPIC_N:
                topicHelper.bindPayload(holder, item.getTopicNData(), payloads);
                break;
        }
    }

    /**
     * The input-visibility event is posted before the switch, so it fires for every row tap,
     * including types that open nothing.
     */
    private void onItemClick(Context context, View view, int position) {
        if (ClickUtils.isFastClickTag("mAdapter click item")) return;
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.TYPE_INPUT_VISIBLE);
        HomePageDataItem item = getItem(position);
        // The switch is on data type, not view type. Course and news rows with image variants
        // (view types 11, 12, 21, 22) keep data type 1 or 2 and still reach their cases.
        switch (item.getDataType()) {
            case HomePageItemTypeResolver.HOME_JOB: //职位
                PostDetailActivity.launch(context, item.getJobItem().getJobId());
                break;
            case HomePageItemTypeResolver.HOME_COURSE: //课程
                ClassroomVideosActivity.launch(context, item.getCourseData().getEntryId());
                break;
            case HomePageItemTypeResolver.HOME_NEWS:
                WebViewActivity.startById(context, item.getNewData().getDataId());
                break;
            case HomePageItemTypeResolver.HOME_OUTSOURCE: // 外包
                MelbeLorActivity.start(context, item.getOutSourceProject().getProjectId()); // 跳转到外包详情,这是用项目id跳转过去的
                break;
            case HomePageItemTypeResolver.HOME_INVITE:
                //邀请排行榜
                InviteRankActivity.Launcher.start(context);
                break;
            case HomePageItemTypeResolver.HOME_NEW_BIE_PARADISE: // 新人乐园
                // The newbie page opens only when UrlRouter.requireLogin returns false.
                if (!UrlRouter.requireLogin(context)) {
                    WebViewActivity.startWithShare(context, item.getNewUserTimeInfo().getJumpLink(), false); // 跳转到新人乐园h5页面
                }
                break;
            default:
                break;
        }
    }

    private void onAdvertisementClick(Advertisement adv, View v) {
        if (ClickUtils.isFastClick(v.getId())) return;
        // The ad's data type, content type and content are passed together to AttachLinkRouter,
        // which picks the destination.
        AttachLinkRouter.route(context, adv.getDataType(), adv.getContentType(), adv.getContent());
    }

}
