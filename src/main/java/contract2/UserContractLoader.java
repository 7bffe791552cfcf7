package contract2;

import com.trello.rxlifecycle2.LifecycleTransformer;

import android.content.Context;

import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetUserContractReq;

import app.presenter.base.BaseRetrofitPresenter;

import callback.ResponseCallback;

/**
 * <p>Description: 契約single item 列表加載器。</p>
 */
public class UserContractLoader extends BaseRetrofitPresenter {

  /**
   * 加載數據
   *
   * @param direction 排名方向參數
   * @param ranking 排名類型參數
   * @param callback 回調方法
   */
  public void loadContracts(int direction, long ranking, ResponseCallback callback){
    // 請求參數
    GetUserContractReq req = new GetUserContractReq(UserSession.getInstance().getCheckCode());
    //單次請求的數據條數
    req.setCount(10);

    // 排名方向參數
    req.setPullDirection(ranking <= 0L ? 0 : direction);

    // 排名類型參數
    req.setRanking(ranking);

    // 用戶ID
    req.setUserId(UserSession.getInstance().getUserId());

    // 網絡請求
    dataSource.getUserContract(req, callback, view);
  }


  /**
   * Context and view go to the base presenter. loadContracts reads the session's check code and
   * user ID on each call, and always requests 10 rows.
   */
  public UserContractLoader(Context context, LifecycleTransformer view) {
    // When ranking is zero or negative, loadContracts sends pull direction 0 whatever direction
    // was given.
    super(context, view);


  }
}
