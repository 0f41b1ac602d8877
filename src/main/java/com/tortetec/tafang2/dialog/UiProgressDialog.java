/*
 * Wraps an Android ProgressDialog: show builds a fresh non-cancelable spinner with the given or
 * default message, and cancel dismisses it, so show must run before cancel.
 */
package com.tortetec.tafang2.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class UiProgressDialog {

	private Context context;
	/**
	 * 默认提示信息
	 */
	private static final String DEFAULT_MSG = "正在读取数据，请稍候...";
	/**
	 * 操作进度对话框
	 */
	private ProgressDialog mpDialog;

	public UiProgressDialog(Context context) {
		this.context = context;
	}

	public void show() {
		show(DEFAULT_MSG);
	}

	/**
	 * 创建操作进度窗口
	 * @param mpstr 进度窗口中的提示信息
	 */
	public void show(String mpstr) {
		// Each call creates a new dialog and replaces the field, so only the most recently shown
		// dialog can be cancelled.
		mpDialog = new ProgressDialog(context);
		mpDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mpDialog.setMessage(mpstr);
		mpDialog.setIndeterminate(false);
		mpDialog.setCancelable(false);
		mpDialog.show();
	}

	/**
	 * 消除操作进度窗口
	 */
	public void cancel() {
		mpDialog.cancel();
	}
}
