/*
 * Shows and hides a single loading dialog that the user cannot cancel, with an animated GIF. The
 * dialog is cached in a static map keyed by the context's package name. Because every screen of
 * the app shares that key, at most one dialog is cached. showLoading reuses it only when it was
 * built on the same context, and hideLoading dismisses and forgets it.
 */
package com.uc56.ucexpress.util.app;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.ImageView;

import cn.jpush.android.helper.Logger;

import com.afollestad.materialdialogs.MaterialDialog;
import com.uc56.ucexpress.R;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;

public final class LoadUtil {

	/** 过程对话框 */
	private static Map<String, MaterialDialog> PROGRESS_MATERIAL_DIALOGS = new LinkedHashMap<String, MaterialDialog>();

	/**
	 * 隐藏加载
	 */
	public static void hideLoading(Context context) {
		// Exceptions are logged rather than thrown, so hiding is harmless when nothing is showing.
		try {
			String key = context.getPackageName();
			if (PROGRESS_MATERIAL_DIALOGS.containsKey(key)) {
				// 判断过程对话框是否存在，如果存在，则判断它是不是在显示中
				if (PROGRESS_MATERIAL_DIALOGS.get(key).isShowing()) {
					PROGRESS_MATERIAL_DIALOGS.get(key).dismiss();
				} 
				PROGRESS_MATERIAL_DIALOGS.put(key, null);
				PROGRESS_MATERIAL_DIALOGS.remove(key);
			}
		} catch (Exception e) {
			Logger.e("LoadUtil", e.getMessage());
		} 
	}

	/**
	 * 显示加载
	 */
	public static void showLoading(Context context) {
		try {
			String key = context.getPackageName();
			MaterialDialog stored = PROGRESS_MATERIAL_DIALOGS.get(key);
			// If the cached dialog belongs to a different context, it is removed first so the
			// branch below builds a fresh one.
			if (stored != null && !isOwnedBy(stored, context)) {
				// The stored dialog belongs to another screen: drop it and build one for this screen.
				PROGRESS_MATERIAL_DIALOGS.remove(key);
				try {
					if (stored.isShowing()) {
						stored.dismiss();
					}
				} catch (Exception e) {
					Logger.e("LoadUtil", e.getMessage());
				}
			}
			// The key is still present here only when the cached dialog belongs to this context;
			// it is shown again if hidden.
			if (PROGRESS_MATERIAL_DIALOGS.containsKey(key)) {
				// 判断过程对话框是否存在，如果存在，则判断它是不是在显示中
				MaterialDialog loadingDialog = PROGRESS_MATERIAL_DIALOGS.get(key);
				if (!loadingDialog.isShowing()) {
					loadingDialog.show();
				} 
			} else {
				MaterialDialog loadingDialog = new MaterialDialog
						.Builder(context)
						.customView(R.layout.dialog_loading2, false)
						.backgroundColor(context.getResources().getColor(R.color.transparent_bg))
						.cancelable(false).build();

				View dialogView = loadingDialog.getCustomView();
				ImageView loading = (ImageView) dialogView.findViewById(R.id.img_loading);
				
				// GifDrawable construction can throw IOException, the only exception the outer
				// catch handles; any other exception propagates to the caller.
				GifDrawable drawable = new GifDrawable(dialogView.getResources(), R.mipmap.loading);
				drawable.reset();
				// 0.5f plays the GIF at half speed.
				drawable.setSpeed(0.5f);
				loading.setImageDrawable(drawable);
				drawable.start();
				
				// The dialog is stored only after show() returns, so a failure before this point
				// leaves nothing cached.
				loadingDialog.show();

				// 将创建对话框存入到集合中
				PROGRESS_MATERIAL_DIALOGS.put(key, loadingDialog);
			}
		} catch (IOException e) {
			e.printStackTrace();
			Logger.e("LoadUtil", e.getMessage());
		} 
	}

	/**
	 * Unwraps the ContextWrapper layers of the dialog's context until one matches by identity or a
	 * non-wrapper is reached. For example, a dialog built on Activity A inside a theme wrapper
	 * unwraps once to A and matches. Asked about Activity B, the walk ends at A's base context and
	 * returns false.
	 */
	private static boolean isOwnedBy(MaterialDialog dialog, Context context) {
		Context c = dialog.getContext();
		while (c != context && c instanceof ContextWrapper) {
			c = ((ContextWrapper) c).getBaseContext();
		}
		return c == context;
	}

}
