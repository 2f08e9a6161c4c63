/*
 * Touch interceptor that turns taps and long presses on RecyclerView rows into callbacks carrying
 * the touched child view and its adapter position. A GestureDetector, fed from
 * onInterceptTouchEvent, classifies each gesture. A single tap-up makes onInterceptTouchEvent
 * report a click, and a long press is reported from the detector's own callback.
 */
package degree.sigesit.donate.musica.usher.k;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private final OnItemClickListener listener;

    /**
     * Callers implement both methods. Positions come from getChildAdapterPosition and can be
     * RecyclerView.NO_POSITION for a row that is no longer in the adapter.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);

        void onItemLongPress(View view, int position);
    }

    private final GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context,
                                     final RecyclerView recyclerView, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(),
                        e.getY());
                if (child != null && listener != null) {
                    listener.onItemLongPress(child,
                            recyclerView.getChildAdapterPosition(child));
                }
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true here makes gestureDetector.onTouchEvent return true on the up
                // event of a tap, and that is what triggers onItemClick.
                return true;
            }
        });
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean bln) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        // Because of short-circuit evaluation, the detector only sees events that land on a child
        // while a listener is set. Returning false lets the RecyclerView keep handling scrolling
        // and the touch itself.
        View childView = view.findChildViewUnder(e.getX(), e.getY());
        if (childView != null && listener != null
                && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(childView, view.getChildAdapterPosition(childView));
        }

        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
    }
}
