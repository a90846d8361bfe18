/*
 * Pool task that serializes a Request to JSON with the service's Gson, posts it with
 * HttpUtil.doPost, and reports back. An empty reply or any exception goes to onFailure with a
 * fixed message; otherwise the parsed Response goes to onResponse.
 */
package com.ch88.com.remote;

import com.ch88.com.bean.Request;
import com.ch88.com.bean.Response;
import com.ch88.com.callback.ResponseCallback;
import com.ch88.com.util.StringUtils;

import java.io.IOException;

class RequestTask implements Runnable {
    final DataService service;
    private final String url;
    private final Request request;
    private final ResponseCallback callback;

    RequestTask(DataService service, String url, Request request, ResponseCallback callback) {
        this.service = service;
        this.url = url;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            String json = service.gson.toJson(request);
            String jsonStr = HttpUtil.doPost(url, json);
            if (StringUtils.isEmpty(jsonStr)) {
                callback.onFailure("服务器无返回数据！！！");
            } else {
                Response response = service.gson.fromJson(jsonStr, Response.class);
                callback.onResponse(response);
            }
        } catch (IOException e) {
            e.printStackTrace();
            callback.onFailure("网络连接异常！");
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure("网络连接异常！");
        }
    }
}
