/*
 * Extends JobItem with three text fields and a collected flag. Every member here is a plain getter
 * or setter, so nothing is added to JobItem's behaviour.
 */
package net.evmedor.retrofit.bean.res;

public class JobDetailN extends JobItem{

    private String DetailedAddress;
    private String Requirements;
    private String Responsibilities;

    /**
     * Read through isHasCollected and written through setHasCollected; like any Java boolean
     * field, it is false until set.
     */
    private boolean HasCollected;




    public String getDetailedAddress() {
        return DetailedAddress;
    }

    public String getRequirements() {
        return Requirements;
    }

    public String getResponsibilities() {
        return Responsibilities;
    }

    public boolean isHasCollected() {
        return HasCollected;
    }

    public void setDetailedAddress(String detailedAddress) {
        DetailedAddress = detailedAddress;
    }

    public void setHasCollected(boolean hasCollected) {
        HasCollected = hasCollected;
    }

    public void setRequirements(String requirements) {
        Requirements = requirements;
    }

    public void setResponsibilities(String responsibilities) {
        Responsibilities = responsibilities;
    }
}
