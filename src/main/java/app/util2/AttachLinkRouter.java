/*
 * Turns an attachment's numeric jump type into a screen to open. Most types launch one fixed
 * activity, and several types share a target but pass different arguments. Any type not listed
 * falls back to the detail value, which opens a web page by id, ClassroomVideosActivity for an id,
 * or a web page by URL. An event is posted to AppDataManager before any routing happens.
 */
package app.util2;

import android.content.Context;

import com.belvelix.cgxueba.view.classroom_video.view.ClassroomVideosActivity;
import com.belvelix.cgxueba.view.home.view.HomeCourseActivityN;
import com.belvelix.cgxueba.view.home_find.view.FindActivity;
import com.belvelix.cgxueba.view.personal_info.view.PersonalInfoActivity;
import com.belvelix.cgxueba.view.throne_cup.view.ThroneCupMainActivity;
import com.belvelix.cgxueba.view.vip.view.VipActivityN;
import com.belvelix.cgxueba.view.webview.WebViewActivity;

import event.CommunityEvents;

import app.bus.AppDataManager;

public class AttachLinkRouter {
    /**
     * Do jump processing based on link
     *
     * @param context
     * @param type    Jump Type
     * @param detail  target kind, used when the type is none of the known ones
     * @param link    jump address or id
     */
    public static void route(Context context, int type, int detail, String link) {
        // Posted ahead of the switch, so it is sent on every call, even for type 255 and for
        // detail values that open nothing.
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.INPUT_LAYOUT_STATE);
        switch (type) {
            case 255: {
                // nothing to open
            }
            break;
            case 2:
            case 11: {
                VipActivityN.launch(context);
            }
            break;
            case 3: {
                UrlRouter.openRecharge(context);
            }
            break;
            // Types 4, 8 and 9 all open FindActivity and differ only in the int passed: 2, 0 and 1
            // respectively.
            case 4: {
                FindActivity.start(context, 2);
            }
            break;
            case 5: {
                WebViewActivity.startWithShareFlags(context, link, true, true);
            }
            break;
            case 6: {
                ThroneCupMainActivity.start(context);
            }
            break;
            case 7: {
                HomeCourseActivityN.start(context);
            }
            break;
            case 8: {
                FindActivity.start(context, 0);
            }
            break;
            case 9: {
                FindActivity.start(context, 1);
            }
            break;
            case 10: {
                PersonalInfoActivity.start(context);
            }
            break;
            default: {
                // Detail values other than 1, 2 and 3 open nothing. For 1 and 2 the link must be a
                // decimal integer, because Integer.parseInt throws NumberFormatException otherwise
                // and nothing here catches it.
                switch (detail) {
                    case 1: {
                        WebViewActivity.startById(context, Integer.parseInt(link));
                    }
                    break;
                    case 2: {
                        ClassroomVideosActivity.launch(context, Integer.parseInt(link));
                    }
                    break;
                    case 3: {
                        WebViewActivity.startByUrl(context, link);
                    }
                    break;
                }
            }
            break;
        }
    }
}
