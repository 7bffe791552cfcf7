/*
 * Pairs a province's numeric id with its name. The id defaults to 0 and the name to null until
 * set.
 */
package net.evmedor.retrofit.bean.res;

public class Province {

	private int ProvinceId;
	private String ProvinceName;

	public int getProvinceId() {
		return ProvinceId;
	}

	public String getProvinceName() {
		return ProvinceName;
	}

	public void setProvinceId(int provinceId) {
		ProvinceId = provinceId;
	}

	public void setProvinceName(String provinceName) {
		ProvinceName = provinceName;
	}
}
