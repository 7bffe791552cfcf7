/*
 * Plain bean for one task entry: topic and record ids, content, a rate and evaluation text, a
 * reward state and a RefId, each behind a trivial getter and setter. Rate, EvaluationContent and
 * RewardState have the same types as in TopicNewTask, but this class is not Serializable.
 */
package net.evmedor.retrofit.bean.res;

public class TopicNewTaskData {
    private int TopicId;

    private int RecordId;

    private String Content;

    private byte Rate;

    private String EvaluationContent;

    /**
     * Holds a single TopicAttachMultimedia object, not a list like TopicN's field of the same
     * name. The getter returns it as stored, with no URL resolution.
     */
    private TopicAttachMultimedia AttachMultimedias;

    private byte RewardState;

    private int RefId;

    public void setTopicId(int TopicId){
        this.TopicId = TopicId;
    }
    public int getTopicId(){
        return this.TopicId;
    }
    public void setRecordId(int RecordId){
        this.RecordId = RecordId;
    }
    public int getRecordId(){
        return this.RecordId;
    }
    public void setContent(String Content){
        this.Content = Content;
    }
    public String getContent(){
        return this.Content;
    }
    public void setRate(byte Rate){
        this.Rate = Rate;
    }
    public byte getRate(){
        return this.Rate;
    }
    public void setEvaluationContent(String EvaluationContent){
        this.EvaluationContent = EvaluationContent;
    }
    public String getEvaluationContent(){
        return this.EvaluationContent;
    }
    public void setAttachMultimedias(TopicAttachMultimedia AttachMultimedias){
        this.AttachMultimedias = AttachMultimedias;
    }
    public TopicAttachMultimedia getAttachMultimedias(){
        return this.AttachMultimedias;
    }
    public void setRewardState(byte RewardState){
        this.RewardState = RewardState;
    }
    public byte getRewardState(){
        return this.RewardState;
    }
    public void setRefId(int RefId){
        this.RefId = RefId;
    }
    public int getRefId(){
        return this.RefId;
    }
}
