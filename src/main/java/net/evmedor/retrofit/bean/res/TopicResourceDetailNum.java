/*
 * Extends the six shared topic counters with assessment, collection and sales counts, all plain
 * stored ints. TopicResourceInfo holds one of these in its TopicsDetailNum field.
 */
package net.evmedor.retrofit.bean.res;

public class TopicResourceDetailNum extends TopicsDetailNum {
    private int AssessCount;//评价总数
    private int CollectionCount;//收藏数
    private int SalesCount;//销售数量

    public int getAssessCount() {
        return AssessCount;
    }

    public int getCollectionCount() {
        return CollectionCount;
    }

    public int getSalesCount() {
        return SalesCount;
    }

    public void setAssessCount(int assessCount) {
        AssessCount = assessCount;
    }

    public void setCollectionCount(int collectionCount) {
        CollectionCount = collectionCount;
    }

    public void setSalesCount(int salesCount) {
        SalesCount = salesCount;
    }

}
