/*
 * Adds a PaymentInfo to the phase fields inherited from ProjectPhase, with one getter and setter
 * for it.
 */
package net.evmedor.retrofit.bean.res;

import net.evmedor.retrofit.bean.req.ProjectPhase;

public class ContractPhasePayment extends ProjectPhase {


    private PaymentInfo Payment;
    public PaymentInfo getPayment(){
        return Payment;
    }
    public void setPayment(PaymentInfo Payment){
        this.Payment = Payment;
    }


}
