/*
 * A null string clears the view instead of reaching Html.fromHtml.
 */
package com.zenmevan.util;

import android.text.Html;
import android.widget.TextView;

/**
 * Shows a piece of HTML in a text view.
 */
public class HtmlUtils {

    public static void loadHtml(TextView view, String html) {
        view.setText(html == null ? "" : Html.fromHtml(html));
    }
}
