/*
 * Static factory that returns null for a null context and otherwise hands out the shared
 * DataReportClient or a Tracker from TrackerProvider.
 */
package app.datareport;

import android.content.Context;

import tracker.Tracker;
import tracker.TrackerProvider;

public class ReporterProvider {

	public static DataReporter createReporter(Context context, String appKey) {
		if (context == null) {
			return null;
		}
		return DataReportClient.getInstance(context, appKey);
	}

	public static Tracker createTracker(Context context, String appKey) {
		if (context == null) {
			return null;
		}
		return TrackerProvider.create(context, appKey);
	}
	/**
	 * Always returns null.
	 */
	public static String getDefaultTag() {
		return null;

	}
}
