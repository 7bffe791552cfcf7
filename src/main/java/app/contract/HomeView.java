package app.contract;

import java.util.List;

import app.base.PageView;

import net.evmedor.retrofit.bean.res.Advertisement;
import net.evmedor.retrofit.bean.res.LatestUserData;

/**
 * The competition hub: its banner ads and the user's latest data.
 */
public interface HomeView extends PageView {
    void showAdvertisements(List<Advertisement> ads);

    void onUserDataLoaded(LatestUserData data);
}
