/*
 * Shows the locally stored browse history for one record type. It pages records out of
 * BrowseRecordDao into a MessageAdapter and inserts a title row each time the visit day changes.
 * The type comes from the fragment arguments, and bindList must create the adapter before
 * loadRecords or any RxBus event uses it. Paging uses the visit time of the last row as the
 * cursor. A long press opens the HintView, and confirming it deletes the record from the database
 * and posts an RxBus event. Every registered presenter, this one included, receives that event and
 * removes the matching row if the event type fits its tab.
 */
package app.orders;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.view.classroom_video.view.ClassroomVideosActivity;
import com.belvelix.cgxueba.view.community_detail.view.CommunityDetailActivity;
import com.belvelix.cgxueba.view.company.view.CompanyPageActivity;
import com.belvelix.cgxueba.view.company.view.PostDetailActivity;
import com.belvelix.cgxueba.view.resource.view.ResourceDetailActivityN;
import com.belvelix.cgxueba.view.webview.WebViewActivity;

import app.adapter2.MessageAdapter;

import app.util.ListUtils;

import event.ClassroomReplyDeleteEvent;

import app.database.BrowseRecordDao;

import app.entity.BrowseRecord;

import app.base.FragmentPresenter;

import com.hwangjr.rxbus.RxBus;

import app.contract2.PageLoadingView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import app.util2.DateUtils;

import app.dialog2.HintView;

import java.util.ArrayList;
import java.util.List;

/**
 * 足迹主持人
 */
public class BrowseHistoryPresenter extends FragmentPresenter {

    /**
     * View that receives the empty-state and no-more-data notices.
     */
    private final PageLoadingView callback;

    /**
     * Local database access for browse records, created per presenter from the context.
     */
    private final BrowseRecordDao repository;

    /**
     * Tab type read from the arguments. Type 0 accepts deletion events of every type and turns on
     * the adapter's text display in bindList. Types 1 and 5 also load the related types listed in
     * loadRecords.
     */
    private int recordType;
    private MessageAdapter adapter;
    /**
     * Long-press dialog that holds the id and type of the record being deleted between show and
     * confirm.
     */
    private final HintView presenterView;

    public BrowseHistoryPresenter(Context context, PageLoadingView callback) {
        super(context, callback);

        this.callback = callback;

        repository = new BrowseRecordDao(context);

        presenterView = new HintView(context, callback.getRootView());
        // Confirming in the dialog runs deleteSelectedRecords.
        presenterView.setOnItemClickListener(this::deleteSelectedRecords);

        // Registration lets deleteSingleRecord receive deletions posted from any tab; onDestroyed
        // undoes it.
        RxBus.get().register(this);
    }

    /** 收到删除浏览记录事件后，从列表中移除对应记录 */
    @Subscribe(tags = @Tag("personal_delete_browse_record"), thread = EventThread.MAIN_THREAD)
    public void deleteSingleRecord(ClassroomReplyDeleteEvent dataEvent) {
        // Type 0 accepts every event, type 1 also accepts 7, 8 and 9, type 5 also accepts 6, and
        // any other type must match exactly.
        if (recordType != 0 && recordType != dataEvent.getType()) {
            if (!(recordType == 1 && (dataEvent.getType() == 7 || dataEvent.getType() == 8
                    || dataEvent.getType() == 9))) {
                if (!(recordType == 5 && dataEvent.getType() == 6)) {
                    return;
                }
            }
        }

        // Linear search by id; only the first record with the event's id is removed.
        for (BrowseRecord item : adapter.getItems()) {
            if (item.getId() ==  dataEvent.getId()) {
                // indexOf finds the same object, so index is its adapter position counting title
                // rows.
                int index = adapter.getItems().indexOf(item);

                // 该记录是当天唯一一条时，同时移除它上面的日期标题
                boolean needRemoveTitle = adapter.getItemCount() > 3 && adapter.getItem(index - 1).isTitle();
                // The title is kept when the next row is a record, so a title is removed only if
                // the deleted record was alone under its day. Example: in [T, A, T, B], deleting A
                // at index 1 finds a title at index 0 and another at index 2, so both A and its
                // title go.
                if (needRemoveTitle) {
                    if (index != adapter.getItemCount() - 1 && !adapter.getItem(index + 1).isTitle()) {
                        needRemoveTitle = false;
                    }
                }

                // The record is removed first; index - 1 is unaffected by that removal and still
                // points at its title.
                adapter.removeItem(index);
                if (needRemoveTitle) {
                    adapter.removeItem(index - 1);
                }

                // At most one row left counts as empty, because the first loaded row is always a
                // day title.
                if (adapter.getItemCount() <= 1) {
                    callback.showEmptyState();
                }
                break;
            }
        }
    }

    @Override
    public void onArgumentsReady(Bundle args) {
        super.onArgumentsReady(args);
        // recordType stays 0 until this runs, and bindList reads it for setShowText.
        recordType = args.getInt("type");
    }

    @Override
    public void onDestroyed() {
        try {
            // Any exception from unregistering is ignored so super.onDestroyed still runs.
            RxBus.get().unregister(this);
        } catch (Exception ignored) {}
        super.onDestroyed();
    }

    /** 从当前最后一条记录的时间往前分页加载浏览记录 */
    public void loadRecords() {
        List<BrowseRecord> records;
        // 类型5同时加载类型5和6；类型1同时加载类型1、7、8、9
        if (recordType == 5) {
            List<Integer> types = new ArrayList<>();
            types.add(5);
            types.add(6);
            // lastItemId passes the last row's visit time as the paging cursor, or null for the
            // first page.
            records = repository.getRecordsByTypes(types, lastItemId());
        } else if (recordType == 1) {
            List<Integer> types = new ArrayList<>();
            types.add(1);
            types.add(7);
            types.add(8);
            types.add(9);
            records = repository.getRecordsByTypes(types, lastItemId());
        } else {
            records = repository.getRecords(recordType, lastItemId());
        }

        if (ListUtils.isNotEmpty(records)) {
            List<BrowseRecord> newList = new ArrayList<>();
            // 先判断上一页最后一条记录的时间和这一页第一个记录是否在同一天，来决定是否添加一个标题类型记录
            if (adapter.getItemCount() == 0
                    || !DateUtils.isSameDate(adapter.getItem(adapter.getItemCount() - 1).getVisitTime(),
                                             records.get(0).getVisitTime())) {
                // A title row is an otherwise empty BrowseRecord flagged as a title and carrying
                // its day's visit time.
                BrowseRecord title = new BrowseRecord();
                title.setVisitTime(records.get(0).getVisitTime());
                title.setIsTitle(true);

                newList.add(title);
            }
            // 添加这一页第一个记录
            newList.add(records.get(0));
            // Example: a page with visit times on day D, D and D-1, after an adapter whose last
            // row is from another day, yields [title D, r0, r1, title D-1, r2].
            for (int index = 1; index < records.size(); index++) {
                BrowseRecord item = records.get(index);

                // 这一页不是第一项的时间和前一项不同天就添加一个标题类型记录
                if (!DateUtils.isSameDate(records.get(index - 1).getVisitTime(),
                                          records.get(index).getVisitTime())) {
                    BrowseRecord title = new BrowseRecord();
                    title.setVisitTime(records.get(index).getVisitTime());
                    title.setIsTitle(true);

                    newList.add(title);
                }
                newList.add(item);
            }
            adapter.setData(newList);
        } else {
            // An empty result with no rows shows the empty state; after earlier pages it means the
            // end was reached.
            if (adapter.getItemCount() == 0) {
                callback.showEmptyState();
            } else {
                callback.showNoMoreData();
            }
        }
    }

    public void bindList(RecyclerView list) {
        adapter = new MessageAdapter(context);
        // Only type 0 turns on the adapter's text display.
        adapter.setShowText(recordType == 0);
        list.setAdapter(adapter);

        // Clicks and long presses are routed back to this presenter through method references.
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemLongClickListener(this::onItemLongClick);
    }

    /**
     * Returns the visit time of the last row, which loadRecords passes to the DAO as the paging
     * cursor; null asks for the first page.
     */
    private String lastItemId() {
        if (adapter.getItemCount() == 0) {
            return null;
        }
        return adapter.getItem(adapter.getItemCount() - 1).getVisitTime();
    }

    @Override
    public void onPrepare() {
        // The first page loads when the fragment prepares.
        loadRecords();
    }

    public void clearList() {
        // After clearing, the next loadRecords starts again from a null cursor and adds a leading
        // title.
        adapter.clear();
    }

    private void onItemClick(View view, int position) {
        // Repeated clicks are dropped by the request guard under the key "item click".
        if (requestGuard.isTooFrequent("item click")) {
            return;
        }

        BrowseRecord record = adapter.getItem(position);
        // Title rows are headers and do nothing on click.
        if (record.isTitle()) {
            return;
        }

        // Each stored type opens its own screen with the target id. Types 7 to 9 reuse the
        // community detail page with a sub-type of 2 to 4, type 10 opens a web view from the
        // assist message and title, and unknown types do nothing.
        switch (record.getType()) {
            case 1:
                CommunityDetailActivity.start(context, record.getTargetId());
                break;
            case 2:
                ResourceDetailActivityN.start(context, record.getTargetId());
                break;
            case 3:
                WebViewActivity.startById(context, record.getTargetId());
                break;
            case 4:
                ClassroomVideosActivity.launch(context, record.getTargetId());
                break;
            case 5:
                CompanyPageActivity.start(context, record.getTargetId());
                break;
            case 6:
                PostDetailActivity.launch(context, record.getTargetId());
                break;
            case 7:
                CommunityDetailActivity.startWithType(context, record.getTargetId(), 2);
                break;
            case 8:
                CommunityDetailActivity.startWithType(context, record.getTargetId(), 3);
                break;
            case 9:
                CommunityDetailActivity.startWithType(context, record.getTargetId(), 4);
                break;
            case 10:
                WebViewActivity.startWithTitle(context, record.getAssistMsg(), record.getTitle(), true);
                break;
            default:
                break;
        }
    }

    private boolean onItemLongClick(View view, int position) {
        BrowseRecord record = adapter.getItem(position);
        // Returning false for title rows leaves the long press unconsumed.
        if (record.isTitle()) {
            return false;
        }

        presenterView.setMessageId(record.getId());
        // The record type is stored through setPosition and read back as the event type in
        // deleteSelectedRecords.
        presenterView.setPosition(record.getType());
        presenterView.show();

        return true;
    }

    private void deleteSelectedRecords() {
        // The row is deleted from the database first. The adapter row is removed only when a
        // subscriber receives the posted event, so this tab and any other tab showing the record
        // update the same way.
        repository.deleteRecord(presenterView.getMessageId());
        ClassroomReplyDeleteEvent event = new ClassroomReplyDeleteEvent();
        event.setId(presenterView.getMessageId());
        event.setType(presenterView.getPosition());
        RxBus.get().post("personal_delete_browse_record", event);

        presenterView.dismiss();
    }
}
