/*
 * Wraps two RPC services, one for data reports and one for bug-track logs. Both are created from
 * an app key in the constructor and shared through a lazily built singleton. report() starts a
 * ReportTask thread and polls the static lastResult, which the task fills, until a result arrives
 * or the time budget runs out. logCollect() calls the log service directly and reads a "success"
 * flag from its JSON reply.
 */
package app.datareport;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.ab_2;
import com.alipay.android.phone.mrpc.core.h_2;
import com.alipay.android.phone.mrpc.core.x_2;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import util.StringUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class DataReportClient implements DataReporter {
	public x_2 rpcFactory = null;
	public BugTrackMessageService bugTrackService = null;
	public DataReportService dataReportService = null;
	public static DataReportClient instance = null;
	public static DataReportResult lastResult;

	public DataReportClient(Context context, String appKey) {
		ab_2 apCloudSetting = new ab_2();
		apCloudSetting.a(appKey);

		rpcFactory = new h_2(context);
		bugTrackService = rpcFactory.a(BugTrackMessageService.class, apCloudSetting);
		dataReportService = rpcFactory.a(DataReportService.class, apCloudSetting);
	}

	public static DataReportService getDataReportService(DataReportClient client) {
		return client.dataReportService;
	}

	public static DataReportResult getLastResult() {
		return lastResult;
	}

	public static DataReportResult setLastResult(DataReportResult result) {
		lastResult = result;
		return lastResult;
	}

	/**
	 * Synchronized so only one instance is built; later calls return that instance and ignore
	 * their context and appKey.
	 */
	public static synchronized DataReportClient getInstance(Context context, String appKey) {
		if (instance == null) {
			instance = new DataReportClient(context, appKey);
		}
		return instance;
	}

	@Override
	public DataReportResult report(DataReportRequest request) throws InterruptedException {
		if (request == null) {
			return null;
		} else synchronized (DataReportClient.class) {
			if (dataReportService != null) {
				// Cleared before the task starts so the loop waits for a fresh result. Reports
				// share this field, so they run one at a time.
				lastResult = null;
				new Thread(new ReportTask(this, request)).start();
				// Counts down from 300000 in steps of 50 with a 50 ms sleep each time: about 6001
				// sleeps, or roughly 300 seconds. If nothing arrives in that time, null is
				// returned.
				for (int i = 300000;
					 lastResult == null && i >= 0;
					 i -= 50) {
					Thread.sleep(50);
				}
			}

			return lastResult;
		}
	}

	@Override
	public boolean logCollect(String log) {
		if (StringUtil.isEmpty(log)) {
			return false;
		}
		if (bugTrackService != null) {
			String result = null;
			try {
				// Any failure from the service leaves result null, so the method returns false.
				result = bugTrackService.logCollect(StringUtil.encode(log));
			} catch (Throwable t) {

			}
			if (!StringUtil.isEmpty(result)) {
				try {
					JSONObject responseJosn = new JSONObject(result);
					// A reply such as {"success":true} gives true; unparsable JSON or a missing
					// success key gives false.
					return (Boolean) responseJosn.get("success");
				} catch (JSONException e) {
					return false;
				}
			}
		}
		return false;
	}
}
