/*
 * Lists courses with their subscription state and keeps that state in step with bus events. The
 * constructor registers the adapter on AppDataManager, and registration lasts until unregisterBus
 * is called. The tagged events for buying, deleting a subscription and subscribing each find the
 * first course with the event's entry id and pass it to updateSubscriptionStatus. That method
 * rewrites the item and requests a payload redraw, which convertPayloads answers by rebinding only
 * the subscription views.
 */
package app.home.adapter;

import android.content.Context;
import android.view.View;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.bus.AppDataManager;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.community.reply3.CourseViewBinder;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.classroom_video.view.ClassroomVideosActivity;

import app.event.BuySuccessEvent;
import app.event.SubscriptionDeleteEvent;

import java.util.List;

import net.evmedor.retrofit.bean.res.CourseData;

public class CourseSubscriptionAdapter extends BaseRecyclerAdapter<CourseData> {

    public CourseSubscriptionAdapter(Context context) {
        super(context, R.layout.item_course_subscription);
        setOnItemClickListener((view, position) -> onItemClick(context, view, position));
        // 注册事件
        AppDataManager.getInstance().register(this);
    }

    private void onItemClick(Context context, View view, int position) {
        if (clickChecker.isRepeatClick("HomeCourseSelfStudyAdapter")) {
            return;
        }
        ClassroomVideosActivity.launch(context, items.get(position).getEntryId());
    }

    @Subscribe(tags = { @Tag ( "buy_success_course" ) }, thread = EventThread.MAIN_THREAD)
    public void buyVideoSuccess(BuySuccessEvent event) {
        for (int i = 0; i < items.size(); i++) {
            CourseData item = items.get(i);
            if (item.getEntryId() == event.getEntryId()) {
                updateSubscriptionStatus(i, item, 2);
                break;
            }
        }
    }

    @Subscribe(tags = { @Tag ("delete_subscription") }, thread = EventThread.MAIN_THREAD)
    public void deleteSubscript(SubscriptionDeleteEvent event) {
        if (!event.isSuccess()) return;
        for (int i = 0; i < items.size(); i++) {
            CourseData item = items.get(i);
            if (item.getEntryId() == event.getEntryId()) {
                updateSubscriptionStatus(i, item, 0);
                break;
            }
        }
    }

    @Subscribe(tags = { @Tag ("class_video_subscription") }, thread = EventThread.MAIN_THREAD)
    public void subscriptionVideoSuccess(Integer entryId) {
        for (int i = 0; i < items.size(); i++) {
            CourseData item = items.get(i);
            if (item.getEntryId() == entryId) {
                updateSubscriptionStatus(i, item, 1);
                break;
            }
        }
    }

    /**
     * subType 0 clears the subscribed flag and any other value sets it. Callers pass 2 after a
     * purchase, 0 after a deletion and 1 after subscribing, so a purchase gives hadSubScripted
     * true and type 2.
     */
    private void updateSubscriptionStatus(int position, CourseData courseData, int subType) {
        courseData.setHadSubScripted(subType != 0);
        courseData.setSubScriptType(subType);
        notifyItemChanged(position, "payload_refresh_status");
    }

    @Override
    protected void convert(int position, ViewHolder holder, CourseData item) {
        CourseViewBinder.bindCourse(context, holder, item);
    }

    @Override
    protected void convertPayloads(int position, ViewHolder holder, CourseData item, List<Object> payloadList) {
        // Every payload is treated the same way: any partial update rebinds only the subscription
        // views.
        CourseViewBinder.bindSubscript(context, holder, item);
    }

    public void unregisterBus() {
        // Any exception thrown while unregistering is ignored, so calling this more than once does
        // not throw.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignore) {}
    }

}
