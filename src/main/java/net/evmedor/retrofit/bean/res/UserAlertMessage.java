package net.evmedor.retrofit.bean.res;

import java.util.List;

public class UserAlertMessage {
    private int Type;

    private List<String> Datas;

    public List<String> getDatas() {
        return Datas;
    }

    public int getType() {
        return Type;
    }

    public void setDatas(List<String> datas) {
        Datas = datas;
    }

    public void setType(int type) {
        Type = type;
    }
}
