/*
 * Looks up a place by keyword within a city through the AMap POI search and hands the first hit's
 * coordinates to the AMap app through a URI intent. searchAndNavigate validates input, shows the
 * host activity's loading indicator, registers the result listener and then starts the
 * asynchronous search. The callback hides the indicator and chooses a toast or the launch by
 * result code. openAmapNavigation builds the viewMap URI and turns a missing handler app into an
 * install prompt.
 */
package app.session;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.belvelix.cgxueba.R;

import app.util.AppHelper;
import app.util.DebugLog;

import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;

/**
 * 地图导航工具
 * 通过高德地图搜索具体地址并调起高德地图APP
 */
public class MapNavigator {

    /**
     * 调起高德地图
     * @param context 上下文对象
     * @param city 城市名称，用于限定搜索范围，例如：广州、广州市、广州市天河区
     * @param poiName 地址名称/关键字，用于搜索具体地址，例如：深圳大学、深圳大学图书馆
     */
    public static void searchAndNavigate(final Context context, String city, final String poiName) {
        // 参数非空校验
        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(poiName)) {
            // If either argument is empty, the method stops here with a toast and no search, so no
            // loading indicator is ever shown.
            AppHelper.showShortToast(context,"数据异常!");
            return;
        }
        // 显示加载中
        if (context instanceof BaseActivity) {
            ((BaseActivity)context).showLoading();
        } else if (context instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity)context).showLoading();
        }
        // 创建查询对象
        PoiSearch.Query query = new PoiSearch.Query(poiName, "", city); // 第3个参数指定城市
        // The city is passed as the query's third argument so results are limited to it.
        PoiSearch poiSearch = new PoiSearch(context, query);
        // 为搜索器注册一个监听器，以便监听搜索结果。该监听必须在搜索请求发出前注册
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            // POI信息查询回调方法
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // The indicator is hidden before any branch, so every result code clears it;
                // contexts of other types never showed one and are skipped.
                if (context instanceof BaseActivity) {
                    ((BaseActivity)context).hideLoading();
                } else if (context instanceof BaseFragmentActivity) {
                    ((BaseFragmentActivity)context).hideLoading();
                }
                // Code 1000 is the only success path; any code not handled below produces no
                // message at all.
                if (rCode == 1000) { // 检索到搜索结果
                    // 判断如果第一条搜索结果不为空 则直接导向高德地图APP
                    if (result != null && result.getPois() != null && result.getPois().size()> 0) {
                        PoiItem poiItem = result.getPois().get(0);
                        // 名称
                        String poiName = poiItem.getTitle();
                        // The inner poiName shadows the parameter, so the map shows the matched
                        // POI's title rather than the typed keyword; only the first result is
                        // used.
                        openAmapNavigation(context, poiName, poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
                    } else { // 如果搜索不到数据，在这里提示
                        AppHelper.showShortToast(context,context.getString(R.string.there_is_no_results_matching_your_search));
                    }
                } else if (rCode == 1802 || rCode == 1804 || rCode ==1806) {
                    // These three codes share the beyond-quota message.
                    AppHelper.showShortToast(context,context.getString(R.string.beyond_quota));
                } else if (rCode == 1008) {
                    // This code is only logged, so the user sees no message for it.
                    DebugLog.logError("MD5未匹配成功，请检测是否是正式开发环境下运行");
                }
            }
            // POI条目信息查询回调方法
            @Override
            public void onPoiItemSearched(PoiItem poiItem, int rCode) {}
        });
        // 发起POI查询
        poiSearch.searchPOIAsyn();
    }

    /**
     * 打开高德地图
     * @param context 上下文实例，用于启动Intent
     * @param poiName 目的地名称，将在高德地图中显示
     * @param latitude 目的地纬度
     * @param longitude 目的地经度
     */
    private static void openAmapNavigation(Context context, String poiName, double latitude, double longitude) {
        // 创建Intent对象，用于启动其他应用的Activity
        Intent intent = new Intent();
        // 设置Intent动作为查看动作
        intent.setAction(Intent.ACTION_VIEW);
        // 添加默认类别
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // 构建高德地图应用URI，包含来源应用、目的地信息等参数
        intent.setData(Uri.parse(String.format("androidamap://viewMap?sourceApplication=%s&poiname=%s&lat=%f&lon=%f&dev=0", "cgxueba", Uri.encode(poiName), latitude, longitude)));
        // 启动高德地图应用
        try {
            // The URI writes lat and lon with %f, which gives six decimal places, for example 22.5
            // becomes 22.500000; the name is URI-encoded so characters such as & or spaces cannot
            // split the query.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Thrown when no installed app handles the androidamap URI; the user is asked to
            // install the map app instead.
            AppHelper.showShortToast(context, context.getString(R.string.please_install_amap_first));
        }
    }

}
