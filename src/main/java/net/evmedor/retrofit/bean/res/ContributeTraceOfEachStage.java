/*
 * Describes one stage of a contract's content: phase id, position index, name and the list of
 * ContributeTrace submissions made in that stage. Because it is Serializable, writing it out also
 * writes the nested traces along with their media and file lists.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;
import java.util.List;

/**
 * 合同内容中每个阶段
 */
public class ContributeTraceOfEachStage implements Serializable{
    private int PhaseId;
    private int Index;
    private String Name;
    private List<ContributeTrace> ContributeTraceList;

    public int getPhaseId() {
        return PhaseId;
    }

    public void setPhaseId(int phaseId) {
        PhaseId = phaseId;
    }

    public int getIndex() {
        return Index;
    }

    public void setIndex(int index) {
        Index = index;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public List<ContributeTrace> getContributeTraceList() {
        return ContributeTraceList;
    }

    public void setContributeTraceList(List<ContributeTrace> contributeTraceList) {
        ContributeTraceList = contributeTraceList;
    }
}
