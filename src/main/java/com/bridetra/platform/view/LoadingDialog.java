/*
 * A ProgressDialog whose showMessage replaces the message text and shows the dialog in one call.
 */
package com.bridetra.platform.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中对话框
 */
public class LoadingDialog extends ProgressDialog {

	public LoadingDialog(Context context) {
		super(context);
	}

	public void showMessage(String text) {
		setMessage(text);
		show();
	}
}
