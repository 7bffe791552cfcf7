/*
 * Holds app-wide settings: a head image URL for blocked users and two visibility flags. Unlike the
 * image getters elsewhere in this package, this URL getter returns the raw string without going
 * through ApiClient.
 */
package net.evmedor.retrofit.bean.res;

public class AppSetInfo {

    private String BlackUserHeadImgUrl;
    private boolean CGCompetitionSelectWorkPublic;
    private boolean OutSourceModuleCouldPublic;

    public String getBlackUserHeadImgUrl() {
        return BlackUserHeadImgUrl;
    }

    public boolean isCGCompetitionSelectWorkPublic() {
        return CGCompetitionSelectWorkPublic;
    }

    public boolean isOutSourceModuleCouldPublic() {
        return OutSourceModuleCouldPublic;
    }

    public void setBlackUserHeadImgUrl(String blackUserHeadImgUrl) {
        BlackUserHeadImgUrl = blackUserHeadImgUrl;
    }

    /**
     * The parameter shares the field's name, so the this qualifier is needed to assign the field
     * instead of the parameter itself.
     */
    public void setCGCompetitionSelectWorkPublic(boolean CGCompetitionSelectWorkPublic) {
        this.CGCompetitionSelectWorkPublic = CGCompetitionSelectWorkPublic;
    }

    public void setOutSourceModuleCouldPublic(boolean outSourceModuleCouldPublic) {
        OutSourceModuleCouldPublic = outSourceModuleCouldPublic;
    }
}
