package com.tencent.imsdk;

/**
 * Stand-in for the IM SDK's conversation type (an IM cloud service; not rebuilt): one-to-one or
 * group chat.
 */
public enum TIMConversationType {
    C2C,
    Group
}
