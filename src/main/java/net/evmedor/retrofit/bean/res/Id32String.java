/*
 * Pairs a boxed Integer id with a string. getString turns a null string into an empty one, while
 * getId can return null. The field named String sits beside the type of the same name, and Java
 * tells them apart by context.
 */
package net.evmedor.retrofit.bean.res;

/**
 * 返回32位Id,String的封装类
 */
public class Id32String {
    private Integer Id;
    private String String;

    public Id32String() {
    }

    public Id32String(String str) {
        String = str;
    }

    public Integer getId() {
        return Id;
    }

    public String getString() {
        return String == null ? "" : String;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public void setString(String string) {
        String = string;
    }
}
