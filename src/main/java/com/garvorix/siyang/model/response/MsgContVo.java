/*
 * Conversation row that mixes display text with the Tencent IM conversation type. til, msgType and
 * type can be set after creation, while content, imImg, time and count have only getters.
 */
package com.garvorix.siyang.model.response;

import com.tencent.imsdk.TIMConversationType;

/** A conversation row of the message centre; msgType 2 shows imImg. */
public class MsgContVo {
    private String til;
    private String content;
    private String imImg;
    private String time;
    /**
     * This int count defaults to 0 when unset.
     */
    private int count;
    private int msgType;
    /**
     * This is typed as TIMConversationType from the IM SDK, so this class cannot compile without
     * that SDK.
     */
    private TIMConversationType type;

    public String getTil() {
        return til;
    }

    public String getContent() {
        return content;
    }

    public String getImImg() {
        return imImg;
    }

    public String getTime() {
        return time;
    }

    public int getCount() {
        return count;
    }

    public int getMsgType() {
        return msgType;
    }

    public TIMConversationType getType() {
        return type;
    }

    public void setTil(String til) {
        this.til = til;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setType(TIMConversationType type) {
        this.type = type;
    }
}
