/*
 * Extends NewDataInTopic with an introduction, a thumbnail layout byte, multi-image URL text, a
 * tag list and a list of related replies. copyFromNewListInNews fills this object from a
 * NewListInNews entry by writing the inherited protected fields directly. It then returns the same
 * object so the call can be chained.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class NewData extends NewDataInTopic {

    private String Introduction;
    private byte ThumbMultiType;

    private String ThumbMultiTypeImageUrls;
    private List<IdentityTagItem> TopicContentTagList;

    private List<NewsRelatedReply> NewsRelatedReply;


    /**
     * Copies field by field and returns this; listInNews must be non-null. State, VideoTime,
     * TopicContentTagList and NewsRelatedReply are not touched, so they keep their previous
     * values.
     */
    public NewData  copyFromNewListInNews(NewListInNews listInNews){

        ThumbMultiType = listInNews.getThumbMultiType();
        ThumbMultiTypeImageUrls = listInNews.getThumbMultiTypeImageUrls();
        Introduction = listInNews.getIntroduction();
        Ranking = listInNews.getRanking();

        DataId = listInNews.getDataId();
        Title = listInNews.getTitle();
        // The source's getThumbUrl already applies ApiClient.resolveImageUrl, and
        // NewDataInTopic.getThumbUrl applies it again on read, so the path is resolved twice.
        ThumbUrl = listInNews.getThumbUrl();

        VisitNum = listInNews.getVisitNum();
        CollectionCount = listInNews.getCollectionCount();
        CommentCount = listInNews.getCommentCount();
        IsContainVideo = listInNews.isContainVideo();
        Description = listInNews.getDescription();
        NewsCreationTime = listInNews.getNewsCreationTime();
        // Falls back to the visit count when the source's total is 0. For example, a total of 0
        // with 35 visits stores 35, while a total of 120 with 35 visits stores 120.
        TotalVisitNum = listInNews.getTotalVisitNum() == 0 ? listInNews.getVisitNum() : listInNews.getTotalVisitNum();

        return this;
    }


    public List<net.evmedor.retrofit.bean.res.NewsRelatedReply> getNewsRelatedReply() {
        return NewsRelatedReply;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public byte getThumbMultiType() {
        return ThumbMultiType;
    }

    public String getThumbMultiTypeImageUrls() {
        return ThumbMultiTypeImageUrls;
    }

    public List<IdentityTagItem> getTopicContentTagList() {
        return TopicContentTagList;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }

    public void setNewsRelatedReply(List<net.evmedor.retrofit.bean.res.NewsRelatedReply> newsRelatedReply) {
        NewsRelatedReply = newsRelatedReply;
    }

    public void setThumbMultiType(byte thumbMultiType) {
        ThumbMultiType = thumbMultiType;
    }

    public void setThumbMultiTypeImageUrls(String thumbMultiTypeImageUrls) {
        ThumbMultiTypeImageUrls = thumbMultiTypeImageUrls;
    }

    public void setTopicContentTagList(List<IdentityTagItem> topicContentTagList) {
        TopicContentTagList = topicContentTagList;
    }
}
