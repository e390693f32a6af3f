/*
 * Downloads a URL into a local file with OkHttp and reports progress, success or failure through
 * IDownloadListener. Before any request, handleCache looks for a marker file named by the MD5 of
 * the URL, directory and file name; if both the marker and the target exist, success is reported
 * at once with no network call. A finished transfer writes that marker through handleSuccess, so
 * the next call with the same URL, directory and name is served from disk. release cancels queued
 * calls and sets a flag that stops a transfer midway, and deleteFileByBefore14Day prunes old files
 * in the default download directory.
 */
package com.uc56.ucexpress.presenter;

import com.thinkcore.storage.TFilePath;
import com.thinkcore.utils.TFileUtils;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.util.MD5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * description: 下载管理器
 */
public class DownloadPresenter {

    /**
     * Calls still in flight; each one removes itself when its callback finishes, and release
     * cancels the rest.
     */
    private List<Call> calls = new ArrayList<>();
    /**
     * One-way stop flag read by the copy loop on another thread, which is why it is volatile;
     * nothing sets it back to false.
     */
    private volatile boolean release = false;


    public void download(String url, final IDownloadListener listener) {
        // The name is everything after the last '/', so a URL ending in "/files/app.apk" gives
        // "app.apk"; a URL with no '/' is used whole.
        String filename = url.substring(url.lastIndexOf('/') + 1);
        download(url, filename, listener);
    }

    /**
     *
     * @param url
     * @param destFileName 本地保存文件名
     * @param listener
     */
    public void download(String url, String destFileName, final IDownloadListener listener) {
        // Defaults to the external download directory from TFilePath.
        String destFileDir = (new TFilePath(BMSApplication.sBMSApplication)).getExternalDownloadDir();
        download(url, destFileDir, destFileName, listener);
    }

    /**
     * download
     *
     * @param url
     * @param destFileDir
     * @param destFileName
     * @param listener
     */
    public void download(final String url, final String destFileDir, final String destFileName, final IDownloadListener listener) {
        // 查缓存
        if (handleCache(url, destFileDir, destFileName, listener)) {
            // 缓存已存在
            return;
        }
        // Every request carries the same fixed referer header.
        final Request request = new Request.Builder()
                .url(url)
                .header("referer","https://download.example/")
                .build();

        final Call call = new OkHttpClient().newCall(request);
        // Runs asynchronously. The listener must be non-null on this path, because here it is
        // called without the null check that handleCache makes.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
                calls.remove(call);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // handleResponse reports its own copy errors; this catch covers what it throws
                // before copying, such as a non-success status or a file that cannot be created.
                try {
                    handleResponse(response, url, destFileDir, destFileName, listener);
                } catch (Exception e) {
                    listener.onDownloadFailed(e);
                }
                calls.remove(call);
            }
        });
        calls.add(call);
    }

    /**
     * create target dir if missing, then create target file
     *
     * @param destFileDir
     * @param destFileName
     * @return
     * @throws Exception 对填入路径的校验要保证合理正确性
     */
    private File handleFile(String destFileDir, String destFileName) throws Exception {
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent directories.
            dir.mkdirs();// 若目录不存在自动创建
        }
        File file = new File(dir, destFileName);
        //退出时删除文件
        file.deleteOnExit();
        // createNewFile leaves an existing file in place; the FileOutputStream opened later
        // truncates it before writing.
        file.createNewFile();
        return file;
    }

    /**
     * handle response stream
     *
     * @param response
     * @param destFileDir
     * @param destFileName
     * @param listener
     */
    private void handleResponse(Response response, String url, final String destFileDir, final String destFileName, final IDownloadListener listener) throws Exception {
        InputStream is = null;
        byte[] BUFFER = new byte[2048];
        FileOutputStream fos = null;

        // The body is closed before throwing so the connection is released, and the status code
        // goes into the message.
        if (!response.isSuccessful()) {
            response.body().close();
            throw new IOException("文件下载失败: " + response.code());
        }
        File file = handleFile(destFileDir, destFileName);
        try {
            is = response.body().byteStream();
            long total = response.body().contentLength();
            fos = new FileOutputStream(file);
            long sum = 0;
            int len;
            while ((len = is.read(BUFFER)) != -1) {
                // Checked after each read, so release stops the copy within one 2048-byte chunk.
                // The marker is then not written, so the next call downloads the file again.
                if (release) {
                    throw new Exception("文件下载被终止…");
                }
                fos.write(BUFFER, 0, len);
                sum += len;
                // Bytes so far as a percentage of the reported length: 1024 of 4096 gives 25.
                int progress = (int) (sum * 1.0f / total * 100);
                // 下载中
                listener.onDownloading(progress);
            }
            fos.flush();

            // The marker is written only after the full copy, so a cut-off transfer is never
            // treated as cached.
            handleSuccess(url, destFileDir, destFileName);
            // 下载完成
            listener.onDownloadSuccess(file);
        } catch (Exception e) {
            // Errors here, including the release stop, are reported to the listener and not
            // rethrown, so the catch in onResponse does not report them a second time.
            listener.onDownloadFailed(e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignore) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    /**
     * 下载成功
     */
    private void handleSuccess(String url, String destFileDir, String destFileName) throws Exception {

        // Same key as in handleCache: the MD5 of the URL, directory and file name joined with no
        // separator.
        String suffixKey = MD5Util.MD5Encode(url + destFileDir + destFileName);
        File file = new File(destFileDir, suffixKey);

        // Any old marker is replaced by a fresh empty one.
        if (file.exists()) {
            file.delete();
        }
        file.createNewFile();
    }

    /**
     * 处理缓存
     *
     * @return 缓存已存在 return true，否则 return false
     */
    private boolean handleCache(String url, String destFileDir, String destFileName, final IDownloadListener listener) {
        String suffixKey = MD5Util.MD5Encode(url + destFileDir + destFileName);
        // If the marker is absent, the file is downloaded again.
        if (!TFileUtils.isFileExit(new File(destFileDir, suffixKey))) {
            return false;
        }

        File file = new File(destFileDir, destFileName);

        // A marker whose target file is gone, for example after the 14-day cleanup removed it,
        // also leads to a fresh download.
        if (!TFileUtils.isFileExit(file)) {
            return false;
        }

        if (listener != null) {
            listener.onDownloadSuccess(file);
        }
        return true;
    }

    /**
     * close all
     */
    public void release() {
        try {
            // Errors from cancel are ignored, so the list is still cleared and the flag still set.
            for (Call call : calls) {
                call.cancel();
            }
        } catch (Exception e) {
        }
        calls.clear();
        release = true;
    }

    private File[] findDownloadDirList() {
        TFilePath filePath = new TFilePath(BMSApplication.sBMSApplication);
        File dir = new File(filePath.getExternalDownloadDir());
        // listFiles returns null when the directory does not exist or cannot be read, and the
        // caller checks for that.
        return dir.listFiles();
    }

    /**
     * 只保留最近14天的数据
     */
    public void deleteFileByBefore14Day() {
        long currentTime = System.currentTimeMillis();

        try {
            // 1000 × 60 × 60 × 24 × 14 = 1,209,600,000 ms, which still fits in an int before it is
            // subtracted from the long time.
            long target = currentTime - 1000 * 60 * 60 * 24 * 14;
            File[] list = findDownloadDirList();

            if (list == null || list.length == 0) {
                return;
            }

            for (File file : list) {
                // Only plain files modified at or before the cutoff are deleted, marker files
                // included; subdirectories are left alone.
                if (!file.isDirectory() && file.lastModified() <= target) {
                    file.delete();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * On a network download these callbacks come from OkHttp's background thread; on a cache hit,
     * onDownloadSuccess runs on the caller's thread.
     */
    public interface IDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }

}
