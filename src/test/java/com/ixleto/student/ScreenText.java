/*
 * Flattens a screen into one line for assertions. The line starts with the activity's simple name
 * and a colon. It then gives the text of every visible text view in brackets, in depth-first
 * order, so a test can check both what appears and in what sequence.
 */
package com.ixleto.student;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Test helper: the texts a person sees on a screen, in layout order.
 */
public final class ScreenText {

    private ScreenText() {
    }

    public static String of(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append(':');
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0) {
                out.append(" [").append(text).append(']');
            } else if (hint != null) {
                out.append(" [").append(hint).append("…]");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
