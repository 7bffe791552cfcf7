/*
 * Pairs an int type code with an untyped Object payload; callers must cast the result of getObject
 * to whatever type goes with the code.
 */
package net.evmedor.retrofit.bean.res;

public class MultitypeCombineModel {


    private int Type;
    private Object Object;

    public Object getObject() {
        return Object;
    }

    public int getType() {
        return Type;
    }

    public void setObject(Object object) {
        Object = object;
    }

    public void setType(int type) {
        Type = type;
    }
}
