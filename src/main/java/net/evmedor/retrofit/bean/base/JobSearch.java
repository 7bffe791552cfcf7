/*
 * Holds job search filters: location id and one-byte type, search text, a one-byte age and byte
 * arrays for wages, experience, education and category ids. Fields left unset stay 0 or null.
 */
package net.evmedor.retrofit.bean.base;

public class JobSearch {

    private int LocationId;

    private byte LoactionType;

    private String SearchContent;

    /**
     * The array setters store the reference they get and the getters return that same array, so
     * changes made to it by a caller show through this object.
     */
    private byte[] MonthlyWages;

    /**
     * A single byte, so only values from -128 to 127 fit; larger ints must be cast and wrap.
     */
    private byte Age;

    private byte[] Experiences;

    private byte[] Education;

    private byte[] CategoryIds;

    public byte getAge() {

        return Age;
    }

    public byte[] getCategoryIds() {

        return CategoryIds;
    }

    public byte[] getEducation() {

        return Education;
    }

    public byte[] getExperiences() {

        return Experiences;
    }

    public byte getLoactionType() {

        return LoactionType;
    }

    public int getLocationId() {

        return LocationId;
    }

    public byte[] getMonthlyWages() {

        return MonthlyWages;
    }

    public String getSearchContent() {

        return SearchContent;
    }

    public void setAge(byte age) {

        Age = age;
    }

    public void setCategoryIds(byte[] categories) {

        CategoryIds = categories;
    }

    public void setEducation(byte[] education) {

        Education = education;
    }

    public void setExperiences(byte[] experiences) {

        Experiences = experiences;
    }

    public void setLoactionType(byte loactionType) {

        LoactionType = loactionType;
    }

    public void setLocationId(int locationId) {

        LocationId = locationId;
    }

    public void setMonthlyWages(byte[] monthlyWages) {

        MonthlyWages = monthlyWages;
    }

    public void setSearchContent(String searchContent) {

        SearchContent = searchContent;
    }

}
