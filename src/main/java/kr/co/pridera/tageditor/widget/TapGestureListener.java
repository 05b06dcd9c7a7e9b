/*
 * Gesture callback that marks every single-tap release as handled, so the detector's onTouchEvent
 * returns true for taps.
 */
package kr.co.pridera.tageditor.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

import kotlin.jvm.internal.Intrinsics;

public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    TapGestureListener() {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");

        return true;
    }
}
