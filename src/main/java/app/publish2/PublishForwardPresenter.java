/*
 * Collects the labels chosen for a forward and submits the forward request with the comment text,
 * target id and forward type. setupLabelList must run first, since it creates the label adapter
 * that every other method reads. On success it posts a toast event and the forwarded id on the app
 * bus, shows a toast and closes the view.
 */
package app.publish2;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter3.LabelAdapter;
import app.base.FragmentPresenter;
import app.bus.AppDataManager;
import app.common.CommonActions;
import callback.ResponseCallback;
import app.publish.PublishView;
import app.publishdata.PublishRepository;

import com.belvelix.cgxueba.view.community_publish.bean.PublishLabelItem;

import java.util.List;

import net.evmedor.retrofit.bean.base.Response;

public class PublishForwardPresenter extends FragmentPresenter {
    private LabelAdapter labelAdapter;

    private final PublishRepository repository;
    private final PublishView publishView;
    /**
     * Sent with each forward; it stays 0 unless setForwardType is called before submitForward.
     */
    private byte forwardType;

    public PublishForwardPresenter(PublishView view) {
        super(view);
        publishView = view;
        this.repository = new PublishRepository(context, view.bindToLifecycle());
    }

    public void submitForward(String commentText, final int forwardId) {
        StringBuilder systemTagBuilder = new StringBuilder();
        StringBuilder customTagBuilder = new StringBuilder();
        // Custom labels are sent by name and the others by tag id, each group as its own
        // comma-separated string.
        for (PublishLabelItem tagItem : labelAdapter.getItems()) {
            if (tagItem.isCustom()) {
                customTagBuilder.append(tagItem.getName());
                customTagBuilder.append(",");
            } else {
                systemTagBuilder.append(tagItem.getTagId());
                systemTagBuilder.append(",");
            }
        }
        // Drops the trailing comma: tag ids 3 and 7 build "3,7," and are sent as "3,7". A group
        // with no labels is sent as an empty string.
        if (systemTagBuilder.length() > 0) {
            systemTagBuilder.deleteCharAt(systemTagBuilder.length() - 1);
        }
        if (customTagBuilder.length() > 0) {
            customTagBuilder.deleteCharAt(customTagBuilder.length() - 1);
        }
        repository.forward(commentText, forwardId, forwardType, systemTagBuilder.toString(), customTagBuilder.toString(), new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    AppDataManager.getInstance().post("showToast", "转发成功");
                    publishView.showShortToast("转发成功");
                    // The forwarded id is posted under its own tag after the toast event, and the
                    // view finishes only after both posts.
                    AppDataManager.getInstance().post("community_forward_success", forwardId);
                    publishView.finish();
                }
            }

            @Override
            public void onFinish() {
                publishView.hideLoading();
            }

            @Override
            public void onStart() {
                publishView.showLoading();
            }

            @Override
            public void onFailure(String error) {
                CommonActions.showNetworkError(context, error);
            }
        });
    }

    public void replaceLabels(List<PublishLabelItem> newLabels) {
        // Clearing first makes the list exactly newLabels instead of appending to it.
        labelAdapter.clear();
        labelAdapter.addAll(newLabels);
    }

    public void setupLabelList(RecyclerView labelView) {
        labelAdapter = new LabelAdapter(context, null, 1);
        labelView.setAdapter(labelAdapter);
    }

    public int getLabelCount() {
        return labelAdapter.getItemCount();
    }

    public void setForwardType(byte forwardType) {
        this.forwardType = forwardType;
    }
}
