/*
 * Turns single taps on RecyclerView rows into item-click callbacks. The list passes each touch to
 * the intercept hook. That hook finds the child under the touch and feeds the event to a
 * GestureDetector driven by TapGestureListener. When the detector reports a tap, the listener gets
 * the child view and its adapter position.
 */
package kr.co.pridera.tageditor.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class GestureItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private GestureDetector gestureDetector;

    private final OnItemClickListener listener;

    public GestureItemClickListener(Context context, OnItemClickListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, new TapGestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(e, "e");
        View childView = view.findChildViewUnder(e.getX(), e.getY());

        // The detector is fed only when a child lies under the touch and a listener exists. The
        // adapter position may be RecyclerView.NO_POSITION for a child being removed.
        if (childView != null && this.listener != null && this.gestureDetector.onTouchEvent(e)) {
            this.listener.onItemClick(childView, view.getChildAdapterPosition(childView));

            // Returning true claims the rest of this gesture for onTouchEvent, which does nothing
            // with it.
            return true;
        }

        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
