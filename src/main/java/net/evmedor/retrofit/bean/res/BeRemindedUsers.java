/*
 * Groups two lists of IdName entries with a flag telling whether more noticers exist. The lists
 * are stored and handed out by reference, and the flag is kept as given, with no check against the
 * size of Noticers.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class BeRemindedUsers {

    private List<IdName> HotUsers;
    private List<IdName> Noticers;
    private boolean HasMoreNoticer;

    public List<IdName> getHotUsers() {
        return HotUsers;
    }

    public void setHotUsers(List<IdName> hotUsers) {
        HotUsers = hotUsers;
    }

    public List<IdName> getNoticers() {
        return Noticers;
    }

    public void setNoticers(List<IdName> noticers) {
        Noticers = noticers;
    }

    public boolean isHasMoreNoticer() {
        return HasMoreNoticer;
    }

    public void setHasMoreNoticer(boolean hasMoreNoticer) {
        HasMoreNoticer = hasMoreNoticer;
    }
}
