/*
 * Shows a full-width popup holding a vertical list of chapters, filled by setChapters and
 * reporting taps through ChapterSelectListener. The adapter is built once in the constructor, and
 * the later calls only swap its data or its click callback. A tap is resolved from its position
 * back to a Chapter before the listener is called.
 */
package app.popup2;

import com.belvelix.cgxueba.R;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.evmedor.retrofit.bean.res.Chapter;

public class ChapterPopup extends PopupWindow {

    private final ChapterAdapter adapter;

    public ChapterPopup(Context context) {
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        LayoutInflater inflater = LayoutInflater.from(context);
        View popupView = inflater.inflate(R.layout.popup_chapter_grid, null);
        this.setContentView(popupView);

        RecyclerView recycler = (RecyclerView) popupView.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ChapterAdapter(context);
        recycler.setAdapter(adapter);
        this.setFocusable(true);
        this.setOutsideTouchable(false);

        this.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.White40Pct)));
    }

    public interface ChapterSelectListener {
        void onChapterSelected(@NonNull Chapter chapter);
    }

    /**
     * Passing null clears the adapter's click callback, so later taps reach no listener; a new
     * lambda replaces any earlier one.
     */
    public void setChapterSelectListener(@Nullable ChapterSelectListener listener) {
        if (listener == null) {
            adapter.setOnItemClickListener(null);
        } else {
            adapter.setOnItemClickListener((v, position) -> onChapterClicked(listener, v, position));
        }
    }

    private void onChapterClicked(@NonNull ChapterSelectListener listener, View v, int pos) {
        // The chapter comes from the adapter's current data at the tapped position, so it reflects
        // the last list given to setChapters.
        listener.onChapterSelected(adapter.getItem(pos));
    }

    public void setChapters(List<Chapter> chapters) {
        adapter.setData(chapters);
    }
}
