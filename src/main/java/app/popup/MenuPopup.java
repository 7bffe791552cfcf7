/*
 * Shows a small wrap-content menu of OptionItem2 rows in a focusable popup that closes on an
 * outside touch. The constructor sets up the window and inflates the list with its OptionAdapter.
 * It then picks one of two looks: dividers between rows, or a style with icons on the right,
 * full-width rows, a shadow background and a fixed width. setItems and setOnItemClickListener
 * return the popup, so calls can be chained before showing it.
 */
package app.popup;

import com.belvelix.cgxueba.R;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;

import java.util.List;

public class MenuPopup extends PopupWindow {

    private RecyclerView recyclerView;
    protected OptionAdapter adapter;
    protected LinearLayout footer;
    protected Context context;

    public MenuPopup setItems(List<OptionItem2> items) {
        // Clears before adding, so the list holds exactly the given items.
        adapter.clear();
        adapter.addAll(items);
        return this;
    }

    public MenuPopup(Context context) {
        this(context, false);
    }

    public MenuPopup(Context context, boolean runningStyle) {
        this.context = context;
        setupWindow();
        inflateContent();
        
        // The style step uses recyclerView and adapter, so it has to follow inflateContent; the
        // style with icons on the right gets no divider.
        if (runningStyle) {
            applyContentStyle();
        } else {
            addDivider();
        }
    }

    /** 初始化窗口基础属性 */
    private void setupWindow() {
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.menu_popup_anim_style);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.base_popup_mask)));
    }

    /** 加载弹窗布局，初始化 RecyclerView / Adapter / Footer */
    private void inflateContent() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // layout_list_view 是弹窗内容视图
        View view = inflater.inflate(R.layout.layout_list_view, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        setContentView(view);

        recyclerView = view.findViewById(R.id.recycler_view_shared);
        footer = view.findViewById(R.id.footer_guide);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new OptionAdapter(context);
        recyclerView.setAdapter(adapter);
    }
    
    /** 添加列表分割线 */
    private void addDivider() {
        recyclerView.addItemDecoration(new DividerDecoration.Builder(context)
                .setHeightRes(R.dimen.width_1_px)
                .setColorRes(R.color.black_13)
                .build());
    }

    /** 应用另一种样式：图标右置、全宽、阴影背景、限定宽度 */
    private void applyContentStyle() {
        // These adapter settings take effect at bind time, so they are in place before any items
        // arrive.
        adapter.setIconOnRight(true);
        adapter.setFullWidth(true);
        adapter.setPaddingVertical(context.getResources().getDimensionPixelSize(R.dimen.dp17));

        recyclerView.setBackgroundResource(R.drawable.popup_background_shadow_drawable);
        recyclerView.setPadding(
                context.getResources().getDimensionPixelSize(R.dimen.dp8),
                context.getResources().getDimensionPixelSize(R.dimen.height_22),
                context.getResources().getDimensionPixelSize(R.dimen.dp8),
                context.getResources().getDimensionPixelSize(R.dimen.dp17)
        );
        // Changes the existing layout params in place; the new width is used at the next layout
        // pass.
        recyclerView.getLayoutParams().width = context.getResources().getDimensionPixelSize(R.dimen.dp110);
    }
    
    private void dispatchItemClick(ItemClickListener listener, View v, int position) {
        // Looks up the item at click time, so it reflects the current list; the clicked view is
        // not passed on.
        listener.onItemClick(position, adapter.getItem(position));
    }

    protected void refreshItem(int position) {
        // Rebinds one row, for example after that item's checked state changed.
        adapter.notifyItemChanged(position);
    }

    public interface ItemClickListener {
        void onItemClick(int position, OptionItem2 object);
    }

    public MenuPopup setOnItemClickListener(ItemClickListener listener) {
        // Each call wraps the given listener; it must not be null, since dispatchItemClick calls
        // it directly.
        adapter.setOnItemClickListener((holder, position) -> dispatchItemClick(listener, holder, position));
        return this;
    }

}
