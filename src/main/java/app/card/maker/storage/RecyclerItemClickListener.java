/*
 * Reports taps and long presses on RecyclerView rows to an OnItemClickListener by feeding each
 * intercepted touch event to a GestureDetector. A tap is detected in onInterceptTouchEvent and a
 * long press in the detector's callback; both pass the row view under the touch and its position,
 * and both do nothing while the listener is null.
 */
package app.card.maker.storage;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
    public GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerView rv, OnItemClickListener listener) {
        this.listener=listener;
       gestureDetector= new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child != null && RecyclerItemClickListener.this.listener != null) {
                    RecyclerItemClickListener.this.listener.onItemLongClick(child, rv.getChildPosition(child));
                }
                super.onLongPress(e);
            }


            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes onTouchEvent report the event that completes a tap, which
                // is what fires onItemClick.
                return true;
            }

        });
    }

    @Override public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View childView = rv.findChildViewUnder(e.getX(), e.getY());
        if(childView!=null&&listener!=null&&gestureDetector.onTouchEvent(e)){
            listener.onItemClick(childView,rv.getChildPosition(childView));
        }

        // Never intercepts, so scrolling and the rows' own touch handling continue as usual.
        return false;
    }

    @Override public void onTouchEvent(RecyclerView rv, MotionEvent e) { }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
