/*
 * Holds one homework review prompt: its content, title, a prompt type code and the id of the topic
 * it belongs to. The getters return the stored values unchanged, so unset strings read as null and
 * unset numbers as 0.
 */
package net.evmedor.retrofit.bean.res;

/**
 * 作业点评
 */
public class HomeworkCorrection {

    private String PromptsContent; //点评内容
    private String PromptsTitle; //标题
    private int PromptsType; //提示类型
    private int TopicId; //发布点评的话题ID

    public String getPromptsContent() {
        return PromptsContent;
    }

    public String getPromptsTitle() {
        return PromptsTitle;
    }

    public int getPromptsType() {
        return PromptsType;
    }

    public int getTopicId() {
        return TopicId;
    }

    public void setPromptsContent(String PromptsContent) {
        this.PromptsContent = PromptsContent;
    }

    public void setPromptsTitle(String PromptsTitle) {
        this.PromptsTitle = PromptsTitle;
    }

    public void setPromptsType(int PromptsType) {
        this.PromptsType = PromptsType;
    }

    public void setTopicId(int TopicId) {
        this.TopicId = TopicId;
    }
}
