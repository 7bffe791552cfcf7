/*
 * Extends ContractItemBase, which supplies the contract id and flow state, with the fields of one
 * contract list entry: content, contract name, creation time string, ranking, related contract
 * number, remark and a times count. All accessors read and write the fields directly, with no
 * formatting or checks, so the creation time is returned exactly as received.
 */
package net.evmedor.retrofit.bean.res;

public class ContractItem extends ContractItemBase{

    private String Content;
    private String ContractName;
    private String CreateTime;
    /**
     * A long, unlike the int ids, so values beyond the int range fit.
     */
    private long Ranking;
    private String RelatedNeedDeleteContractNumber;
    private String Remark;
    private int Times;
    public String getContent(){
        return Content;
    }
    public void setContent(String Content){
        this.Content = Content;
    }
    public String getContractName(){
        return ContractName;
    }
    public void setContractName(String ContractName){
        this.ContractName = ContractName;
    }
    public String getCreateTime(){
        return CreateTime;
    }
    public void setCreateTime(String CreateTime){
        this.CreateTime = CreateTime;
    }
    public long getRanking(){
        return Ranking;
    }
    public void setRanking(long Ranking){
        this.Ranking = Ranking;
    }
    public String getRelatedNeedDeleteContractNumber(){
        return RelatedNeedDeleteContractNumber;
    }
    public void setRelatedNeedDeleteContractNumber(String RelatedNeedDeleteContractNumber){
        this.RelatedNeedDeleteContractNumber = RelatedNeedDeleteContractNumber;
    }
    public String getRemark(){
        return Remark;
    }
    public void setRemark(String Remark){
        this.Remark = Remark;
    }
    public int getTimes(){
        return Times;
    }
    public void setTimes(int Times){
        this.Times = Times;
    }

}
