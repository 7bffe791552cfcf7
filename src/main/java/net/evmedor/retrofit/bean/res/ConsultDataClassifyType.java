/*
 * Holds one category option for consult data: an int type id and its name, both stored and
 * returned as given.
 */
package net.evmedor.retrofit.bean.res;

/**
 * 资料分类Item
 */
public class ConsultDataClassifyType {
    private int TypeId;

    private String TypeName;

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }
}
