/*
 * Loads one company's details for a fragment, shows them, and lets the user unlock the company's
 * contact details or toggle it as a favorite. onNewIntent reads the company id from a deep-link
 * URI or an intent extra. onPrepare then calls loadDetail, whose success parses the JSON into
 * companyDetail, saves a browse-history record and fills the address adapter. setupAdapter must
 * run before a load succeeds, because bindDetail clears and refills that adapter. watchContact,
 * setFavorite and the contact getters read companyDetail, so they expect a successful load first;
 * only the two canWatch checks return false while it is null.
 */
package job.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.R;

import app.database.BrowseRecordDao;

import app.base.FragmentPresenter;

import app.session.UserSession;

import app.common.CommonActions;

import app.util2.DateUtils;

import app.collect.CompanyRepository;

import app.company.view.CompanyDetailView;

import ui.adapter.DrawableTextAdapter;

import callback.ResponseCallback;

import json.JsonUtils;

import app.entity.BrowseRecord;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.Company;
import net.evmedor.retrofit.bean.res.CompanyDetail;

public class CompanyDetailPresenter extends FragmentPresenter {
    private final CompanyRepository repository;
    private final CompanyDetailView companyView;

    /**
     * Last parsed detail, null until a load succeeds. watchContact changes its unlock flags and
     * free-view count in place, so later getter calls see the unlocked state without a reload.
     */
    private CompanyDetail companyDetail;
    private DrawableTextAdapter adapter;
    /**
     * Holds a single entry: the full address built in bindDetail.
     */
    private List<String> addresses;

    /**
     * Set in onNewIntent; -1 when neither the URI nor the extra supplies an id.
     */
    private int companyId;
    /**
     * Session user id captured in onNewIntent; setFavorite sends this stored value instead of
     * reading the session again.
     */
    private int userId;

    public CompanyDetailPresenter(CompanyDetailView view) {
        super(view);
        companyView = view;
        repository = new CompanyRepository(context, view.bindToLifecycle());
    }

    /**
     * Runs only from a successful loadDetail, with the raw JSON payload of the response.
     */
    private void bindDetail(String model) {
        companyDetail = JsonUtils.fromJson(model, CompanyDetail.class);
        // The view receives the detail before the check below, so it is also called with null or
        // nameless details.
        companyView.showCompanyDetail(companyDetail);
        // A detail without a name counts as no result: no history record is written and the
        // address list keeps its old rows.
        if (companyDetail == null || TextUtils.isEmpty(companyDetail.getName())) {
            companyView.setNoResultVisibility(View.VISIBLE);
            return;
        }
        // Each successful load writes a new history entry, so opening the same company twice saves
        // it twice unless the DAO merges duplicates.
        BrowseRecordDao dao = new BrowseRecordDao(context);
        BrowseRecord record = new BrowseRecord();

        // type 5 marks a company in the browse history
        record.setTitle(companyDetail.getName());
        record.setType(5);
        record.setTargetId(companyId);
        record.setVisitTime(DateUtils.getCurrentDateTime());
        record.setUserId(UserSession.getInstance().getUserId());
        dao.saveRecord(record);

        addresses = new ArrayList<>();
        // The three parts are joined with no separator: city "A", area "B" and street "C" give
        // "ABC". A null part appears as the text "null", because that is how Java string
        // concatenation renders null.
        addresses.add(companyDetail.getCityName() + companyDetail.getAreaName() + companyDetail.getDetailedAddress());
        // Clearing first keeps a reload from leaving two copies of the address in the list.
        adapter.clear();
        adapter.addAll(addresses);
    }

    /**
     * Prefers the id in the loaded detail; before a load, returns the id from the intent, which
     * may be -1.
     */
    public int getCompanyId() {
        if (companyDetail != null)
            return companyDetail.getCompanyId();
        return companyId;
    }

    public void loadDetail() {
        // This local copy hides the field, so the request uses the current session user, not the
        // one captured in onNewIntent.
        int userId = UserSession.getInstance().getUserId();
        repository.loadCompanyInfos(userId, companyId, new ResponseCallback() {
            @Override
            public void onSuccess(Response result) {
                // Three outcomes: an accepted response binds the data, result code "01" shows the
                // no-result view, and any other code shows the network-error view.
                if (CommonActions.handleResponseCode(context, result)) {
                    companyView.setNetErrorVisibility(View.GONE);
                    bindDetail(result.getData());
                } else if ("01".equals(result.getResultCode())) {
                    companyView.setNoResultVisibility(View.VISIBLE);
                } else {
                    companyView.setNetErrorVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
                companyView.setNetErrorVisibility(View.VISIBLE);
            }

            @Override
            public void onStart() {
                companyView.showLoading();
            }

            @Override
            public void onComplete() {
                companyView.hideLoading();
            }
        });
    }

    /**
     * Must run before the first successful load, because bindDetail uses the adapter without a
     * null check.
     */
    public void setupAdapter(RecyclerView rvAddress) {
        adapter = new DrawableTextAdapter(context, R.layout.item_text);
        adapter.setOnItemClickListener(this::onAddressClick);
        adapter.setOnItemLongClickListener(this::onAddressLongClick);
        rvAddress.setAdapter(adapter);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Captured here for later use by setFavorite.
        userId = UserSession.getInstance().getUserId();

        // A deep-link URI takes precedence over the "id" extra. When the URI has no numeric "id"
        // query parameter, the extra is used instead.
        Uri uri = intent.getData();
        if (uri != null) {
            try {
                companyId = Integer.parseInt(uri.getQueryParameter("id"));
            } catch (NumberFormatException e) {
                // Covers both a non-numeric and a missing "id" parameter, because
                // Integer.parseInt(null) also throws NumberFormatException.
                companyId = intent.getIntExtra("id", -1);
            }
        } else {
            companyId = intent.getIntExtra("id", -1);
        }
    }

    private void onAddressClick(View view, int position) {
        // Passes the city on its own together with the full address string at that position.
        companyView.showShareDialog(companyDetail.getCityName(), adapter.getItem(position));
    }

    private boolean onAddressLongClick(View view, int position) {
        companyView.showToast(adapter.getItem(position));
        // Returning true reports the long press as handled.
        return true;
    }

    /**
     * The catch turns a NullPointerException from a not-yet-loaded detail into false.
     * canWatchMobile below works the same way.
     */
    public boolean canWatchEmail() {
        boolean value = false;
        try {
            value = companyDetail.isCanWatchEmail();
        } catch (Exception exception) {

        }
        return value;
    }

    public boolean canWatchMobile() {
        boolean value = false;
        try {
            value = companyDetail.isCanWatchMobile();
        } catch (Exception exception) {

        }
        return value;
    }

    public void watchContact(int type) {
        // Sends the company id, the requested type and the detail's watch mode, so it needs a
        // loaded companyDetail.
        repository.submitDeduction(companyDetail.getCompanyId(), type, companyDetail.getWatchWayType(), new ResponseCallback() {
            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }

            @Override
            public void onSuccess(Response result) {
                if (CommonActions.handleResponseCode(context, result)) {
                    // The local free-view count goes up by one for each successful unlock when
                    // watchWayType is 1.
                    if (companyDetail.getWatchWayType() == 1) {
                        // For example, a count of 2 becomes 3 after an unlock. With any other
                        // watchWayType the count is left unchanged.
                        companyDetail.setStudentFreeWatchContactNum(companyDetail.getStudentFreeWatchContactNum() + 1);
                    }
                    // 0: mobile, 1: email, 2: both
                    switch (type) {
                        case 0:
                            companyDetail.setCanWatchMobile(true);
                            break;
                        case 1:
                            companyDetail.setCanWatchEmail(true);
                            break;
                        case 2:
                            companyDetail.setCanWatchMobile(true);
                            companyDetail.setCanWatchEmail(true);
                            break;
                    }
                    // Runs only after the flags are updated, so the view reads the unlocked state.
                    // A type outside 0 to 2 changes no flag but still reaches these calls.
                    companyView.onLoadComplete();
                    companyView.showNetworkError();
                }
            }

            @Override
            public void onStart() {
                companyView.showLoading();
            }

            @Override
            public void onComplete() {
                companyView.hideLoading();
            }
        });
    }

    public CompanyDetail getCompanyDetail() {
        return companyDetail;
    }

    public String getCompanyEmail() {
        return companyDetail.getCompanyEmail();
    }

    public String getCompanyMobile() {
        return companyDetail.getCompanyMobile();
    }

    public int getStudentFreeWatchContactNum() {
        return companyDetail.getStudentFreeWatchContactNum();
    }

    public int getWatchWayType() {
        return companyDetail.getWatchWayType();
    }

    public void setFavorite(final boolean favorite) {
        // Uses the userId stored by onNewIntent and the id from the loaded detail.
        repository.updateCollectStatus(userId, favorite, companyDetail.getCompanyId(), new ResponseCallback() {
            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }

            @Override
            public void onSuccess(Response result) {
                // Both checks must pass: the response must be accepted and its data must read as
                // "true" (Boolean.parseBoolean ignores case). Otherwise no toast or follow-state
                // change happens.
                if (CommonActions.handleResponseCode(context, result) && Boolean.parseBoolean(result.getData())) {
                    if (favorite) {
                        companyView.showShortToast(context.getString(R.string.has_added_to_collect));
                    } else {
                        companyView.showShortToast(context.getString(R.string.has_delete_collect));
                    }
                    companyView.setFollowState(favorite);
                    companyView.showEmpty();
                }
            }

            @Override
            public void onStart() {
                companyView.showLoading();
            }

            @Override
            public void onComplete() {
                companyView.hideLoading();
            }
        });
    }

    @Override
    public void onPrepare() {
        // Each prepare issues a new request; nothing here stops repeated loads.
        loadDetail();
    }
}
