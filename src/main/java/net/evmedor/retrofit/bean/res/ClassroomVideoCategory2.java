/*
 * Pairs an int Id2 with a title, both stored and returned unchanged. Id2 is 0 if never set.
 */
package net.evmedor.retrofit.bean.res;

public class ClassroomVideoCategory2 {

    private int Id2;
    private String Title;

    public int getId2() {
        return Id2;
    }

    public void setId2(int id2) {
        Id2 = id2;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
