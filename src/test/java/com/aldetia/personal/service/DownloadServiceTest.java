/*
 * Robolectric test that starts DownloadService with a download URL on an unreachable local port
 * and checks that the service reports RESULT_ERROR through the ResultReceiver passed in the
 * intent.
 */
package com.aldetia.personal.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    /**
     * Written by onReceiveResult. It stays 0 until a result arrives, which is what the wait loop
     * polls for.
     */
    int code;

    @Test
    public void unreachableUrlGivesError() throws Exception {
        Robolectric.buildService(DownloadService.class, new Intent().putExtra("downloadUrl", "http://localhost:1/a.apk").putExtra("apkName", "a.apk")
                .putExtra("receiver", new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        code = resultCode;
                    }
                })).create().startCommand(0, 1);
        // The request fails off the test thread, so this sleeps and runs pending main-looper tasks
        // until the receiver sets code. The loop has no timeout.
        while (code == 0) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(DownloadService.RESULT_ERROR, code);
    }
}
