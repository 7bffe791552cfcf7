/*
 * Holds one entry of a home-page list: a byte DataType code plus a set of payload fields, one for
 * each kind of content, such as topics, courses, jobs, advertisements, newbie data and invite
 * lists. The constants 120 to 126 are custom type codes, and isNotCustomDataType sorts any code
 * into normal items and custom ones. Nothing in the class links DataType to a payload field; all
 * are set and read independently. Every getter returns its field as stored, so an unset payload or
 * list reads as null.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class HomePageDataItem {

    /**
     * The custom codes form one unbroken run from 120 to 126, which isNotCustomDataType tests as a
     * range. A new custom code outside that run would be classed as normal.
     */
    public static final byte CUSTOM_DATA_TYPE_COMMUNITY_TITLE = 120; //学习圈标题
    public static final byte CUSTOM_DATA_TYPE_CHANNEL = 121; //课程、知识运营位
    public static final byte CUSTOM_DATA_TYPE_JOB_ITEM = 122; //招聘ItemView
    public static final byte CUSTOM_DATA_TYPE_RECOMMEND_RESOURCE = 123; //官方资源
    public static final byte CUSTOM_DATA_TYPE_RECOMMEND_COURSE = 124; //精品课程
    /**
     * 125 and 126 fit in a byte, whose maximum is 127, so these casts leave the values unchanged.
     */
    public static final byte CUSTOM_DATA_TYPE_NEW_USER = (byte) 125;//新手乐园
    public static final byte CUSTOM_DATA_TYPE_INVITE = (byte) 126;//邀请问答

    private byte DataType;

    private List<CourseData> RecommendCourseDataList;  //热门课程
    private List<RecommendResourceModule> RecommendResourceModuleList; //官方资源
    private UserNewbieParadiseInfo NewUserTimeInfo;//新手乐园用户数据
    private List<HomeWithdrawUser> inviteList;//邀请回答列表
    private int RelatedId;
    private NewData NewData;
    private TopicN TopicNData;
    private CourseData CourseData;
    private List<JobItem> JobsV2;
    private OutSourceProjectList OutSourceProject;
    private Advertisement Advertisement;
    /**
     * The field is mJobItem, but its accessors are getJobItem and setJobItem. A single job is kept
     * here, apart from the JobsV2 list.
     */
    private JobItem mJobItem;
    private List<Advertisement> advList;
    private List<NewData> DoubleNewData; //两列大图话题
    private long Ranking;  //首页占位排行榜


    public List<Advertisement> getAdvList() {
        return advList;
    }

    public void setAdvList(List<Advertisement> advList) {
        this.advList = advList;
    }

    public Advertisement getAdvertisement() {
        return Advertisement;
    }

    public void setAdvertisement(Advertisement advertisement) {
        Advertisement = advertisement;
    }

    public byte getDataType() {
        return DataType;
    }

    public void setDataType(byte dataType) {
        DataType = dataType;
    }

    /**
     * 是否是正常的话题展示
     */
    public boolean isNotCustomDataType() {
        // True when DataType is 122 or lies outside 120 to 126, and false for 120, 121 and 123 to
        // 126. For example, 122 gives true through the first test, while 121 fails both tests and
        // gives false. 0 and 127 fall outside the range and give true, and negative bytes are
        // below 120, so they also count as normal.
        return DataType == CUSTOM_DATA_TYPE_JOB_ITEM ||
                (DataType < CUSTOM_DATA_TYPE_COMMUNITY_TITLE || DataType > CUSTOM_DATA_TYPE_INVITE);
    }


    public int getRelatedId() {
        return RelatedId;
    }

    public void setRelatedId(int relatedId) {
        RelatedId = relatedId;
    }

    public List<CourseData> getRecommendCourseDataList() {
        return RecommendCourseDataList;
    }

    public void setRecommendCourseDataList(List<CourseData> recommendCourseDataList) {
        RecommendCourseDataList = recommendCourseDataList;
    }

    public List<RecommendResourceModule> getRecommendResourceModuleList() {
        return RecommendResourceModuleList;
    }

    public void setRecommendResourceModuleList(List<RecommendResourceModule> recommendResourceModuleList) {
        RecommendResourceModuleList = recommendResourceModuleList;
    }

    public OutSourceProjectList getOutSourceProject() {
        return OutSourceProject;
    }

    public void setOutSourceProject(OutSourceProjectList outSourceProject) {
        OutSourceProject = outSourceProject;
    }

    public NewData getNewData() {
        return NewData;
    }

    public void setNewData(NewData newData) {
        this.NewData = newData;
    }

    public CourseData getCourseData() {
        return CourseData;
    }

    public void setCourseData(CourseData courseData) {
        this.CourseData = courseData;
    }

    public List<JobItem> getJobsV2() {
        return JobsV2;
    }

    public void setJobsV2(List<JobItem> jobs) {
        JobsV2 = jobs;
    }

    public TopicN getTopicNData() {
        return TopicNData;
    }

    public void setTopicNData(TopicN topicNData) {
        this.TopicNData = topicNData;
    }

    public JobItem getJobItem() {
        return mJobItem;
    }

    public void setJobItem(JobItem jobItem) {
        mJobItem = jobItem;
    }

    public List<NewData> getDoubleNewData() {
        return DoubleNewData;
    }

    public void setDoubleNewData(List<NewData> doubleNewData) {
        DoubleNewData = doubleNewData;
    }

    public long getRanking() {
        return Ranking;
    }

    public void setRanking(long ranking) {
        Ranking = ranking;
    }

    public UserNewbieParadiseInfo getNewUserTimeInfo() {
        return NewUserTimeInfo;
    }

    public void setNewUserTimeInfo(UserNewbieParadiseInfo newUserTimeInfo) {
        NewUserTimeInfo = newUserTimeInfo;
    }

    public List<HomeWithdrawUser> getInviteList() {
        return inviteList;
    }

    public void setInviteList(List<HomeWithdrawUser> inviteList) {
        this.inviteList = inviteList;
    }
}
