/*
 * Describes one contract phase: its id, the contributed files as ResourceData items, the
 * contributed works as TopicAttachMultimedia items, and a reject count. The list getters return
 * the stored list references, not copies.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class ContractPhase {

    private int ContractPhaseId;
    /**
     * Either list is null until assigned, so callers should check before iterating.
     */
    private List<ResourceData> ContrbuteFiles;
    private List<TopicAttachMultimedia> ContrbuteWorks;
    private int RejectTimes;
    public int getContractPhaseId(){
        return ContractPhaseId;
    }
    public void setContractPhaseId(int ContractPhaseId){
        this.ContractPhaseId = ContractPhaseId;
    }
    public List<ResourceData> getContrbuteFiles(){
        return ContrbuteFiles;
    }
    public void setContrbuteFiles(List<ResourceData> ContrbuteFiles){
        this.ContrbuteFiles = ContrbuteFiles;
    }
    public List<TopicAttachMultimedia> getContrbuteWorks(){
        return ContrbuteWorks;
    }
    public void setContrbuteWorks(List<TopicAttachMultimedia> ContrbuteWorks){
        this.ContrbuteWorks = ContrbuteWorks;
    }
    public int getRejectTimes(){
        return RejectTimes;
    }
    public void setRejectTimes(int RejectTimes){
        this.RejectTimes = RejectTimes;
    }

}
