/*
 * Holds a set of client settings that are read and written only through plain accessors: two float
 * version numbers, a client id, HTTP and socket ports, several domain and prefix strings, two int
 * versions and two collections of version strings. No setter checks its input, so nulls, negative
 * ports and empty collections are stored as given.
 */
package com.belvelix.cgxueba.utils.socket;

import java.util.List;

public class BasicData {

    /**
     * Both version numbers are floats, so a value such as 1.10 is stored as 1.1 and cannot be told
     * apart from it.
     */
    private float XiaoMiAppMarketPublishedVersionNo;
    private float BaiduAppMarketPublishedVersionNo;
    private int ClientId;
    private int HttpPort;
    private String HttpProfix;
    private String HttpType;
    private String ShareDomain;
    private int SocketPort;
    private int VerSchool;
    private int VerWork;
    private String APPDomain;
    private List<String> VerAndroid;
    private String[] VerIos;

    public float getXiaoMiAppMarketPublishedVersionNo() {
        return XiaoMiAppMarketPublishedVersionNo;
    }

    public void setXiaoMiAppMarketPublishedVersionNo(float XiaoMiAppMarketPublishedVersionNo) {
        this.XiaoMiAppMarketPublishedVersionNo = XiaoMiAppMarketPublishedVersionNo;
    }

    public float getBaiduAppMarketPublishedVersionNo() {
        return BaiduAppMarketPublishedVersionNo;
    }

    /**
     * The setter spells the property "BaiDu" while the field and getter use "Baidu", so callers
     * must use each spelling as it stands.
     */
    public void setBaiDuAppMarketPublishedVersionNo(float baiDuAppMarketPublishedVersionNo) {
        BaiduAppMarketPublishedVersionNo = baiDuAppMarketPublishedVersionNo;
    }

    public int getClientId() {
        return ClientId;
    }

    public void setClientId(int ClientId) {
        this.ClientId = ClientId;
    }

    public int getHttpPort() {
        return HttpPort;
    }

    public void setHttpPort(int HttpPort) {
        this.HttpPort = HttpPort;
    }

    public String getHttpProfix() {
        return HttpProfix;
    }

    public void setHttpProfix(String HttpProfix) {
        this.HttpProfix = HttpProfix;
    }

    public String getHttpType() {
        return HttpType;
    }

    public void setHttpType(String HttpType) {
        this.HttpType = HttpType;
    }

    public String getShareDomain() {
        return ShareDomain;
    }

    public void setShareDomain(String ShareDomain) {
        this.ShareDomain = ShareDomain;
    }

    public int getSocketPort() {
        return SocketPort;
    }

    public void setSocketPort(int SocketPort) {
        this.SocketPort = SocketPort;
    }

    public int getVerSchool() {
        return VerSchool;
    }

    public void setVerSchool(int VerSchool) {
        this.VerSchool = VerSchool;
    }

    public int getVerWork() {
        return VerWork;
    }

    public void setVerWork(int VerWork) {
        this.VerWork = VerWork;
    }

    public String getAPPDomain() {
        return APPDomain;
    }

    public void setAPPDomain(String APPDomain) {
        this.APPDomain = APPDomain;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it show up in this
     * object. The same holds for the array from getVerIos.
     */
    public List<String> getVerAndroid() {
        return VerAndroid;
    }

    public void setVerAndroid(List<String> VerAndroid) {
        this.VerAndroid = VerAndroid;
    }

    public String[] getVerIos() {
        return VerIos;
    }

    public void setVerIos(String[] VerIos) {
        this.VerIos = VerIos;
    }

}
