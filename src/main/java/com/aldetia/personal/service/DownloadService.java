/*
 * Downloads a file from the URL and name given in the start intent and reports the outcome to the
 * caller through a ResultReceiver, while updating a progress notification. Each intent creates one
 * shared result bundle, which the download callbacks fill and send; notification id 0 links the
 * progress updates to the final cancel.
 */
package com.aldetia.personal.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import com.bsj.cloud_comm.R;
import com.bsj.interfaces.OnDownloadResultListener;
import com.bsj.util.CommonUtil;
import com.bsj.util.DownloadNotification;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.x;

public class DownloadService extends IntentService {

    /**
     * Result codes passed to the ResultReceiver; the caller tells success from failure by these
     * values.
     */
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_ERROR = 2;

    private OnDownloadResultListener mDownloadListener;

    public void setOnDownloadResultListener(OnDownloadResultListener listener) {
        mDownloadListener = listener;
    }

    /**
     * Creates an IntentService.
     *
     * @param name Used to name the worker thread.
     */
    public DownloadService(String name) {
        super(name);
    }

    /**
     * The system builds services through a public no-argument constructor, which here fixes the
     * worker thread name.
     */
    public DownloadService() {
        this("DownloadIntentServiceThread");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        //获取Intent中的下载url
        String downloadUrl = intent.getStringExtra("downloadUrl");
        String apkName = intent.getStringExtra("apkName");
        // The caller must put a ResultReceiver under "receiver", since both outcome callbacks send
        // to it.
        final ResultReceiver resultReceiver = intent.getParcelableExtra("receiver");

        final Bundle resultBundle = new Bundle();
        // Initialises the xUtils library each time an intent is handled, before the download call
        // uses it.
        x.Ext.init(getApplication());
        //下载apk
        CommonUtil.DownLoadFile(downloadUrl, apkName, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                resultBundle.putString("apkName", apkName);
                resultReceiver.send(RESULT_SUCCESS, resultBundle);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The bundle is sent empty here; only success adds "apkName".
                resultReceiver.send(RESULT_ERROR, resultBundle);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            // Cancels the same notification id 0 that onLoading updates.
            @RequiresApi(api = 26)
            @Override
            public void onFinished() {
                // 取消通知
                DownloadNotification.cancelNotification(0);
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
            }

            @RequiresApi(api = 26)
            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Progress is scaled to whole percent by integer division; for example, 512 of
                // 1024 gives 50000 after rounding, then 50.
                DownloadNotification.showNotification("正在下载", getString(R.string.app_name), 0, "4045",
                        Math.round(((float) current / total) * 100 * 1000) / 1000,100);
            }
        });
    }
}
