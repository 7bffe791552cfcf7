/*
 * Pairs a list of NameTitle entries with an int version number for an emoticon update result. The
 * two fields are set and read independently.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

/**
 * 表情包数据更新结果
 */
public class VersionData {

    private List<NameTitle> Data;

    private int Version;

    public List<NameTitle> getData() {
        return Data;
    }

    public void setData(List<NameTitle> data) {
        Data = data;
    }

    public int getVersion() {
        return Version;
    }

    public void setVersion(int version) {
        Version = version;
    }
}
