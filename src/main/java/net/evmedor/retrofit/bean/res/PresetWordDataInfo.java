/*
 * Pairs a data id with a name for a preset word entry.
 */
package net.evmedor.retrofit.bean.res;

public class PresetWordDataInfo {
    private int DataId;
    private String Name;

    //<editor-fold desc="getters">

    public int getDataId() {
        return DataId;
    }

    public String getName() {
        return Name;
    }

    public void setDataId(int dataId) {
        DataId = dataId;
    }

    public void setName(String name) {
        Name = name;
    }
//</editor-fold>
}
