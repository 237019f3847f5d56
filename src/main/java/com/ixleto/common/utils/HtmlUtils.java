/*
 * Sets a TextView's text from HTML markup and shows empty text for null.
 */
package com.ixleto.common.utils;

import android.text.Html;
import android.widget.TextView;

/**
 * Shows HTML text (a question body) in a TextView.
 */
public class HtmlUtils {

    public static void loadHtml(TextView textView, String html) {
        textView.setText(html == null ? "" : Html.fromHtml(html));
    }
}
