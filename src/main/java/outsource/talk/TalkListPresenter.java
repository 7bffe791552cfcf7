/*
 * Shows the chat sessions tied to one project and opens a session when a row is tapped.
 * onNewIntent stores the project id, onPrepare then requests the sessions from TalkProfileLoader,
 * and the parsed TalkContentProfile list is appended to the adapter made by bindAdapter, so
 * bindAdapter must have run before onPrepare. After each request, an empty list shows either a
 * network-error state or a no-result state.
 */
package outsource.talk;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.view.outsource_talk.view.OutSourceTalkActivity;

import app.base.FragmentPresenter;
import app.common.CommonActions;
import callback.ResponseCallback;
import app.talk.TalkProfileLoader;
import app.talk.chat.OutSourceTalkAdapter;
import json.JsonUtils;
import app.util.ListUtils;
import app.view.outsource.OutsourceBaseView;

import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.TalkContentProfile;

/**
 * Description: 项目会话列表的Presenter
 *
 */

public class TalkListPresenter extends FragmentPresenter {

    // 外包项目View层
    private final OutsourceBaseView talkListView;
    // 聊天列表适配器
    private OutSourceTalkAdapter adapter;
    // 项目Id
    private int projectId;
    // 请求数据类
    private final TalkProfileLoader repository;

    public TalkListPresenter(OutsourceBaseView view) {
        super(view);
        this.talkListView = view;
        repository = new TalkProfileLoader(context, view.bindToLifecycle());
    }

    // Item点击事件
    private void onItemClick(View view, int position) {
        // Repeated taps on the same view id that requestGuard counts as too fast are dropped, so a
        // double tap cannot open the session page twice.
        if (requestGuard.isFastClick(view.getId())) {
            return;
        }
        // 启动会话页面,并且传入相关参数
        OutSourceTalkActivity.startForCheck(context, adapter.getItem(position).getTalkSessionId(),
                adapter.getItem(position).getShowName(), true);
    }

    // 绑定适配器
    public void bindAdapter(RecyclerView view) {
        adapter = new OutSourceTalkAdapter(context);
        view.setAdapter(adapter);
        // Each row click reaches onItemClick with the clicked position, which indexes the adapter
        // rows directly.
        adapter.setOnItemClickListener((itemView, position) ->
                // Item点击事件
                onItemClick(itemView, position)
        );
    }

    // 加载聊天列表数据
    private void loadTalks() {
        repository.loadTalkProfileByProject(projectId, new ResponseCallback() {
            @Override
            public void onStart() {
                // Both empty-state views are hidden when a request starts, so only the outcome of
                // this request decides which one shows.
                talkListView.setNetErrorVisibility(View.GONE);
                talkListView.setNoResultVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                // Nothing is shown when rows exist, even after a failure; with no rows, the
                // callback's failed flag picks the network-error view over the no-result view.
                if (adapter.getItemCount() == 0) {
                    if (failed) {
                        talkListView.setNetErrorVisibility(View.VISIBLE);
                    } else {
                        talkListView.setNoResultVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    // 获取响应数据的Data
                    String data = response.getData();
                    // 解析出聊天列表的Model集合
                    List<TalkContentProfile> beans = JsonUtils.parseList(data, new TypeToken<List<TalkContentProfile>>() {
                    });
                    // An empty or unparsable response adds no rows.
                    if (ListUtils.isNotEmpty(beans)) {
                        // 填充聊天列表集合
                        adapter.addAll(beans);
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        // 获取意图传入的项目Id
        projectId = intent.getIntExtra("projectId", 0);
    }

    @Override
    public void onPrepare() {
        // 加载聊天列表数据
        loadTalks();
    }
}
