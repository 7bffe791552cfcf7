/*
 * An IdThumbTitle entry with a visit count added; the count reads as 0 when unset.
 */
package net.evmedor.retrofit.bean.res;

public class OpenCourse extends IdThumbTitle {

    private int VisitNum;

    public int getVisitNum() {
        return VisitNum;
    }

    public void setVisitNum(int VisitNum) {
        this.VisitNum = VisitNum;
    }

}
