/*
 * Bundles an article's title and link with the list of publishing rules that go with it. Each rule
 * is a PublishingResourcesRule with its own title and content. The list reference is stored and
 * returned as given, and it is null until set.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class PublishingResourcesRuleInfo {

	private String ArticleLink;
	private String ArticleTitle;
	private List<PublishingResourcesRule> RulesList;

	public String getArticleLink() {
		return ArticleLink;
	}

	public String getArticleTitle() {
		return ArticleTitle;
	}

	public List<PublishingResourcesRule> getRulesList() {
		return RulesList;
	}

	public void setArticleLink(String articleLink) {
		ArticleLink = articleLink;
	}

	public void setArticleTitle(String articleTitle) {
		ArticleTitle = articleTitle;
	}

	public void setRulesList(List<PublishingResourcesRule> rulesList) {
		RulesList = rulesList;
	}

}
