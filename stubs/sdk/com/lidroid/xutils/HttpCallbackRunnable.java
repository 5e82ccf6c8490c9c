// Part of the xUtils 2 stand-in: one callback of a request, run on the main looper.
package com.lidroid.xutils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class HttpCallbackRunnable<T> implements Runnable {

    static final int START = 0;
    private static final int LOADING = 1;
    private static final int SUCCESS = 2;
    private static final int FAILURE = 3;

    final RequestCallBack<T> callBack;
    final int kind;
    long total;
    long current;
    ResponseInfo<T> responseInfo;
    HttpException error;
    String message;

    HttpCallbackRunnable(RequestCallBack<T> callBack, int kind) {
        this.callBack = callBack;
        this.kind = kind;
    }

    HttpCallbackRunnable(RequestCallBack<T> callBack, long total, long current) {
        this(callBack, LOADING);
        this.total = total;
        this.current = current;
    }

    HttpCallbackRunnable(RequestCallBack<T> callBack, ResponseInfo<T> responseInfo) {
        this(callBack, SUCCESS);
        this.responseInfo = responseInfo;
    }

    HttpCallbackRunnable(RequestCallBack<T> callBack, HttpException error, String message) {
        this(callBack, FAILURE);
        this.error = error;
        this.message = message;
    }

    @Override
    public void run() {
        switch (kind) {
            case START:
                callBack.onStart();
                break;
            case LOADING:
                // The third argument is always false in this stub, unlike xUtils, which passes
                // true while a request body is being uploaded.
                callBack.onLoading(total, current, false);
                break;
            case SUCCESS:
                callBack.onSuccess(responseInfo);
                break;
            default:
                callBack.onFailure(error, message);
                break;
        }
    }
}
