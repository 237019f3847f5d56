/*
 * Inflates one fixed layout and keeps references to its title, message, custom frame and two
 * buttons. Each with-method changes one of them and returns this so calls can chain. getInstance
 * is the only way to construct it. show(flag, count) shows the dialog and then starts a fade-in on
 * the root view, but only when both an effect and a positive duration were set.
 */
package com.ixleto.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixleto.common.R;

/**
 * A confirm dialog built fluently: an optional title and message or a view of its own, and up to
 * two buttons (a button without text is hidden). The effect only animates the entry.
 */
public class NiftyDialogBuilder extends Dialog {

    private final TextView title;
    private final TextView message;
    private final FrameLayout custom;
    private final Button button1;
    private final Button button2;
    private int duration;
    private Effectstype effect;

    private NiftyDialogBuilder(Context context) {
        super(context);
        // The content view must be set before the findViewById calls below, because they search
        // the inflated layout.
        setContentView(R.layout.dialog_nifty);
        title = (TextView) findViewById(R.id.nifty_title);
        message = (TextView) findViewById(R.id.nifty_message);
        custom = (FrameLayout) findViewById(R.id.nifty_custom);
        button1 = (Button) findViewById(R.id.nifty_button1);
        button2 = (Button) findViewById(R.id.nifty_button2);
    }

    /** A new dialog on the context (the style argument is not used). */
    public static NiftyDialogBuilder getInstance(Context context, int style) {
        return new NiftyDialogBuilder(context);
    }

    public NiftyDialogBuilder withTitle(CharSequence text) {
        title.setText(text);
        // A null title hides the title row, but an empty string still shows it.
        title.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public NiftyDialogBuilder withMessage(CharSequence text) {
        message.setText(text);
        message.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Touches outside the dialog and the back key both follow the same flag.
     */
    public NiftyDialogBuilder isCancelableOnTouchOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);
        return this;
    }

    /**
     * This value only gates the entry animation in show(flag, count): zero or less means no
     * animation.
     */
    public NiftyDialogBuilder withDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public NiftyDialogBuilder withEffect(Effectstype effect) {
        this.effect = effect;
        return this;
    }

    public NiftyDialogBuilder setCustomView(View view, Context context) {
        // Clearing first means each call replaces the previous custom view instead of stacking a
        // new one on it.
        custom.removeAllViews();
        custom.addView(view);
        custom.setVisibility(View.VISIBLE);
        return this;
    }

    public NiftyDialogBuilder withButton1Text(CharSequence text) {
        button1.setText(text);
        // Setting text always shows the button, even for null or empty text. A button that is
        // never given text keeps whatever visibility the layout gives it.
        button1.setVisibility(View.VISIBLE);
        return this;
    }

    public NiftyDialogBuilder withButton2Text(CharSequence text) {
        button2.setText(text);
        button2.setVisibility(View.VISIBLE);
        return this;
    }

    public NiftyDialogBuilder withButton1TextColor(int color) {
        button1.setTextColor(color);
        return this;
    }

    public NiftyDialogBuilder withButton2TextColor(int color) {
        button2.setTextColor(color);
        return this;
    }

    public NiftyDialogBuilder setButton1Click(View.OnClickListener listener) {
        // Clicks don't dismiss the dialog by themselves; the listener has to call dismiss if the
        // dialog should close.
        button1.setOnClickListener(listener);
        return this;
    }

    public NiftyDialogBuilder setButton2Click(View.OnClickListener listener) {
        button2.setOnClickListener(listener);
        return this;
    }

    /** Shows the dialog (the arguments, a flag and a count, are not used). */
    public void show(boolean flag, int count) {
        show();
        // Both conditions are required: with no effect, or a duration of 0, the dialog shows
        // without animation. The platform fade_in is used whatever the effect is.
        if (effect != null && duration > 0) {
            View content = findViewById(R.id.nifty_root);
            content.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
        }
    }
}
