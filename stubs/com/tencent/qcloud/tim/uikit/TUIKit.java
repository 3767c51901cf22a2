package com.tencent.qcloud.tim.uikit;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

/**
 * Stand-in for TUIKit (an IM cloud service; not rebuilt): login is answered at once with success.
 */
public class TUIKit {

    public static void login(String userId, String userSig, IUIKitCallBack callback) {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }
}
