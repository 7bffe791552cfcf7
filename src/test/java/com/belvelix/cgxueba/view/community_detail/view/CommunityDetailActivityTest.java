package com.belvelix.cgxueba.view.community_detail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.TextPaint;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.text.ClickableLinkSpan;
import server.ServerStandIn;

/**
 * D2 and D5: from the community tab the user opens a topic; it shows its text and its two replies
 * on the phone's screen, and a reply's 共2条回复 lists all its comments. A reply typed in the
 * comment bar is stored and added under the topic, and its author may delete it (the dialog asks
 * 确定删除这条回复吗？ and its confirm reads 正在删除…, the words the app passes); a like is stored
 * and counted, the collect button stores the collection.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityDetailActivityTest {

    @Test
    public void replyIsStoredAndShownLikeAndCollectAreStored() throws Exception {
        ServerStandIn server = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\"}],"
                + "\"files\":[" + JobScreens.PICTURE_FILE + "],"
                + "\"topics\":[{\"TopicId\":41,\"UserId\":9,\"NickName\":\"Bo\",\"Nickname\":\"Bo\",\"Content\":\"how to draw hands\",\"Publicity\":1,"
                + "\"HeadImageUrl\":\"" + JobScreens.picture() + "\",\"TopicsDetailNum\":{\"LikeCount\":2,\"CommentCount\":4}}],"
                + "\"replies\":[{\"ReplyId\":51,\"TopicId\":41,\"UserId\":8,\"Nickname\":\"Cy\",\"Content\":\"practice daily\",\"Publicity\":1,\"Newrow\":1,"
                + "\"HeadImageUrl\":\"" + JobScreens.picture() + "\",\"CommentTotal\":2,\"ReplyCommentList\":[{\"CommentId\":61,\"ReplyId\":51,\"Content\":\"every day?\"}]},"
                + "{\"ReplyId\":52,\"TopicId\":41,\"UserId\":6,\"Nickname\":\"Di\",\"Content\":\"use a mirror\",\"Publicity\":1,\"Newrow\":2,"
                + "\"HeadImageUrl\":\"" + JobScreens.picture() + "\"}],"
                + "\"replyComments\":[{\"CommentId\":61,\"ReplyId\":51,\"UserId\":9,\"Content\":\"every day?\",\"Newrow\":1},"
                + "{\"CommentId\":62,\"ReplyId\":51,\"UserId\":8,\"Content\":\"keep a sketchbook\",\"Newrow\":2}]}");
        Activity detail = openTopic("how to draw hands");
        View root = detail.getWindow().getDecorView();
        // the topic's text and both replies, with their authors' pictures, show on the screen
        RecyclerView list = detail.findViewById(R.id.community_detail_rcv);
        assertTrue(Screens.idleUntil(() -> list.getAdapter().getItemCount() > 4 && JobScreens.pictured(list, R.id.head_image_url_view)));
        for (String text : new String[]{"how to draw hands", "use a mirror", "practice daily"}) {
            assertTrue(JobScreens.texts(root), Screens.findOnScreen(root, text) != null);
        }

        // 共2条回复 opens the reply with all its comments
        tap(Screens.find(row(Screens.find(root, "practice daily")), "共2条回复"));
        Activity thread = Robolectric.buildActivity(FirstLevelReplyActivity.class,
                Shadows.shadowOf(detail).getNextStartedActivity()).setup().get();
        View threadRoot = thread.getWindow().getDecorView();
        RecyclerView comments = thread.findViewById(R.id.reply_list);
        assertTrue(Screens.idleUntil(() -> comments.getAdapter().getItemCount() > 3));
        assertTrue(JobScreens.texts(threadRoot), swipeTo(comments, "keep a sketchbook") != null);
        pause();

        Screens.find(root, "说点什么…").performClick();
        EditText input = detail.findViewById(R.id.et_input_comment);
        assertTrue(Screens.idleUntil(() -> Screens.seen(input)));
        input.setText("thanks, I will");
        Screens.find(root, "发送").performClick();
        assertTrue(Screens.idleUntil(() -> server.records("replies").size() == 3));
        assertEquals("thanks, I will", server.records("replies").get(2).get("Content").getAsString());
        assertEquals(41, server.records("replies").get(2).get("TopicId").getAsInt());
        assertTrue(Screens.idleUntil(() -> list.getAdapter().getItemCount() > 5));
        assertTrue(JobScreens.texts(root), swipeTo(detail, "thanks, I will") != null);

        // its author deletes it
        pause();
        row(swipeTo(detail, "thanks, I will")).findViewById(R.id.reply_more_button).performClick();
        View menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.idleUntil(() -> Screens.find(menu, "删除") != null);
        tap(Screens.find(menu, "删除"));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.find(dialog, "确定删除这条回复吗？") != null));
        Screens.find(dialog, "正在删除…").performClick();
        assertTrue(Screens.idleUntil(() -> server.records("replies").size() == 2));
        assertTrue(Screens.idleUntil(() -> !JobScreens.texts(list).contains("thanks, I will")));

        detail.findViewById(R.id.community_detail_choice_like_tv).performClick();
        assertTrue(Screens.idleUntil(() -> server.records("likes").size() == 1));
        assertTrue(Screens.idleUntil(() -> Screens.find(root, "3") != null));

        detail.findViewById(R.id.ib_element_1).performClick();
        assertTrue(Screens.idleUntil(() -> server.records("topicCollections").size() == 1));
        assertEquals(41, server.records("topicCollections").get(0).get("TopicId").getAsInt());
    }

    /**
     * D5, as the asker of a topic with a reward: adopting a reply is stored and the reply then offers
     * 评分; its rating is stored; another reply masked from its menu is stored so and hidden.
     */
    @Test
    public void askerAdoptsRatesAndMasksReplies() throws Exception {
        ServerStandIn standIn = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\"}],"
                + "\"topics\":[{\"TopicId\":41,\"UserId\":7,\"NickName\":\"Ann\",\"Nickname\":\"Ann\",\"Content\":\"which brush for skin?\",\"Publicity\":1,"
                + "\"Money\":10,\"HasAdoptPurv\":true,\"CommentCount\":2,\"TopicsDetailNum\":{\"LikeCount\":0}}],"
                + "\"replies\":[{\"ReplyId\":51,\"TopicId\":41,\"UserId\":8,\"Nickname\":\"Cy\",\"Content\":\"a soft round one\",\"Publicity\":1,\"Newrow\":2},"
                + "{\"ReplyId\":52,\"TopicId\":41,\"UserId\":9,\"Nickname\":\"Di\",\"Content\":\"buy my course\",\"Publicity\":1,\"Newrow\":1}]}");
        Activity detail = openTopic("  which brush for skin?");
        View root = detail.getWindow().getDecorView();
        RecyclerView list = detail.findViewById(R.id.community_detail_rcv);
        assertTrue(Screens.idleUntil(() -> list.getAdapter().getItemCount() > 4));

        Screens.find(row(swipeTo(detail, "a soft round one")), "采纳").performClick();
        assertTrue(Screens.idleUntil(() -> "true".equals(String.valueOf(standIn.records("replies").get(0).get("IsAdopted")))));
        boolean shown = Screens.idleUntil(() -> Screens.find(row(Screens.find(root, "a soft round one")), "评分") != null);
        assertTrue(JobScreens.texts(root), shown);

        pause();
        Screens.find(row(Screens.find(root, "a soft round one")), "评分").performClick();
        server.Screens.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.rating_bar_2)).setRating(4);
        server.Screens.tapInDialog("确定");
        assertTrue(Screens.idleUntil(() -> standIn.records("replies").get(0).has("Score")));
        assertEquals(4, standIn.records("replies").get(0).get("Score").getAsInt());

        pause();
        row(swipeTo(detail, "buy my course")).findViewById(R.id.reply_more_button).performClick();
        View menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.idleUntil(() -> Screens.find(menu, "屏蔽") != null);
        tap(Screens.find(menu, "屏蔽"));
        server.Screens.tapInDialog("确定取消屏蔽吗？");
        assertTrue(Screens.idleUntil(() -> standIn.records("replies").get(1).has("IsMasked")));
        assertEquals(52, standIn.records("replies").get(1).get("ReplyId").getAsInt());
        assertTrue(Screens.idleUntil(() -> !JobScreens.texts(list).contains("buy my course")));
    }

    /**
     * D5, as a moderator: on an adopted topic, 重新采纳 undoes the adoption on the server and the
     * reply may be adopted again; masking the topic stores its new level, which the menu then says;
     * the homework's 点评 opens the grading dialog; 删除, on the phone's screen, deletes the topic.
     */
    @Test
    public void moderatorResetsTheAdoptionAndMasksTheTopic() throws Exception {
        ServerStandIn standIn = JobScreens.login("{\"users\":[{\"UserId\":5,\"CheckCode\":\"c5\",\"Nickname\":\"Mo\","
                + "\"PurviewData\":{\"Purviews\":[{\"PurviewId\":97},{\"PurviewId\":4}]}}],"
                + "\"topics\":[{\"TopicId\":41,\"UserId\":7,\"NickName\":\"Ann\",\"Nickname\":\"Ann\",\"Content\":\"which brush for skin?\",\"Publicity\":1,"
                + "\"Money\":10,\"HasAdopted\":true,\"HasAdoptPurv\":true,\"CommentCount\":1,\"TopicsDetailNum\":{\"LikeCount\":0},"
                + "\"TopicNewTask\":{\"EvaluationPur\":true}}],"
                + "\"replies\":[{\"ReplyId\":51,\"TopicId\":41,\"UserId\":8,\"Nickname\":\"Cy\",\"Content\":\"a soft round one\",\"Publicity\":1,\"IsAdopted\":true}]}");
        Activity detail = openTopic("  which brush for skin?");
        View root = detail.getWindow().getDecorView();
        RecyclerView list = detail.findViewById(R.id.community_detail_rcv);
        assertTrue(Screens.idleUntil(() -> list.getAdapter().getItemCount() > 3));
        assertTrue(Screens.find(row(swipeTo(detail, "a soft round one")), "采纳") == null);

        detail.findViewById(R.id.ib_element_2).performClick();
        View menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.idleUntil(() -> Screens.find(menu, "重新采纳（重新转账）") != null);
        // the moderator's 删除 shows on the phone's screen under both 重新采纳 rows
        assertTrue(JobScreens.texts(menu), Screens.findOnScreen(menu, "删除") != null);
        tap(Screens.find(menu, "重新采纳（重新转账）"));
        server.Screens.tapInDialog("确定");
        assertTrue(Screens.idleUntil(() -> !"true".equals(String.valueOf(standIn.records("replies").get(0).get("IsAdopted")))));
        boolean shown = Screens.idleUntil(() -> Screens.find(row(Screens.find(root, "a soft round one")), "采纳") != null);
        assertTrue(JobScreens.texts(root), shown);

        pause();
        detail.findViewById(R.id.ib_element_2).performClick();
        View again = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.idleUntil(() -> Screens.find(again, "内容质量太低") != null);
        tap(Screens.find(again, "内容质量太低"));
        View levels = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.idleUntil(() -> Screens.find(levels, "屏蔽") != null);
        tap(Screens.find(levels, "屏蔽"));
        assertTrue(Screens.idleUntil(() -> standIn.records("topics").get(0).get("Publicity").getAsInt() == 2));
        assertTrue(Screens.idleUntil(() -> Screens.find(again, "内容质量较低") != null || "内容质量较低".contentEquals(
                ((android.widget.TextView) again.findViewById(R.id.tvGoVerify)).getText())));

        // the homework's grading entry opens the grading dialog
        pause();
        tap(swipeTo(detail, "点评"));
        assertTrue(Screens.idleUntil(() -> Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "作业点评") != null));

        // 删除 deletes the topic
        pause();
        detail.findViewById(R.id.ib_element_2).performClick();
        View last = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(JobScreens.texts(last), Screens.idleUntil(() -> Screens.findOnScreen(last, "删除") != null));
        tap(Screens.findOnScreen(last, "删除"));
        server.Screens.tapInDialog("正在删除…");
        assertTrue(Screens.idleUntil(() -> standIn.records("topics").isEmpty()));
    }

    /**
     * D4 from a topic: the count over the replies offers 邀请回答; the invite list shows the users
     * the reader follows on the phone's screen, one is chosen and 确定 stores the invitation.
     */
    @Test
    public void readerInvitesAFollowedUserToAnswer() throws Exception {
        ServerStandIn server = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\"},"
                + "{\"UserId\":8,\"Nickname\":\"Cy\",\"HeadImageUrl\":\"" + JobScreens.picture() + "\"},{\"UserId\":6,\"Nickname\":\"Di\",\"HeadImageUrl\":\"" + JobScreens.picture() + "\"}],"
                + "\"follows\":[{\"UserId\":7,\"FocusUserId\":8},{\"UserId\":7,\"FocusUserId\":6}],\"files\":[" + JobScreens.PICTURE_FILE + "],"
                + "\"topics\":[{\"TopicId\":41,\"RecordId\":141,\"UserId\":9,\"NickName\":\"Bo\",\"Nickname\":\"Bo\",\"Content\":\"how to draw hands\",\"Publicity\":1,\"TopicsDetailNum\":{\"LikeCount\":0}}]}");
        Activity detail = openTopic("how to draw hands");
        View root = detail.getWindow().getDecorView();
        assertTrue(JobScreens.texts(root), Screens.idleUntil(() -> Screens.findOnScreen(root, "邀请回答") != null));
        tap(Screens.find(root, "邀请回答"));
        Activity invite = Robolectric.buildActivity(InviteAnswerActivity.class,
                Shadows.shadowOf(detail).getNextStartedActivity()).setup().get();
        View list = invite.getWindow().getDecorView();
        assertTrue(JobScreens.texts(list), Screens.idleUntil(() -> JobScreens.pictured(list, R.id.item_invite_answer_head_img)
                && Screens.findOnScreen(list, "Cy") != null && Screens.findOnScreen(list, "Di") != null));
        tap(Screens.find(list, "Cy"));
        Screens.find(list, "确定").performClick();
        assertTrue(Screens.idleUntil(() -> server.records("invitations").size() == 1));
        assertTrue(server.records("invitations").get(0).toString(), server.records("invitations").get(0).toString().contains("[8]"));
    }

    /** D2: a link in the topic's text is drawn in the link colour the rich text view gives it. */
    @Test
    public void linkInTheTopicShowsInItsColour() throws Exception {
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}],\"topics\":[{\"TopicId\":41,\"UserId\":9,"
                + "\"NickName\":\"Bo\",\"Nickname\":\"Bo\",\"Content\":\"see https://example.org/a\",\"Publicity\":1,\"TopicsDetailNum\":{\"LikeCount\":0}}]}");
        RecyclerView list = openTopic("see https://example.org/a").findViewById(R.id.community_detail_rcv);
        assertTrue(Screens.idleUntil(() -> Screens.find(list, "see https://example.org/a") != null));
        TextView content = (TextView) Screens.find(list, "see https://example.org/a");
        TextPaint paint = new TextPaint();
        paint.set(content.getPaint());
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableLinkSpan.class)[0].updateDrawState(paint);
        assertEquals(0xFF0FA8EB, paint.getColor());
    }

    /** Half a second between taps on one view, as the app's tap throttle wants. */
    private static void pause() throws InterruptedException {
        Thread.sleep(600);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
    }

    /** Taps the view as a finger does: the nearest view holding it that takes clicks gets the tap. */
    public static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The list row (a child of the topic's list) that holds the view. */
    private static View row(View view) {
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Swipes the topic's rows up from the top, as a user does, until the text shows; the view showing it, or null. */
    private static View swipeTo(Activity detail, String text) throws InterruptedException {
        return swipeTo((RecyclerView) detail.findViewById(R.id.community_detail_rcv), text);
    }

    private static View swipeTo(RecyclerView list, String text) throws InterruptedException {
        list.scrollToPosition(0);
        for (int i = 0; i < 100 && Screens.find(list, text) == null; i++) {
            list.scrollBy(0, 300);
            Screens.idleUntil(() -> true);
        }
        return Screens.find(list, text);
    }

    /** Main screen, community tab, the topic's text tapped: the topic's page as it opens. */
    public static Activity openTopic(String text) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.community_tab).performClick();
        View tab = main.getWindow().getDecorView();
        boolean listed = Screens.idleUntil(() -> Screens.find(tab, text) != null);
        assertTrue(JobScreens.texts(tab), listed);
        Thread.sleep(500);
        Screens.find(tab, text).performClick();
        return Robolectric.buildActivity(CommunityDetailActivity.class, Shadows.shadowOf(main).getNextStartedActivity())
                .setup().get();
    }
}
