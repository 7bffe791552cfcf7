package net.evmedor.retrofit.bean.res;

import java.util.List;

public class TrialProjectItem extends AttendProjectUser {
    private int TrialType;

    private int ContractPhaseId;

    private float FirstPhaseMoeny;
    private String FirstPhaseName;

    private float TrialMoney;

    private List<TopicAttachMultimedia> TrialWorks;

    public int getContractPhaseId() {
        return ContractPhaseId;
    }

    public float getFirstPhaseMoeny() {
        return FirstPhaseMoeny;
    }

    public String getFirstPhaseName() {
        return FirstPhaseName;
    }

    public float getTrialMoney() {
        return TrialMoney;
    }

    public int getTrialType() {
        return TrialType;
    }

    public List<TopicAttachMultimedia> getTrialWorks() {
        return TrialWorks;
    }

    public void setContractPhaseId(int contractPhaseId) {
        ContractPhaseId = contractPhaseId;
    }

    public void setFirstPhaseMoeny(float firstPhaseMoeny) {
        FirstPhaseMoeny = firstPhaseMoeny;
    }

    public void setFirstPhaseName(String firstPhaseName) {
        FirstPhaseName = firstPhaseName;
    }

    public void setTrialMoney(float trialMoney) {
        TrialMoney = trialMoney;
    }

    public void setTrialType(int trialType) {
        TrialType = trialType;
    }

    public void setTrialWorks(List<TopicAttachMultimedia> trialWorks) {
        TrialWorks = trialWorks;
    }
}
