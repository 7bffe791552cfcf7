/*
 * A category pair of an integer Id2 and a title, both stored and returned unchanged; Id2 reads as
 * 0 when never set.
 */
package net.evmedor.retrofit.bean.res;

public class NewsCategories2 {


    private int Id2;

    private String Title;

    public int getId2() {
        return Id2;
    }

    public String getTitle() {
        return Title;
    }

    public void setId2(int Id2) {
        this.Id2 = Id2;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

}
