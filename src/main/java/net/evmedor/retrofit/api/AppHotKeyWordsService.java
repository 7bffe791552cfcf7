/*
 * Declares one Retrofit endpoint: a parameterless POST to app/HotKeyWords/GetHotKeyWordsListV2,
 * with the path's capitals kept as written.
 */
package net.evmedor.retrofit.api;

import io.reactivex.Flowable;

import net.evmedor.retrofit.bean.base.Response;

import retrofit2.http.POST;

public interface AppHotKeyWordsService {
    String APP_HOT_KEY_WORDS = "app/HotKeyWords/";

    /**
     * 获取最新的 热点关键字 列表/搜索路径
     *
     * @return
     */
    @POST(APP_HOT_KEY_WORDS + "GetHotKeyWordsListV2")
    Flowable<Response> getHotKeyWordsListV2();


}
