/*
 * Runs one report call on a worker thread and publishes the outcome through DataReportClient's
 * static lastResult, which report() polls.
 */
package app.datareport;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import util.StringUtil;

public class ReportTask implements Runnable {
	public final DataReportRequest request;
	public final DataReportClient client;

	public ReportTask(DataReportClient client, DataReportRequest request) {
		this.request = request;
		this.client = client;
	}

	@Override
	public void run() {
		try {
			DataReportClient.setLastResult(DataReportClient.getDataReportService(client).reportData(request));
		} catch (Throwable e) {
			// A failure still publishes a result, with success false and the stack trace in
			// resultCode, so the polling loop stops early instead of waiting out its budget.
			DataReportClient.setLastResult(new DataReportResult());
			DataReportClient.getLastResult().success = false;
			DataReportClient.getLastResult().resultCode = "static data rpc upload error, " + StringUtil.getStackTrace(e);
			String stackTrace = "rpc failed:" + StringUtil.getStackTrace(e);
		}
	}
}
