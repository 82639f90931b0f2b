package com.bridetra.platform.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中对话框
 */
public class c extends ProgressDialog {

	public c(Context context) {
		super(context);
	}

	public void a(String text) {
		setMessage(text);
		show();
	}
}
