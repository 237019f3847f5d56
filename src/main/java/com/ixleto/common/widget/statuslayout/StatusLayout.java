/*
 * Builds a centred vertical box of spinner, message and retry button in code. All the public show
 * methods go through one private show, which makes the layout visible and sets each child's
 * visibility. hide removes the whole layout from view and leaves the children as they were.
 */
package com.ixleto.common.widget.statuslayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stands over a screen's content while it loads: a spinner, or a message (failure, no data) with a
 * retry button on failure. The screen shows its content and hides this once loaded.
 */
public class StatusLayout extends FrameLayout {

    private final ProgressBar progress;
    private final TextView message;
    private final Button retry;

    public StatusLayout(Context context) {
        this(context, null);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        retry = new Button(context);
        retry.setText("重新加载");
        box.addView(progress);
        box.addView(message);
        box.addView(retry);
        // The box fills the frame, so when visible it covers the whole area the layout occupies.
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnRetryListener(OnClickListener listener) {
        retry.setOnClickListener(listener);
    }

    public void showLoading() {
        show(true, null, false);
    }

    public void showLoadFail(String msg) {
        show(false, msg, true);
    }

    public void showNoData(String msg) {
        show(false, msg, false);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public String getMessage() {
        // Returns null whenever no message is shown, as while loading, rather than the last text.
        return message.getVisibility() == VISIBLE ? message.getText().toString() : null;
    }

    private void show(boolean loading, String msg, boolean canRetry) {
        // Visibility is set first, so every show call also undoes an earlier hide.
        setVisibility(VISIBLE);
        progress.setVisibility(loading ? VISIBLE : GONE);
        // A null message hides the text view, but an empty string still shows it.
        message.setVisibility(msg == null ? GONE : VISIBLE);
        message.setText(msg);
        retry.setVisibility(canRetry ? VISIBLE : GONE);
    }
}
