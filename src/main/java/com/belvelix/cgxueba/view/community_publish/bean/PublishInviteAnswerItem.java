/*
 * Serializable holder for an invited user's header image, nickname and numeric id, which lets
 * PublishCommunicationActivity.launch pass it as the "data" Intent extra.
 */
package com.belvelix.cgxueba.view.community_publish.bean;

import java.io.Serializable;

public class PublishInviteAnswerItem implements Serializable {

    private String mHeaderImg;

    private String mNickName;

    /**
     * An item whose id was never set reads as 0.
     */
    private int mUserId;

    public String getHeaderImg() {
        return mHeaderImg;
    }

    public String getNickName() {
        return mNickName;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setHeaderImg(String headerImg) {
        mHeaderImg = headerImg;
    }

    public void setNickName(String nickName) {
        mNickName = nickName;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }
}
