package com.belvelix.cgxueba.view.community_search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import app.community.adapter.ReplyAdapter;
import app.event.LikeChangeEvent;
import app.sytarex.LoginFlow;

import net.evmedor.retrofit.bean.res.CourseRelatedReply;

import net.evmedor.retrofit.bean.res.NewData;
import net.evmedor.retrofit.bean.res.SearchVideoEntries;
import net.evmedor.retrofit.bean.res.TopicN;

/**
 * B3: the home search box opens the search with the server's hot words; a hot word tapped lists,
 * on 全部, the matching user and project on the phone's screen and below them each topic whose
 * title holds it once, and a kind's tab opened for the first time lists what matches there; the
 * matching courses show, the first beside its cover and the second over its picture, with 查看更多
 * under the last, and the matching articles with their pictures; a learning path searched by its
 * name shows as one row beside its cover.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunitySearchActivityTest {

    @Test
    public void homeSearchFindsTopicsAndUsers() throws Exception {
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\"},"
                + "{\"UserId\":9,\"Nickname\":\"贴图师小王\",\"HeadImageUrl\":\"" + JobScreens.picture() + "\"}],"
                + "\"files\":[" + JobScreens.PICTURE_FILE + "],"
                + "\"topics\":[{\"TopicId\":31,\"Title\":\"PBR金属贴图集\",\"Content\":\"PBR金属贴图集\",\"TopicType\":0,"
                + "\"UserId\":9,\"NickName\":\"贴图师小王\",\"HeadImageUrl\":\"" + JobScreens.picture() + "\"},"
                + "{\"TopicId\":32,\"Title\":\"灯光基础\",\"Content\":\"灯光基础\",\"TopicType\":0},"
                + "{\"TopicId\":33,\"Title\":\"手绘贴图技巧\",\"Content\":\"手绘贴图技巧\",\"TopicType\":0}],"
                + "\"projects\":[{\"ProjectId\":41,\"ProjectName\":\"角色贴图外包\",\"Description\":\"三套\",\"HeadImageUrl\":\"" + JobScreens.picture() + "\"}],"
                + "\"hotKeyWords\":[{\"Id\":1,\"Name\":\"热门\",\"Children\":[{\"Id\":2,\"Name\":\"贴图\"}]}]}");
        CommunitySearchActivity search = searchHotWord();
        View page = search.getWindow().getDecorView();
        assertEquals("贴图", ((EditText) search.findViewById(R.id.et_input)).getText().toString());
        // 全部 opens on the matching user and project, a row each beside its picture, then the
        // matching topics, once each, which the user scrolls to
        boolean shown = Screens.idleUntil(() -> Screens.findOnScreen(page, "贴图师小王") != null
                && Screens.findOnScreen(page, "角色贴图外包") != null);
        assertTrue(JobScreens.texts(page), shown);
        RecyclerView all = search.findViewById(R.id.mRcv);
        // the topics come in their own answer, which may land after the user's and the project's
        assertTrue(Screens.idleUntil(() -> ((SearchResultAdapter) all.getAdapter()).getItems().stream().filter(row -> row instanceof TopicN).count() >= 2));
        List<Object> rows = ((SearchResultAdapter) all.getAdapter()).getItems();
        ((LinearLayoutManager) all.getLayoutManager()).scrollToPositionWithOffset(rows.indexOf(rows.stream()
                .filter(row -> row instanceof TopicN).findFirst().get()), 0);
        shown = Screens.idleUntil(() -> Screens.findOnScreen(page, "PBR金属贴图集") != null
                && Screens.findOnScreen(page, "手绘贴图技巧") != null);
        assertTrue(JobScreens.texts(page), shown);
        assertEquals(Screens.texts(page).toString(), 1, Collections.frequency(Screens.texts(page), "PBR金属贴图集"));
        assertTrue(!Screens.texts(page).contains("灯光基础"));

        ((View) Screens.find(page, "用户").getParent()).performClick();
        assertTrue(Screens.idleUntil(() -> Screens.texts(page).contains("贴图师小王")));
        Thread.sleep(600);
        ((View) Screens.find(page, "外包").getParent()).performClick();
        assertTrue(Screens.idleUntil(() -> Screens.texts(page).contains("角色贴图外包")));
    }

    @Test
    public void homeSearchFindsCoursesAndArticles() throws Exception {
        String picture = JobScreens.picture();
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\"}],\"files\":[" + JobScreens.PICTURE_FILE + "],"
                + "\"courses\":[{\"EntryId\":51,\"Title\":\"贴图入门\",\"ThumbUrl\":\"" + picture + "\",\"Ranking\":2},"
                + "{\"EntryId\":52,\"Title\":\"贴图进阶\",\"ThumbMultiType\":1,\"ThumbMultiTypeImageUrls\":\"[\\\"" + picture + "\\\"]\",\"Ranking\":1}],"
                + "\"news\":[{\"DataId\":61,\"Title\":\"贴图资讯\",\"ThumbMultiType\":2,\"ThumbMultiTypeImageUrls\":\"[\\\"" + picture + "\\\"]\"},"
                + "{\"DataId\":62,\"Title\":\"贴图文章\",\"ThumbUrl\":\"" + picture + "\"}],"
                + "\"albums\":[{\"AlbumsId\":3,\"AlbumsName\":\"人物速写路线\",\"Description\":\"从线稿到上色\",\"BannerImgUrl\":\"" + picture + "\","
                + "\"Chapter\":[{\"ChapterName\":\"第一章 线稿\",\"Entries\":[{\"EntryId\":51,\"SectionName\":\"线稿入门\"},{\"EntryId\":52,\"SectionName\":\"线稿进阶\"}]}]}],"
                + "\"hotKeyWords\":[{\"Id\":1,\"Name\":\"热门\",\"Children\":[{\"Id\":2,\"Name\":\"贴图\"}]}]}");
        CommunitySearchActivity search = searchHotWord();
        View page = search.getWindow().getDecorView();

        // 全部 (the courses and the article come in answers of their own): both courses, the first
        // beside its cover, 查看更多 under the second only
        RecyclerView all = search.findViewById(R.id.mRcv);
        assertTrue(Screens.idleUntil(() -> ((SearchResultAdapter) all.getAdapter()).getItems().stream().anyMatch(row -> row instanceof SearchVideoEntries)
                && ((SearchResultAdapter) all.getAdapter()).getItems().stream().anyMatch(row -> row instanceof NewData)));
        List<Object> rows = ((SearchResultAdapter) all.getAdapter()).getItems();
        ((LinearLayoutManager) all.getLayoutManager()).scrollToPositionWithOffset(rows.indexOf(rows.stream()
                .filter(row -> row instanceof SearchVideoEntries).findFirst().get()), 0);
        boolean shown = Screens.idleUntil(() -> JobScreens.pictured(page, R.id.mIvCourseCoverPic) && JobScreens.pictured(page, R.id.mIvCourseCoverPic2)
                && Screens.findOnScreen(page, "贴图入门") != null && Screens.findOnScreen(page, "贴图进阶") != null);
        assertTrue(JobScreens.texts(page), shown);
        assertEquals(JobScreens.texts(page), 1, Collections.frequency(Screens.texts(page), "查看更多"));

        // the articles: one over its wide picture, one beside its 120x68dp picture
        ((LinearLayoutManager) all.getLayoutManager()).scrollToPositionWithOffset(rows.indexOf(rows.stream()
                .filter(row -> row instanceof NewData).findFirst().get()), 0);
        shown = Screens.idleUntil(() -> JobScreens.pictured(page, R.id.mIvCover1) && Screens.findOnScreen(page, "贴图资讯") != null
                && JobScreens.pictured(page, R.id.mIvCover) && Screens.onScreen(page.findViewById(R.id.mIvCover)) && Screens.findOnScreen(page, "贴图文章") != null);
        assertTrue(JobScreens.texts(page), shown);

        // a learning path searched by its name: one row, its cover beside its name and description,
        // its chapter and the chapter's two courses under them
        Thread.sleep(600);
        ((EditText) search.findViewById(R.id.et_input)).setText("人物速写路线");
        Screens.find(page, "搜索").performClick();
        shown = Screens.idleUntil(() -> JobScreens.pictured(page, R.id.imgAlbumCover) && Screens.onScreen(page.findViewById(R.id.imgAlbumCover))
                && Screens.onScreen(page.findViewById(R.id.tvAlbumTitle)) && Screens.findOnScreen(page, "从线稿到上色") != null
                && Screens.findOnScreen(page, "第一章 线稿") != null && Screens.findOnScreen(page, "线稿入门") != null && Screens.findOnScreen(page, "线稿进阶") != null);
        assertTrue(JobScreens.texts(page), shown);
        assertEquals("人物速写路线", ((android.widget.TextView) page.findViewById(R.id.tvAlbumTitle)).getText().toString());
    }

    @Test
    public void aCourseReplyTakesALikeOnce() {
        // a found course's replies list: a like event for one of them likes it and counts it once
        ReplyAdapter replies = new ReplyAdapter(RuntimeEnvironment.getApplication());
        replies.setReplyType(8);
        CourseRelatedReply reply = new CourseRelatedReply();
        reply.setReplyId(71);
        reply.setLikeTotal(3);
        replies.addAll(Collections.singletonList(reply));
        LikeChangeEvent liked = new LikeChangeEvent();
        liked.setType(8);
        liked.setId(71);
        liked.setLike(true);
        replies.onChangeLike(liked);
        replies.onChangeLike(liked);
        assertTrue(reply.isLike());
        assertEquals(4, reply.getLikeTotal());
    }

    /** The home tab's search box, then the hot word 贴图 under 热门: the search for it. */
    static CommunitySearchActivity searchHotWord() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.find(home, "搜索") != null));
        Thread.sleep(600);
        LoginFlow.click(Screens.find(home, "搜索"));
        CommunitySearchActivity search = LoginFlow.open(CommunitySearchActivity.class, LoginFlow.next(main));
        View page = search.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.find(page, "贴图") != null && Screens.find(page, "热门") != null));
        // the hot word's row takes the tap
        LoginFlow.click((View) Screens.find(page, "贴图").getParent());
        return search;
    }
}
