/*
 * Pairs an int id with a time string and is serializable. getTime gives an empty string for null.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;

public class IdTime implements Serializable {

    /**
     * A fixed serialization version, so compatible field changes keep older serialized forms
     * readable.
     */
    private static final long serialVersionUID = 1L;
    private int Id;
    private String Time;

    public int getId() {
        return Id;
    }

    public String getTime() {
        return Time == null ? "" : Time;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }
}
