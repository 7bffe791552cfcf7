/*
 * Carries one consultation search hit: consult id, consulter id and name, the matching content,
 * and the sender's head image and nickname, with one getter and setter per field. Only the head
 * image getter changes its value, passing the stored string through ApiClient.resolveImageUrl; the
 * setter stores its argument as given.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class ConsultSearchContent {

    private int ConsultId;
    private int ConsulterId;
    private String ConsulterName;
    private String Content;
    private String HeadImageUrl;
    private String NickName;
    public int getConsultId() {
        return ConsultId;
    }

    public void setConsultId(int consultId) {
        ConsultId = consultId;
    }

    public int getConsulterId() {
        return ConsulterId;
    }

    public void setConsulterId(int consulterId) {
        ConsulterId = consulterId;
    }

    public String getConsulterName() {
        return ConsulterName;
    }

    public void setConsulterName(String consulterName) {
        ConsulterName = consulterName;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    /**
     * Resolves the stored string afresh on each call; nothing is cached.
     */
    public String getHeadImageUrl() {
        return ApiClient.resolveImageUrl(HeadImageUrl);
    }

    public void setHeadImageUrl(String HeadImageUrl) {
        this.HeadImageUrl = HeadImageUrl;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }
}
