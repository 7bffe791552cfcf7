/*
 * Keeps a most-recent-first list of search strings in memory, in a StringItemAdapter and in
 * SearchHistoryDao under history category 1. onPrepare loads the stored entries into the adapter,
 * so setupRecycler must run before it. search adds a new term at the top or moves an existing one
 * there, updating the store, the list and the adapter together.
 */
package app.listing;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.FragmentPresenter;

import app.database.SearchHistoryDao;

import app.publish.TopicPublishView;

import adapter2.StringItemAdapter;

import com.belvelix.cgxueba.R;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryPresenter extends FragmentPresenter
{
    private final TopicPublishView           view;
    private       StringItemAdapter adapter;
    private       List<String> history;
    private       SearchHistoryDao           historyStore;

    public SearchHistoryPresenter(TopicPublishView view)
    {
        super(view);
        this.view = view;
    }

    /**
     * A tapped entry is shown and searched again, which moves it to the top.
     */
    private void onItemClick(View itemView, int itemIndex)
    {
        String item = adapter.getItem(itemIndex);
        view.showMessage(item);
        search(item);
    }

    /**
     * Saves to the store, prepends to the list and the adapter, then reports success to the view.
     */
    private void addHistory(String item)
    {
        historyStore.save(item, 1);
        history.add(0, item);
        adapter.insertItem(0, item);
        view.onPublishSuccess();
    }

    @Override
    public void onPrepare()
    {
        history = new ArrayList<>();
        historyStore = new SearchHistoryDao(this.context);
        // this page keeps its entries under history category 1
        history.addAll(historyStore.getSearchContents(1));
        adapter.setData(history);
    }

    /**
     * Empties memory, the adapter and the stored category 1 entries together.
     */
    public void clearHistory()
    {
        history.clear();
        adapter.clear();
        historyStore.deleteByActivity(1);
    }

    /**
     * An entry already first is left alone; one found lower down is deleted everywhere and added
     * again at the top, so ["a", "b", "c"] with "c" becomes ["c", "a", "b"]; a new term is simply
     * added.
     */
    public void search(String item)
    {
        if (!history.contains(item))
            addHistory(item);
        else
        {
            if (history.indexOf(item) != 0)
            {
                history.remove(item);
                historyStore.deleteByContent(item, 1);
                adapter.removeItem(item);
                addHistory(item);
            }
        }
    }

    public void setupRecycler(RecyclerView rvHistory)
    {
        adapter = new StringItemAdapter(context, R.layout.list_item_search_history_badge);
        rvHistory.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
    }
}
