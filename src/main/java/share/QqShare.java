package share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.util.AppHelper;

import net.evmedor.retrofit.bean.res.ShareModel;

/**
 * Shares a link to a QQ chat or to QZone through the QQ app's own share screen. A share started
 * while the sheet that asked for it is being released is dropped.
 */
public class QqShare {
    private static QqShare instance;
    private boolean suspended;

    private QqShare() {
    }

    public static QqShare getInstance() {
        if (instance == null) {
            instance = new QqShare();
        }
        return instance;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public void release() {
        suspended = false;
    }

    /**
     * toFriend picks a QQ chat, otherwise QZone. The post carries the title, the summary and the
     * link.
     */
    public void share(Context context, ShareModel shareModel, boolean toFriend) {
        if (suspended) {
            return;
        }
        StringBuilder text = new StringBuilder(shareModel.getShareTitle());
        if (!TextUtils.isEmpty(shareModel.getShareSummary())) {
            text.append('\n').append(shareModel.getShareSummary());
        }
        text.append('\n').append(shareModel.getShareLink());
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .setPackage(toFriend ? "com.tencent.mobileqq" : "com.qzone")
                .putExtra(Intent.EXTRA_SUBJECT, shareModel.getShareTitle())
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppHelper.showShortToast(context, toFriend ? "未安装QQ" : "未安装QQ空间");
        }
    }
}
