/*
 * Shows a titled, full-screen list of OptionItem rows from the bottom, using BasePopup's
 * animations. The constructor inflates the layout and wires overlay, container, list and title.
 * setItems and setItemClickListener hand data and clicks to SelectAdapter, and show displays the
 * popup against the stored anchor. Tapping the mask or the close view runs the hide animation,
 * which then dismisses the window.
 */
package app.popup;

import com.belvelix.cgxueba.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseListAdapter;

import java.util.List;

public class ChoicePopup extends BasePopup {
    private final RecyclerView recyclerView;
    protected SelectAdapter adapter;

    /**
     * Delegates to the adapter, so position must lie inside the current item list.
     */
    public OptionItem getItem(int position) {
        return adapter.getItem(position);
    }

    public void setItems(List<OptionItem> items){
        adapter.setData(items);
    }

    private final View anchor;
    private final TextView titleView;

    public ChoicePopup(Context context, View anchor) {
        super(context);
        this.anchor = anchor;

        // Inflated with no parent; the popup window supplies the root size.
        View contentView = LayoutInflater.from(context).inflate(R.layout.choice_popup, null);
        setContentView(contentView);

        overlay = contentView.findViewById(R.id.base_popup_full_screen_mask);
        recyclerView = contentView.findViewById(R.id.base_popup_recycler_view);
        titleView = contentView.findViewById(R.id.base_popup_title_view);
        // Assigning container turns on the slide animations, and their listeners show and hide the
        // overlay found above.
        container = contentView.findViewById(R.id.base_popup_info);

        overlay.setOnClickListener(this::onCloseClick);
        contentView.findViewById(R.id.base_popup_close_view).setOnClickListener(this::onBackClick);

        setupRecycler(context);
    }

    private void setupRecycler(Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SelectAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    private void onCloseClick(View v) {
        dismissWithAnimation();
    }

    private void onBackClick(View checkBox){
        dismissWithAnimation();
    }

    public void setItemClickListener(BaseListAdapter.ItemSelectionListener itemSelectionListener) {
        adapter.setOnItemClickListener(itemSelectionListener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void show() {
        // The anchor only supplies the window; placement comes from showAtBottom.
        showAtBottom(anchor);
    }
}
