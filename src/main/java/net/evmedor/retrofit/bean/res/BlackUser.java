/*
 * Extends UserBaseInfo with a ranking and a signature.
 */
package net.evmedor.retrofit.bean.res;

public class BlackUser extends UserBaseInfo {

    private long Ranking;
    private String Signature;

    /**
     * Replaces a null signature with an empty string and stores it, so after the first read the
     * field is no longer null.
     */
    public String getSignature() {
        if (Signature == null)
            Signature = "";
        return Signature;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    public long getRanking() {
        return Ranking;
    }

    public void setRanking(long ranking) {
        Ranking = ranking;
    }

}
