/*
 * Custom Dialog built entirely in its constructor. It drops the window title, inflates
 * dialog_message, fills in the title and text, and shows or hides each button by its flag. A
 * hidden button is GONE, so it takes no space in the layout. Each click dismisses the dialog
 * before calling the handler. changeButtonName relabels both buttons after construction; the
 * default labels come from the layout.
 */
package com.mobile.englishinterview.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.mobile.englishinterview.R;

/**
 * Message dialog with a title, a text and the OK and Cancel buttons that its flags ask for. A
 * button closes the dialog, then calls the handler's method for that button, if there is a handler.
 */
public class DialogMessage extends Dialog {

	private ProcessDialogMessage handler = null;
	private Button btnOk = null;
	private Button btnCancel = null;

	public DialogMessage(Context context, String title, String msg, boolean isOK, boolean isCancel) {
		// With no handler, both buttons only dismiss the dialog.
		this(context, title, msg, isOK, isCancel, null);
	}

	public DialogMessage(Context context, String title, String msg, boolean isOK, boolean isCancel, ProcessDialogMessage _handler) {
		super(context);
		this.handler = _handler;
		// requestWindowFeature must come before setContentView; Android throws if it comes after.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_message);

		((TextView) findViewById(R.id.dialog_title)).setText(title);
		((TextView) findViewById(R.id.dialog_msg)).setText(msg);

		btnOk = (Button) findViewById(R.id.dialog_btn_ok);
		btnOk.setVisibility(isOK ? View.VISIBLE : View.GONE);
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (handler != null) {
					handler.click_ok();
				}
			}
		});

		btnCancel = (Button) findViewById(R.id.dialog_btn_cancel);
		btnCancel.setVisibility(isCancel ? View.VISIBLE : View.GONE);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (handler != null) {
					handler.click_cancel();
				}
			}
		});
	}

	/**
	 * Both buttons are relabelled, including a hidden one.
	 */
	public void changeButtonName(String okName, String cancelName) {
		btnOk.setText(okName);
		btnCancel.setText(cancelName);
	}

	/**
	 * Subclasses must implement both methods, even when one button is hidden.
	 */
	abstract public static class ProcessDialogMessage {
		abstract public void click_ok();
		abstract public void click_cancel();
	}
}
