package com.tencent.imsdk;

/**
 * Stand-in for the IM SDK's TIMGroupManager (an IM cloud service; not rebuilt): a request to join
 * a group is answered at once with success.
 */
public class TIMGroupManager {

    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack callBack) {
        if (callBack != null) {
            callBack.onSuccess();
        }
    }
}
