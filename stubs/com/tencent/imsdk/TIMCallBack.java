package com.tencent.imsdk;

/**
 * Stand-in for the IM SDK's TIMCallBack (not rebuilt): the outcome of an IM request.
 */
public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
