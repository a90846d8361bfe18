/*
 * Pool task that runs HttpUtil.download on a DataService worker thread, so the Callback gets
 * progress, the finished file or an error on that thread.
 */
package com.ch88.com.remote;

import com.ch88.com.callback.Callback;

import java.io.File;

class DownloadTask implements Runnable {
    final DataService service;
    private final File destFileDir;
    private final String downloadURL;
    private final Callback callback;

    DownloadTask(DataService service, File destFileDir, String downloadURL, Callback callback) {
        this.service = service;
        this.destFileDir = destFileDir;
        this.downloadURL = downloadURL;
        this.callback = callback;
    }

    @Override
    public void run() {
        HttpUtil.download(destFileDir, downloadURL, callback);
    }
}
