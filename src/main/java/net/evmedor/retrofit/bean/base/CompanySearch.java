/*
 * Holds search criteria for a company query: a location id, a one-byte location type and free
 * search text, stored without checks.
 */
package net.evmedor.retrofit.bean.base;

public class CompanySearch {

    /**
     * Defaults to 0 when not set, as does LoactionType; SearchContent defaults to null.
     */
    private int LocationId;

    private byte LoactionType;

    private String SearchContent;

    public byte getLoactionType() {

        return LoactionType;
    }

    public int getLocationId() {

        return LocationId;
    }

    public String getSearchContent() {

        return SearchContent;
    }

    public void setLoactionType(byte loactionType) {

        LoactionType = loactionType;
    }

    public void setLocationId(int locationId) {

        LocationId = locationId;
    }

    public void setSearchContent(String searchContent) {

        SearchContent = searchContent;
    }

}
