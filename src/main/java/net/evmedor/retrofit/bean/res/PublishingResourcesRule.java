/*
 * Holds one publishing rule as a title and its content text; PublishingResourcesRuleInfo holds a
 * list of these.
 */
package net.evmedor.retrofit.bean.res;

public class PublishingResourcesRule {

	private String Content;
	private String Title;

	public String getContent() {
		return Content;
	}

	public String getTitle() {
		return Title;
	}

	public void setContent(String content) {
		Content = content;
	}

	public void setTitle(String title) {
		Title = title;
	}
}
