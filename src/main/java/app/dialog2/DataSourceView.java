/*
 * Shows a one-item popup offering to download a data source. setDataSource stores the source and
 * its type, then shows the popup. Tapping the item calls loadData, which returns at once when
 * AppHelper.requestReadStorage reports true. Otherwise it starts a download that dismisses the
 * popup once the file is saved. When the source is empty, it shows an error toast and dismisses
 * instead. compareTo treats every instance as equal.
 */
package app.dialog2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import app.popup.SelectablePopup;
import app.util.AppHelper;
import app.util2.DownloadHelper;

import com.belvelix.cgxueba.R;

public class DataSourceView extends SelectablePopup implements Comparable {

    private String dataSource;
    private byte dataType;

    public DataSourceView(Activity activity, View anchorView) {
        super(activity, anchorView);
        setSingleItem(activity.getString(R.string.dialog_download));
        setOnItemClickListener(() -> loadData(activity));
    }

    private void loadData(Activity activity) {
        if (AppHelper.requestReadStorage(activity)) {
            return;
        }

        if (!TextUtils.isEmpty(dataSource)) {
            // The stored byte type and source string are passed straight to the download helper.
            // Only the onSaved callback is overridden, so the popup stays open until a saved path
            // is reported.
            DownloadHelper.startDownload(true, context, dataType, dataSource, new DownloadHelper.DownloadListenerAdapter() {
                @Override
                public void onSaved(String path) {
                    dismissWithAnimation();
                }
            });
        } else {
            AppHelper.showShortToast(activity, "数据源错误");
            dismissWithAnimation();
        }
    }

    /**
     * The type and source are stored before show is called, so a tap on the item always reads the
     * values from the latest call.
     */
    public void setDataSource(String source, byte dataType) {
        this.dataType = dataType;
        this.dataSource = source;
        show();
    }

    @Override
    public int compareTo(Object object) {
        return 0;
    }
}
