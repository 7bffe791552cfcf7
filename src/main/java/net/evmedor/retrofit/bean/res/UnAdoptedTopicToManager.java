package net.evmedor.retrofit.bean.res;

public class UnAdoptedTopicToManager extends UnAdoptedTopic {
    private String Content;

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
