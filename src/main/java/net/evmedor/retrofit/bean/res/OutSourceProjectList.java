/*
 * Holds one entry of an outsourced project list. Besides the project's data it carries the
 * poster's nickname and avatar, money, ranking and publicity code. Only getHeadImageUrl transforms
 * its value, resolving it through ApiClient.resolveImageUrl. The needShowCheckMore flag is
 * separate from the other project data: it starts false and changes only through its setter.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class OutSourceProjectList {

    /**
     * The accessors for IsOnlyForCGWangStudent drop the Is prefix: they are isOnlyForCGWangStudent
     * and setOnlyForCGWangStudent.
     */
    private boolean IsOnlyForCGWangStudent;
    private String CreateTime;
    /**
     * Deadline is an int, and its unit is not stated here.
     */
    private int Deadline;
    private String Description;
    private String HeadImageUrl ;
    private String Nickname ;
    private int ProjectContractId;
    private int ProjectId;
    /**
     * ProjectMoney is a float, so large or fine-grained amounts lose precision.
     */
    private float ProjectMoney ;
    private String ProjectName ;
    private int ProjectTraceId ;
    private byte Publicity ;
    private String Purpose ;
    /**
     * Ranking is a long and is stored as given.
     */
    private long Ranking ;
    private int UserId ;

    //<editor-fold desc="getters">

    public String getCreateTime() {
        return CreateTime;
    }

    public int getDeadline() {
        return Deadline;
    }

    public String getDescription() {
        return Description;
    }

    public String getHeadImageUrl() {
        // Resolves the URL on each call. The stored HeadImageUrl stays the raw string passed to
        // setHeadImageUrl.
        return ApiClient.resolveImageUrl(HeadImageUrl);
    }

    public String getNickname() {
        return Nickname;
    }

    public int getProjectContractId() {
        return ProjectContractId;
    }

    public int getProjectId() {
        return ProjectId;
    }

    public float getProjectMoney() {
        return ProjectMoney;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public int getProjectTraceId() {
        return ProjectTraceId;
    }

    public byte getPublicity() {
        return Publicity;
    }

    public String getPurpose() {
        return Purpose;
    }

    public long getRanking() {
        return Ranking;
    }

    public int getUserId() {
        return UserId;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setDeadline(int deadline) {
        Deadline = deadline;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setHeadImageUrl(String headImageUrl) {
        HeadImageUrl = headImageUrl;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public void setProjectContractId(int projectContractId) {
        ProjectContractId = projectContractId;
    }

    public void setProjectId(int projectId) {
        ProjectId = projectId;
    }

    public void setProjectMoney(float projectMoney) {
        ProjectMoney = projectMoney;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public void setProjectTraceId(int projectTraceId) {
        ProjectTraceId = projectTraceId;
    }

    public void setPublicity(byte publicity) {
        Publicity = publicity;
    }

    public void setPurpose(String purpose) {
        Purpose = purpose;
    }

    public void setRanking(long ranking) {
        Ranking = ranking;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    /**
     * The value comes only from setNeedShowCheckMore and defaults to false. No other field affects
     * it.
     */
    public boolean isNeedShowCheckMore() {
        return needShowCheckMore;
    }

    public void setNeedShowCheckMore(boolean needShowCheckMore) {
        this.needShowCheckMore = needShowCheckMore;
    }

    public boolean isOnlyForCGWangStudent() {
        return IsOnlyForCGWangStudent;
    }

    public void setOnlyForCGWangStudent(boolean onlyForCGWangStudent) {
        IsOnlyForCGWangStudent = onlyForCGWangStudent;
    }


//</editor-fold>

    private boolean needShowCheckMore;

}
