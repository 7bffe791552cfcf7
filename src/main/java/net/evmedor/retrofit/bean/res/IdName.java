package net.evmedor.retrofit.bean.res;

/**
 * An id with its name, such as a tag or a category.
 */
public class IdName {

    private int Id;
    private String Name;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
