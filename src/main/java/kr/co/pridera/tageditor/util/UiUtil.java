/*
 * Applies a bundled font asset to text views, finds a toolbar's title view by matching its text,
 * and checks the running Android version.
 */
package kr.co.pridera.tageditor.util;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public final class UiUtil {

    public static final UiUtil instance = new UiUtil();

    private UiUtil() {
    }

    public void applyCustomFont(TextView tv, Activity context) {
        // The typeface is loaded from the assets again on each call.
        Typeface customFont = Typeface.createFromAsset(context.getAssets(), "fonts/Philosopher-Bold.ttf");
        tv.setTypeface(customFont);
    }

    public boolean isKitKatOrLater() {
        // KITKAT is API level 19.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public void applyFontToToolbarTitle(final Toolbar toolbar, Activity context) {
        final int childCount = toolbar.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View view = toolbar.getChildAt(i);
            if (view instanceof TextView) {
                final TextView textView = (TextView) view;
                Object toolbarTitle = toolbar.getTitle();
                // The title view is found by comparing each child TextView's text with the toolbar
                // title. Only the first match is styled, and a missing title styles nothing.
                if (textView.getText().equals(toolbarTitle)) {
                    applyCustomFont(textView, context);
                    break;
                }
            }
        }
    }
}
