/*
 * Loads a topic's vote history page by page and lays it out as a newest-first timeline, one group
 * per day. requestVotes sends the ranking from the second-to-last row, parses the reply into daily
 * groups and hands them to loadVotes. loadVotes picks a date window: from the oldest returned day,
 * or the vote start when nothing came back, up to today capped at the vote end. If a date row
 * already ends the list, that date is the upper end instead. buildVoteCalendar then emits rows for
 * each day in that window. setupRecyclerView and onNewIntent must run before requestVotes, so that
 * the adapter and topicId are set.
 */
package app.vote;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.base.FragmentPresenter;
import callback.ResponseCallback;
import app.common.CommonActions;
import json.JsonUtils;
import app.model3.NamedCount;
import app.model3.TextItem;
import app.session.CompetitionCache;
import app.renletix.VoteTraceLoader;
import app.util.ListUtils;
import app.util2.DateUtils;
import app.view2.ShareCallback;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.CGWangCompetitionInfo;
import net.evmedor.retrofit.bean.res.DailyVote;
import net.evmedor.retrofit.bean.res.Vote;

import votes.VoteAdapter;

/**
 * Fragment RenleTixPresenter
 */
public class RenleTixPresenter extends FragmentPresenter {

    private final VoteTraceLoader repository;
    private final ShareCallback view;

    private int topicId;
    private VoteAdapter adapter;

    public RenleTixPresenter(ShareCallback view) {
        super(view);
        this.view = view;

        this.repository = new VoteTraceLoader(context, view.bindToLifecycle());
    }

    /**
     * 构建整个投票期间的坐标系日历
     *
     * @param start 开始时间
     * @param end   结束时间
     */
    @SuppressLint("DefaultLocale")
    private void buildVoteCalendar(int[] start, int[] end, List<DailyVote> votes) {
        // Missing date fields stop the build silently, and no rows are added.
        if (start == null || end == null)
            return;

        // The method expects votes ordered newest first. Days are walked oldest first, so entries
        // are matched and consumed from the end of the list.
        DailyVote lastDailyVote;
        if (ListUtils.isNotEmpty(votes)) {
            //从最后一天开始取
            lastDailyVote = votes.get(votes.size() - 1);
        } else {
            lastDailyVote = null;
        }

        //每一年月日
        int year = start[0]; //year
        int month = start[1]; //month
        int day = start[2]; // day

        boolean hasVote;
        List<Object> layoutList = new ArrayList<>();

        //如果之前有数据，frontItem 就是数据集合中最后一个数据
        Object frontItem = null;
        boolean hasFront = false;
        boolean removeFront = false;
        // A previous page counts only when it left more than one row and its last row is a date
        // TextItem.
        if (adapter.getItemCount() > 1) {
            frontItem = adapter.getItem(adapter.getItemCount() - 1);
            if (frontItem instanceof TextItem) {
                hasFront = true;
            }
        }

        while (year <= end[0]) {
            // A window ending on month 3, day 10 of its end year stops at month 3 in that year,
            // and at day 10 within that month. Other months run to their real length.
            int lastMonth = year == end[0] ? end[1] : 12;
            while (month <= lastMonth) {
                int lastDay = (year == end[0] && month == end[1]) ? end[2] : DateUtils.getDaysInMonth(year, month);
                while (day <= lastDay) {
                    //每一天 dateStr
                    String date = String.format("%d-%02d-%02d", year, month, day);
                    NamedCount dailyCount = new NamedCount();
                    dailyCount.setName(DateUtils.getRelativeDayLabel(date));

                    if (lastDailyVote != null && DateUtils.isSameDate(lastDailyVote.getDate(), date)) {
                        //获取到
                        if (ListUtils.isNotEmpty(lastDailyVote.getVotes())) {
                            // Each day is built at index 0, so the result is newest first. For a
                            // day with votes v1 and v2, the row ends up as [count, v1, v2, date]
                            // in front of older days.
                            layoutList.addAll(0, lastDailyVote.getVotes());
                            //时间跟在后面
                            layoutList.add(lastDailyVote.getVotes().size(), new TextItem(lastDailyVote.getDate()));
                        }
                        dailyCount.setCount(lastDailyVote.getVotesTotal());
                        hasVote = true;
                        // This removes from the caller's list, so votes is consumed as days match.
                        votes.remove(lastDailyVote);
                        //重新赋值
                        if (votes.size() > 0) {
                            lastDailyVote = votes.get(votes.size() - 1);
                        } else {
                            lastDailyVote = null;
                        }
                    } else {
                        hasVote = false;
                        //没获取到
                        dailyCount.setCount(0);
                    }
                    if (!hasFront) {
                        layoutList.add(0, dailyCount);
                    } else {
                        // If the date equals the previous page's trailing date, the count header
                        // is already on screen. It is skipped; if this page continues that day's
                        // votes, the old trailing date row is dropped so that the new one follows
                        // them.
                        if (!((TextItem) frontItem).text.equals(date)) {
                            layoutList.add(0, dailyCount);
                        } else if (hasVote) {
                            //已经加过的数据不需要重复加日历的展示
                            removeFront = true;
                        }
                    }
                    day++;
                }
                //重置day
                day = 1;
                month++;
            }
            year++;
            month = 1;
        }
        if (removeFront) {  //移除最后数据
            adapter.removeItem(adapter.getItemCount() - 1);
        }
        adapter.addAll(layoutList);
    }

    /**
     * 必须集合有值
     */
    private long getLastRanking() {
        // The last row is normally a date TextItem, so the ranking is read from the row before it.
        // Fewer than two rows, or a non-Vote row there, gives 0.
        if (adapter.getItemCount() < 2)
            return 0;

        Object last = adapter.getItem(adapter.getItemCount() - 2);
        if (last instanceof Vote)
            return ((Vote) last).getRanking();

        return 0;
    }

    @SuppressLint("DefaultLocale")
    private void loadVotes(List<DailyVote> votes) {
        boolean hasVotes = ListUtils.isNotEmpty(votes);

        CGWangCompetitionInfo competitionInfo = CompetitionCache.getInstance().getCompetitionInfo();

        //获取比赛数据
        int[] voteBegin = DateUtils.toDateFields(competitionInfo.getVoteStartDate());
        int[] voteEnd = DateUtils.toDateFields(competitionInfo.getVoteEndDate());
        int[] now = DateUtils.toDateFields(DateUtils.getCurrentDate());

        if (voteBegin == null || voteEnd == null || now == null)
            return;

        // Compares year, then month, then day. If today is month 5, day 3 and voting ended on
        // month 4, day 30 of the same year, the window is capped at the end date.
        if (now[0] > voteEnd[0]
                || now[0] == voteEnd[0] && now[1] > voteEnd[1]
                || now[0] == voteEnd[0] && now[1] == voteEnd[1] && now[2] > voteEnd[2]) {
            //比赛结束
            now[0] = voteEnd[0];
            now[1] = voteEnd[1];
            now[2] = voteEnd[2];
        }

        Object lastItem;
        if (adapter.getItemCount() > 1) {
            //存在
            lastItem = adapter.getItem(adapter.getItemCount() - 1);
            // Continuing a later page: the window ends at the oldest date already shown instead of
            // at today.
            if (lastItem instanceof TextItem) {
                //从日历向前
                now = DateUtils.toDateFields(((TextItem) lastItem).text);
            }
        }

        //从开始时间到结束时间
        int[] from = !hasVotes ? voteBegin : DateUtils.toDateFields(votes.get(votes.size() - 1).getDate());
        int[] to = now;
        buildVoteCalendar(from, to, votes);

        // 没数据，显示没有更多
        if (!hasVotes) {
            adapter.addItem("noMoreData");
            view.onCancel();
        }
    }

    public void setupRecyclerView(RecyclerView recyclerView) {
        adapter = new VoteAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Defaults to topic 0 when the intent has no "topicId" extra.
        topicId = intent.getIntExtra("topicId", 0);
    }

    public void requestVotes() {
        repository.loadVoteTrace(topicId, getLastRanking(), new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // When the response code is not handled as success, parsing and layout are
                // skipped.
                if (!CommonActions.handleResponseCode(context, response)) {
                    return;
                }
                List<DailyVote> dailyVotes = JsonUtils.fromJson(response.getData(), new TypeToken<List<DailyVote>>() {
                });
                loadVotes(dailyVotes);
            }

            @Override
            public void onComplete() {
                // success is the flag inherited from the callback. The view reads it half a second
                // later on the main thread.
                view.showEmpty();
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    view.setLoading(success);
                }, 500);

                // Only a failed first load with nothing shown switches the view to tab 0.
                if (adapter.getItemCount() == 0 && !success) {
                    view.onSelected(0);
                }
            }

            @Override
            public void onFailure(String s) {
                CommonActions.showNetworkError(context, s);
            }
        });
    }

}
