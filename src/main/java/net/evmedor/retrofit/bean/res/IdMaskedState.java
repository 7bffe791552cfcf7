/*
 * Pairs an int id with an int masked-state code. Both getters return the stored numbers, which are
 * 0 when unset.
 */
package net.evmedor.retrofit.bean.res;

public class IdMaskedState {

    private int Id;
    private int MaskedState;

    public int getId() {
        return Id;
    }

    public int getMaskedState() {
        return MaskedState;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setMaskedState(int MaskedState) {
        this.MaskedState = MaskedState;
    }
}
