/*
 * Adapts an RxJava Observer to three subclass hooks: onSuccess, onFailure and complete. onNext
 * reads a response code, from ActionResult directly or from the result's Gson JSON. It calls
 * onSuccess for 200 and for unlisted codes, shows a toast for 500 and 401, and drops 700. onError
 * first hands the error to onFailure, then toasts a message chosen by error type or text.
 */
package com.kt.reader.reader_http.http;

import com.google.gson.Gson;
import com.kt.lib_net.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RxCallBack<T> implements Observer<T> {

    @Override
    public abstract void onSubscribe(Disposable d);

    @Override
    public void onNext(T t) {
        if (t instanceof ActionResult) {
            ActionResult actionResult = (ActionResult) t;
            if (actionResult.getCode() == 200) {
                onSuccess(t);
            } else if (actionResult.getCode() == 500) {
                ToastUtil.toast("服务器错误！");
            } else if (actionResult.getCode() == 401) {
                // For 401 the first entry of the message list is cast to String and shown.
                ToastUtil.toast((String) actionResult.getMessage().get(0));
            } else if (actionResult.getCode() == 700) {
                // 700 不处理
            } else {
                onSuccess(t);
            }
        } else {
            // Other types are serialized to JSON to read "code"; one that is no JSON object or has
            // no integer code counts as an unlisted code and reaches onSuccess.
            try {
                JSONObject jsonObject = new JSONObject(new Gson().toJson(t));
                int code = jsonObject.getInt("code");
                if (code == 200) {
                    onSuccess(t);
                } else if (code == 500) {
                    ToastUtil.toast("服务器错误！");
                } else if (code == 401) {
                    // The 401 text is the first element of the JSON message array; if that array
                    // is absent, the JSONException path passes the result to onSuccess.
                    ToastUtil.toast(jsonObject.getJSONArray("message").getString(0));
                } else if (code == 700) {
                    // 700 不处理
                } else {
                    onSuccess(t);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                onSuccess(t);
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // onFailure runs before any toast, so the subclass sees the error even when the toast
        // logic below throws.
        onFailure(throwable);
        try {
            if (throwable == null || throwable.getMessage() == null) {
                ToastUtil.toast("请求失败，请重试!");
                return;
            }
            //错误分类，然后提示
            if (throwable instanceof SocketTimeoutException || throwable.getMessage().contains("timeout") || throwable.getMessage().contains("connect timed out")) {
                ToastUtil.toast("连接超时，请检查网络设置稍后再试！");
            } else if (throwable instanceof UnknownHostException) {
                ToastUtil.toast("网络未连接或异常");
            } else if (throwable instanceof ConnectException) {
                ToastUtil.toast("网络未连接或异常");
            } else if (throwable.getMessage().contains("Failed to connect to ")) {
                ToastUtil.toast("无法连接到服务器，请重试!");
            } else {
                ToastUtil.toast(throwable.getMessage());
            }

        } catch (Exception e) {
            ToastUtil.toast(throwable != null ? throwable.getMessage() : "无异常信息");
        }
    }

    @Override
    public void onComplete() {
        complete();
    }

    //    onSuccess里面进行需要的处理
    public abstract void onSuccess(T data);

    public abstract void complete();

    public abstract void onFailure(Throwable throwable);
}
