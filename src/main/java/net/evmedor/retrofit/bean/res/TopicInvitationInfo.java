/*
 * Describes an invitation by the invitee's id, nickname and avatar, plus two flags for
 * cancellation and timeout. The two flags are separate booleans, so nothing here stops both from
 * being true at once. The class is Serializable, and only the avatar getter alters what it
 * returns.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;

import apiconfig.ApiClient;

public class TopicInvitationInfo implements Serializable {
    
    private String BeInvitedNickName;
    private String BeInvitedUserHeadImg;
    private int BeInvitedUserId;
    private boolean HasCancelInvited;
    private boolean InviteHadOverTime;

    public String getBeInvitedNickName() {
        return BeInvitedNickName;
    }

    public String getBeInvitedUserHeadImg() {
        // Resolution through ApiClient.resolveImageUrl happens on each read, while
        // setBeInvitedUserHeadImg stores the given string untouched.
        return ApiClient.resolveImageUrl(BeInvitedUserHeadImg);
    }

    public int getBeInvitedUserId() {
        return BeInvitedUserId;
    }

    public boolean isHasCancelInvited() {
        return HasCancelInvited;
    }

    public boolean isInviteHadOverTime() {
        return InviteHadOverTime;
    }

    public void setBeInvitedNickName(String beInvitedNickName) {
        BeInvitedNickName = beInvitedNickName;
    }

    public void setBeInvitedUserHeadImg(String beInvitedUserHeadImg) {
        BeInvitedUserHeadImg = beInvitedUserHeadImg;
    }

    public void setBeInvitedUserId(int beInvitedUserId) {
        BeInvitedUserId = beInvitedUserId;
    }

    public void setHasCancelInvited(boolean hasCancelInvited) {
        HasCancelInvited = hasCancelInvited;
    }

    public void setInviteHadOverTime(boolean inviteHadOverTime) {
        InviteHadOverTime = inviteHadOverTime;
    }
}
