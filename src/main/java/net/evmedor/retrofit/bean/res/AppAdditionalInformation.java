/*
 * Holds a single URL string for an outsourcing introduction web page, read and written through
 * plain accessors with no validation.
 */
package net.evmedor.retrofit.bean.res;

public class AppAdditionalInformation {

    private String OutSourceIntroductionWebUrl;

    public String getOutSourceIntroductionWebUrl() {
        return OutSourceIntroductionWebUrl;
    }

    public void setOutSourceIntroductionWebUrl(String outSourceIntroductionWebUrl) {
        OutSourceIntroductionWebUrl = outSourceIntroductionWebUrl;
    }
}
