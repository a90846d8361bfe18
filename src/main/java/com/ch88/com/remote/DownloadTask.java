package com.ch88.com.remote;

import com.ch88.com.callback.Callback;

import java.io.File;

class DownloadTask implements Runnable {
    final DataService service;
    private final File file;
    private final String fileName;
    private final Callback callback;

    DownloadTask(DataService service, File file, String fileName, Callback callback) {
        this.service = service;
        this.file = file;
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override
    public void run() {
        HttpUtil.download(file, fileName, callback);
    }
}
