/*
 * Starts an asynchronous xUtils HTTP GET for the given URL and saves the response under fileName
 * in the app's external files directory. Progress, success and failure go to the caller's
 * callback.
 */
package com.bsj.util;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CommonUtil {

    public static void DownLoadFile(String url, String fileName, Callback.ProgressCallback<File> callback) {
        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(new File(x.app().getExternalFilesDir(null), fileName).getPath());
        x.http().get(params, callback);
    }
}
