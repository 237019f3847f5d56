package com.ixleto.common.utils;

import android.text.Html;
import android.widget.TextView;

/**
 * Shows a question's or an answer's HTML text as styled text.
 */
public class HtmlUtils {

    public static void loadHtml(TextView textView, String html) {
        textView.setText(html == null ? "" : Html.fromHtml(html));
    }
}
