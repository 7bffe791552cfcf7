/*
 * Fetches one preset word once the fragment is prepared and shows its name as a message through
 * the view. onPrepare starts a single request. Only a parsed object with a non-empty name reaches
 * the view, and failures do nothing.
 */
package app.home;

import android.text.TextUtils;

import app.base.FragmentPresenter;
import view3.MessageView;
import json.JsonUtils;
import callback.ResponseCallback;

import data.request.CommonDataApi;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.PresetWordDataInfo;

public class PresetWordPresenter extends FragmentPresenter {

    private final MessageView messageView;
    private final CommonDataApi commonDataApi;

    public PresetWordPresenter(MessageView messageView) {
        super(messageView);

        this.messageView = messageView;
        commonDataApi = new CommonDataApi(context, messageView.bindToLifecycle());
    }

    @Override
    public void onPrepare() {
        loadPresetWord();
    }

    private void loadPresetWord() {
        commonDataApi.load(new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // The success flag alone gates parsing here; no response-code handling runs,
                // unlike the list presenters.
                if (!success) return;
                PresetWordDataInfo dataInfo = JsonUtils.parseObject(response.getData(), PresetWordDataInfo.class);
                // A missing object or an empty name is dropped without notifying the view.
                if (dataInfo != null && !TextUtils.isEmpty(dataInfo.getName())) {
                    messageView.showMessage(dataInfo.getName());
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }
}
