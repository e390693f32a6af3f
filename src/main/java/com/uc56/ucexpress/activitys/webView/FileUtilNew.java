/*
 * Picks a download directory in the constructor: the Download folder on external storage when it
 * is mounted, otherwise a Download folder under the app's private files directory. Helpers then
 * recreate, delete and copy files. Because the paths are fixed at construction, a later change in
 * storage state is not picked up by an existing instance.
 */
package com.uc56.ucexpress.activitys.webView;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.uc56.ucexpress.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件工具类
 */
public class FileUtilNew {
	/**
	 * 路径分隔标识符
	 */
	public static final String PATH_SPLIT = File.separator;

	/**
	 * SD卡是否存在
	 */
	private boolean sdExist;

	/**
	 * 下载路径
	 */
	private String downPath;
	/**
	 * downPath with "ym" appended directly, giving .../Download/ym with no separator in between.
	 */
	private String downYiMiPath;

	public FileUtilNew(Context context) {
		this.sdExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (sdExist) {
			this.downPath = Environment.getExternalStorageDirectory()
					+ "/Download/";
			this.downYiMiPath = this.downPath + "ym";
		} else {
			this.downPath = context.getFilesDir().getAbsolutePath() + "/Download/";
			this.downYiMiPath = this.downPath + "ym";
		}
	}

	/**
	 * Always the same pic.jpg in the private files directory, independent of downPath.
	 */
	public static File getSaveFile(Context context) {
		File file = new File(context.getFilesDir(), "pic.jpg");
		return file;
	}

	public String getDownPath() {
		return downPath;
	}
	public String getDownYiMiPath() {
		return downYiMiPath;
	}

	/**
	 * 判断SD卡是否存在
	 */
	public boolean isSdExist() {
		return this.sdExist;
	}

	/**
	 * 新建文件
	 */
	public File createFile(String fileName) throws IOException {
		// Replaces any file of that name with a new empty one. The Download directory is not
		// created here, so createNewFile throws IOException when it does not exist.
		File file = new File(this.downPath + fileName);
		if (file.exists()) {
			file.delete();
		}
		file.createNewFile();
		return file;
	}

	/**
	 * 删除文件
	 */
	@SuppressWarnings("ResultOfMethodCallIgnored")
	public boolean deleteFile(File file) {
		// true means the file existed when delete was called; delete's own result is not checked.
		if (file != null && file.exists()) {
			file.delete();
			return true;
		}
		return false;
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1; targetFile is overwritten.
	 */
	public static void copyFile(File sourceFile, File targetFile)
			throws IOException {
		FileInputStream in = new FileInputStream(sourceFile);
		FileOutputStream out = new FileOutputStream(targetFile);
		byte[] buff = new byte[1024];
		int len;
		while ((len = in.read(buff)) != -1) {
			out.write(buff, 0, len);
		}
		in.close();
		out.close();
	}

	/**
	 * Closes both streams after the copy and logs an IOException instead of throwing it, so the
	 * caller gets no failure signal.
	 */
	public static void copyFile(InputStream sourceFile, File targetFile) {
		try {
			Log.e(FileUtil.class.getSimpleName(), "开始读取");
			FileOutputStream out = new FileOutputStream(targetFile);
			byte[] buff = new byte[1024];
			int len;
			while ((len = sourceFile.read(buff)) != -1) {
				out.write(buff, 0, len);
				Log.e(FileUtil.class.getSimpleName(), "duqu");
			}
			out.flush();
			sourceFile.close();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			Log.e(FileUtil.class.getSimpleName(), "复制失败");
		}
	}
}
