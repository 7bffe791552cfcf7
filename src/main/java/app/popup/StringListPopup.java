/*
 * Shows a divided list of strings in a full-screen popup from the bottom, built on BasePopup but
 * without its animations. The list itself is the container, and tapping the mask closes the popup.
 */
package app.popup;

import com.belvelix.cgxueba.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseListAdapter;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;

import java.util.List;

public class StringListPopup extends BasePopup {
    private final RecyclerView recyclerView;
    protected StringAdapter adapter;
    private final View anchor;


    public StringListPopup(Context context, View anchor) {
        super(context);
        // Set after the base constructor, so showing and hiding skip the animations.
        // dismissWithAnimation then closes at once without calling onHidden, and overlay keeps the
        // visibility its layout gives it.
        animated = false;
        this.anchor = anchor;

        View contentView = LayoutInflater.from(context).inflate(R.layout.string_list_popup, null);
        setContentView(contentView);

        overlay = contentView.findViewById(R.id.base_popup_full_screen_mask);
        recyclerView = contentView.findViewById(R.id.base_popup_recycler_view);
        // Because the list is the container, animateIn's bottom offset would pad and shift the
        // list itself.
        container = recyclerView;

        overlay.setOnClickListener(this::onCloseClick);

        setupRecycler(context);
    }

    private void setupRecycler(Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerDecoration.Builder(context)
                .setColorRes(R.color.many_blue_D6E5F7)
                .setHeightRes(R.dimen.width_1_px)
                .build());
        adapter = new StringAdapter(context, R.layout.line_right);
        recyclerView.setAdapter(adapter);
    }

    private void onCloseClick(View v) {
        dismissWithAnimation();
    }


    public void setItems(List<String> items) {
        adapter.setData(items);
    }

    public void setItemClickListener(BaseListAdapter.ItemSelectionListener itemSelectionListener) {
        adapter.setOnItemClickListener(itemSelectionListener);
    }

    public void show() {
        // The anchor only supplies the window; placement comes from showAtBottom.
        showAtBottom(anchor);
    }
}
