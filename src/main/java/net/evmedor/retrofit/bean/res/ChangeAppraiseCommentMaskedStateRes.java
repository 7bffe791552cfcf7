/*
 * Holds a comment id with its masked state, a signed byte holding -128 to 127, so a caller storing
 * an int code must cast it.
 */
package net.evmedor.retrofit.bean.res;

public class ChangeAppraiseCommentMaskedStateRes {

    private int Id;
    private byte MaskedState;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public byte getMaskedState() {
        return MaskedState;
    }

    public void setMaskedState(byte maskedState) {
        MaskedState = maskedState;
    }
}
