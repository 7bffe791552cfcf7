/*
 * Contract for sending a data report request and for submitting a log string, each returning the
 * service's outcome.
 */
package app.datareport;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public interface DataReporter {

	public boolean logCollect(String log);
	
	public DataReportResult report(DataReportRequest request) throws InterruptedException;
	
}
