/*
 * Shows a single text field with cancel and confirm views. Cancel dismisses the dialog. Confirm
 * does nothing until the owner sets a listener, and the dialog never reads or checks the text
 * itself.
 */
package com.telrolor.common.payment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.telrolor.R;

/**
 * A dialog with one text field, a cancel button and a confirm button; the owner handles the confirm.
 */
public class DialogInput extends Dialog {

    private final EditText mContent;
    private final View mPositive;

    public DialogInput(Context context) {
        // The style comes from a different R class than the layout, and it is applied before the
        // content view is set.
        super(context, com.sxw.common.R.style.loading_dialog);
        setContentView(R.layout.dialog_input);
        // Both views are looked up once here and reused by the setters below.
        mContent = (EditText) findViewById(R.id.dialog_input_content);
        mPositive = findViewById(R.id.dialog_input_positive);
        findViewById(R.id.dialog_input_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismisses, so the typed text stays in the field.
                dismiss();
            }
        });
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    public CharSequence getContent() {
        // Returns the field's live Editable, so later typing changes what the caller holds.
        return mContent.getText();
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        // Confirm does not dismiss the dialog by itself, so the listener must call dismiss if the
        // dialog should close.
        mPositive.setOnClickListener(listener);
    }
}
