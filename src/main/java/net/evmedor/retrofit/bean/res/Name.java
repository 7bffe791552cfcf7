/*
 * Wraps a single Name string with a getter and a setter.
 */
package net.evmedor.retrofit.bean.res;

public class Name {


    private String Name;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
