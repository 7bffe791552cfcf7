/*
 * Forms the top of a province, city and area tree: a province name and id with its list of CGWCity
 * entries, each holding CGWArea entries. The lists are stored by reference and may be null.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class CGWProvince {

    protected List<CGWCity> Citys;
    protected String Province;
    protected int ProvinceId;

    public List<CGWCity> getCitys() {
        return Citys;
    }

    public void setCitys(List<CGWCity> citys) {
        Citys = citys;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public int getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(int provinceId) {
        ProvinceId = provinceId;
    }

}
