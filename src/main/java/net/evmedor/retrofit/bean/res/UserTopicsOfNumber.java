/*
 * Carries three separate counts for a user: accepted topics, topic resources and works. Each is
 * stored and returned unchanged through its own getter and setter. The class derives no total from
 * them, and each defaults to 0 until set.
 */
package net.evmedor.retrofit.bean.res;

/**
 * 用户话题数量
 */
public class UserTopicsOfNumber {

    /**
     * 采纳话题数量
     */
    private int AcceptedTopicsNum;

    /**
     * 采纳话题数量
     */
    public int getAcceptedTopicsNum() {
        return AcceptedTopicsNum;
    }

    /**
     * 采纳话题数量
     */
    public void setAcceptedTopicsNum(int value) {
        // No check is made, so a negative count is stored as given.
        AcceptedTopicsNum = value;
    }

    //=====================================================================================

    /**
     * 话题资源数量
     */
    private int TopicResourceNum;

    /**
     * 话题资源数量
     */
    public int getTopicResourceNum() {
        return TopicResourceNum;
    }

    /**
     * 话题资源数量
     */
    public void setTopicResourceNum(int value) {
        TopicResourceNum = value;
    }

    //=====================================================================================

    /**
     * 作品数量
     */
    private int WorksNum;

    /**
     * 作品数量
     */
    public int getWorksNum() {
        return WorksNum;
    }

    /**
     * 作品数量
     */
    public void setWorksNum(int value) {
        WorksNum = value;
    }
}
