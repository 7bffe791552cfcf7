/*
 * Shows VideoAlbumsBrief rows as category titles (albums id 0) and large album cards, and lets the
 * user pick cards through a checkable select_cb view while selection mode is on. Picked rows are
 * kept as adapter positions, and every real change sends the count and an all-picked flag to the
 * VideoAlbumsSelectionListener. sectionCount is raised only by addSection and is subtracted from
 * the item count for that flag and when empty titles are dropped after removals.
 */
package app.classroom.adapter;

import app.util.ClickUtils;
import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.image.ImageLoader;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.classroom_video.view.LearnPathActivity;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.res.VideoAlbumsBase;
import net.evmedor.retrofit.bean.res.VideoAlbumsBrief;

public class SelectableVideoAlbumsAdapter extends BaseRecyclerAdapter<VideoAlbumsBrief> {

    /**
     * When off, select_cb is hidden on every card; switching it off also empties the selection.
     */
    private boolean selectionMode;
    /**
     * Positions of picked cards, in pick order.
     */
    private final List<Integer> selectedPositions = new ArrayList<>();
    /**
     * Holds the title-row count; items.size() - sectionCount is the number of pickable cards.
     * Example: 1 title and 4 albums give 5 - 1 = 4.
     */
    private int sectionCount;
    private VideoAlbumsSelectionListener selectionListener;

    public SelectableVideoAlbumsAdapter(Context context) {
        super(context, new SelectableVideoAlbumsViewTypes());
        setOnItemClickListener((view, position) -> onItemClicked(context, view, position));
    }

    /**
     * Adds or removes this holder's position, notifying only when the list actually changes.
     */
    private void onItemCheckedChanged(ViewHolder vh, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (!selectedPositions.contains(vh.getPosition())) {
                selectedPositions.add(vh.getPosition());
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(selectedPositions.size(), selectedPositions.size() == items.size() - sectionCount);
                }
            }
        } else {
            if (selectedPositions.contains(vh.getPosition())) {
                // Boxing picks remove(Object), so the position value is removed rather than the
                // element at that index.
                selectedPositions.remove((Integer) vh.getPosition());
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(selectedPositions.size(), selectedPositions.size() == items.size() - sectionCount);
                }
            }
        }
    }

    /**
     * Listener logic for cards rebound through convertPayloads; matches onItemCheckedChanged.
     */
    private void onPayloadCheckedChanged(ViewHolder vh, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (!selectedPositions.contains(vh.getPosition())) {
                selectedPositions.add(vh.getPosition());
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(selectedPositions.size(), selectedPositions.size() == items.size() - sectionCount);
                }
            }
        } else {
            if (selectedPositions.contains(vh.getPosition())) {
                selectedPositions.remove((Integer) vh.getPosition());
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(selectedPositions.size(), selectedPositions.size() == items.size() - sectionCount);
                }
            }
        }
    }

    private void onItemClicked(Context context, View view, int position) {
        if (ClickUtils.isRapidClick("setItemClickListener")) return;
        final VideoAlbumsBase item = items.get(position);
        // Albums id 0 marks a title row, which does not respond to taps.
        if (item.getAlbumsId() != 0) {
            //进入课程内容列表
            LearnPathActivity.start(context, item.getAlbumsId());
        }
    }

    @Override
    protected void convert(int viewType, ViewHolder vh, VideoAlbumsBrief item) {
        if (viewType == 0) {
            vh.setText2(R.id.categoryname_tv, item.getAlbumsName());
        } else {
            if (selectionMode) {
                // Detaching first stops the restored check state from calling a listener left from
                // an earlier bind.
                vh.setVisible(R.id.select_cb, true)
                        .setOnCheckedChangeListener2(R.id.select_cb, null)
                        .setChecked2(R.id.select_cb, selectedPositions.contains(vh.getPosition()));
            } else {
                vh.setVisible(R.id.select_cb, false);
            }

            // Uses the same image call and arguments as VideoAlbumsAdapter, loading
            // getBannerImgUrl() into course_image.
            ImageLoader.loadRoundedUrlFlags(context, vh.getView(R.id.course_image),
                    item.getBannerImgUrl(),
                    (byte) 1,
                    5, true, false, true, false);

            // Unlike VideoAlbumsAdapter, free_tv shows selected_num in course_type_red_text_color
            // instead of free_course.
            vh.setText2(R.id.course_name_tv, item.getAlbumsName())
                    .setText2(R.id.course_number_tv, context.getString(R.string.chapters_videos_count, item.getChapterNum(), item.getTotalVideos()))
                    .setText2(R.id.course_price_tv, context.getString(R.string.course_price_coins, item.getMoney()))
                    .setTextRes(R.id.free_tv, R.string.selected_num)
                    .setTextColorRes(R.id.free_tv, R.color.course_type_red_text_color);

            // Set after the state is restored, so it sees only later toggles.
            vh.setOnCheckedChangeListener2(R.id.select_cb, (buttonView, isChecked) ->
                    onItemCheckedChanged(vh, buttonView, isChecked));
        }
    }

    @Override
    protected void convertPayloads(int viewType, ViewHolder vh, VideoAlbumsBrief item, List<Object> payloads) {
        // Title rows have no select_cb, so payload updates skip them.
        if (viewType == 1) {
            if (selectionMode) {
                vh.setVisible(R.id.select_cb, true)
                        .setChecked2(R.id.select_cb, selectedPositions.contains(vh.getPosition()));
            } else {
                vh.setVisible(R.id.select_cb, false);
            }
            vh.setOnCheckedChangeListener2(R.id.select_cb, (buttonView, isChecked) ->
                    onPayloadCheckedChanged(vh, buttonView, isChecked));
        }
    }

    /**
     * Joins the albums ids of picked cards with commas in pick order; the result is empty when
     * nothing is picked. Example: picks at 2 then 5 with ids 8 and 30 give "8,30".
     */
    public String getSelectedAlbumIds() {
        StringBuilder sbIds = new StringBuilder();
        if (selectedPositions.size() > 0) {
            for (Integer pos : selectedPositions) {
                sbIds.append(items.get(pos).getAlbumsId()).append(",");
            }
            sbIds.deleteCharAt(sbIds.length() - 1);
        }
        return sbIds.toString();
    }

    /**
     * Removes the picked cards and any titles they leave empty; returns true when everything was
     * cleared or a trailing title was removed.
     */
    public boolean removeSelectedItems() {
        boolean sectionRemoved = false;
        if (selectedPositions.size() > 0) {
            List<VideoAlbumsBrief> removeAlbums = new ArrayList<>();
            for (Integer pos : selectedPositions) {
                removeAlbums.add(items.get(pos));
            }
            selectedPositions.clear();
            removeItems(removeAlbums);
            removeAlbums.clear();
            // Only titles are left here; for example, sectionCount 1 with every album picked
            // leaves 1 row, so the list is emptied.
            if (items.size() == sectionCount) {
                clear();
                sectionRemoved = true;
            } else if (sectionCount > 1) {
                // drop headers left without any items below them
                if (items.get(items.size() - 1).getAlbumsId() == 0) {
                    // A trailing title has no albums below it.
                    removeAlbums.add(items.get(items.size() - 1));
                    sectionRemoved = true;
                    --sectionCount;
                }
                // Example: T1,T2,y with sectionCount 2 drops T1, then stops because the count has
                // fallen to 1.
                for (int i = 0; i < items.size() - 1; i++) {
                    if (items.get(i).getAlbumsId() == 0 && items.get(i + 1).getAlbumsId() == 0) {
                        removeAlbums.add(items.get(i));
                        --sectionCount;
                        if (sectionCount <= 1) {
                            break;
                        }
                    }
                }
                if (removeAlbums.size() > 0) {
                    removeItems(removeAlbums);
                }
            }
        }
        return sectionRemoved;
    }

    /**
     * After removing the row, drops a title it left empty and returns true only when that title
     * was the last row. Example: T1,a,T2,b minus position 1 leaves T1,T2,b; T1 now sits directly
     * above T2, so T1 is removed and false is returned.
     */
    public boolean removeItemAt(int position) {
        removeItem(position);
        if (position <= (items.size() - 1)) {
            if (position > 0 && items.get(position - 1).getAlbumsId() == 0 && items.get(position).getAlbumsId() == 0) {
                removeItem(position - 1);
                --sectionCount;
            }
        } else {
            if (items.size() > 0 && items.get(items.size() - 1).getAlbumsId() == 0) {
                removeItem(items.size() - 1);
                --sectionCount;
                return true;
            }
        }
        return false;
    }

    /**
     * Picks every card with a non-zero albums id, or none, refreshes all rows with the "choice"
     * payload and notifies the listener; nothing happens on an empty list.
     */
    public void selectAll(boolean selected) {
        if (items.size() > 0) {
            selectedPositions.clear();
            if (selected) {
                for (VideoAlbumsBrief vi : items) {
                    if (vi.getAlbumsId() != 0) {
                        selectedPositions.add(items.indexOf(vi));
                    }
                }
            }
            notifyItemRangeChanged(0, items.size(), "choice");
            if (selectionListener != null) {
                selectionListener.onSelectionChanged((selected ? selectedPositions.size() : 0), selected);
            }
        }
    }

    /**
     * The listener is not told when leaving the mode clears the selection.
     */
    public void setSelectionMode(boolean selectable) {
        this.selectionMode = selectable;
        if (!selectable) {
            selectedPositions.clear();
        }
        notifyItemRangeChanged(0, items.size(), "choice");
    }

    /**
     * Call once per title row added; the adapter only decrements this count.
     */
    public void addSection() {
        ++sectionCount;
    }

    public int getSelectedCount() {
        return selectedPositions.size();
    }

    public void setSelectionListener(VideoAlbumsSelectionListener listener) {
        this.selectionListener = listener;
    }

    /**
     * count is the number of picked cards; selectAll is true when all non-title rows are picked,
     * or repeats the argument passed to selectAll.
     */
    public interface VideoAlbumsSelectionListener {
        void onSelectionChanged(int count, boolean selectAll);
    }
}
