/*
 * Groups one Province with the list of its cities, so callers get a province and its cities from
 * one object. Both references are stored and returned as given.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class ProvinceContainCities {
	
	private List<City> ListCities;
	private Province Province;
	
	public List<City> getListCities() {
		return ListCities;
	}
	public Province getProvince() {
		return Province;
	}
	public void setListCities(List<City> listCities) {
		ListCities = listCities;
	}
	public void setProvince(Province province) {
		Province = province;
	}
}
