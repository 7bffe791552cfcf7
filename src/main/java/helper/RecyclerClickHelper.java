/*
 * Calls must come in order: with supplies the Context, attachTo builds the GestureDetector from it
 * and registers the helper on the list, and setOnItemClickListener sets the receiver.
 * onInterceptTouchEvent asks the detector whether an event completes a single tap and, if it does,
 * reports the row under the finger.
 */
package helper;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports single taps on a RecyclerView's rows, whatever adapter the list has.
 */
public class RecyclerClickHelper extends RecyclerView.SimpleOnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private Context context;
    private RecyclerView recyclerView;
    private GestureDetector gestureDetector;
    private OnItemClickListener listener;

    public static RecyclerClickHelper newInstance() {
        return new RecyclerClickHelper();
    }

    public RecyclerClickHelper with(Context context) {
        this.context = context;
        return this;
    }

    public RecyclerClickHelper attachTo(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Uses the context stored by with, so with must be called before attachTo.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true here makes onTouchEvent return true for the up event that
                // completes a tap.
                return true;
            }
        });
        recyclerView.addOnItemTouchListener(this);
        return this;
    }

    public RecyclerClickHelper setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // The detector is fed events only while a row lies under the finger and a listener is set.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            int position = rv.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(child, position);
            }
        }
        // Never intercepts, so rows and scrolling still get every event.
        return false;
    }
}
