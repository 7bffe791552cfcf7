/*
 * Extends the request-side ProjectPhase with a contract phase, an integer state and the pay money
 * for that phase, adding only plain accessors.
 */
package net.evmedor.retrofit.bean.res;

import net.evmedor.retrofit.bean.req.ProjectPhase;

public class AttendCheckPhase extends ProjectPhase {
    private ContractPhase ContractPhase;
    //状态
    private int State;
    //该阶段提交报酬
    private float PayMoney;

    public ContractPhase getContractPhase() {

        return ContractPhase;
    }

    public float getPayMoney() {
        return PayMoney;
    }

    public int getState() {
        return State;
    }

    public void setContractPhase(ContractPhase contractPhase) {
        ContractPhase = contractPhase;
    }

    /**
     * PayMoney is a float, so amounts are held as binary approximations rather than exact
     * decimals.
     */
    public void setPayMoney(float payMoney) {
        PayMoney = payMoney;
    }

    public void setState(int state) {
        State = state;
    }
}
