/*
 * Popup listing strings through a BadgeStringAdapter in a vertical RecyclerView. setData replaces
 * the rows and sets the item click listener. setCount forwards per-position values that change how
 * a row's text is styled. The close icon and the overlay both dismiss the popup.
 */
package app.dialog2;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.R;

import app.adapter.BaseRecyclerAdapter;

import java.util.List;

import app.popup.BasePopup;

public class StringListDialog extends BasePopup {
    private BadgeStringAdapter adapter;

    public StringListDialog(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_string_list, null);
        setContentView(view);
        overlay = view.findViewById(R.id.list_overlay);
        container = view.findViewById(R.id.ll_content);
        RecyclerView list = view.findViewById(R.id.rv_list);
        adapter = new BadgeStringAdapter(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        View iv = view.findViewById(R.id.iv_list_close);
        iv.setOnClickListener(this::onCloseClick);
        overlay.setOnClickListener(this::onBackClick);
    }

    /**
     * Only stores the value in the adapter without notifying it, so a row already bound changes
     * only when it is bound again.
     */
    public void setCount(int position, int count) {
        if (adapter != null) {
            adapter.setCount(position, count);
        }
    }

    /**
     * Returns an empty string only if the adapter was never created.
     */
    public String getItem(int position) {
        return adapter != null ? adapter.getItem(position) : "";
    }

    public void setData(List<String> data, BaseRecyclerAdapter.ItemSelectionListener listener) {
        if (adapter != null) {
            // Clearing first means the new list replaces the old rows instead of adding to them.
            adapter.clear();
            adapter.setData(data);
            adapter.setOnItemClickListener(listener);
        }
    }

    private void onCloseClick(View v) {
        dismissWithAnimation();
    }

    private void onBackClick(View v) {
        dismissWithAnimation();
    }
}
