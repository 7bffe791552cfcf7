package app.ranking;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.trello.rxlifecycle2.RxLifecycle;
import io.reactivex.subjects.PublishSubject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import json.JsonUtils;
import net.evmedor.retrofit.bean.res.InviteRankInfo;
import server.Replies;
import server.ServerStandIn;

/**
 * B5, the monthly invitation earnings ranking: the lines come highest earner first, and the
 * signed-in user's own line carries the place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RankingServiceTest {

    @Test
    public void rankingListsTopEarnersAndTheUsersOwnPlace() throws Exception {
        ServerStandIn.start("{\"inviteRanks\":[{\"UserId\":1,\"UserName\":\"a\",\"MonthEarningsStudyMoney\":30},"
                + "{\"UserId\":2,\"UserName\":\"b\",\"MonthEarningsStudyMoney\":80},"
                + "{\"UserId\":7,\"UserName\":\"me\",\"MonthEarningsStudyMoney\":50}]}");
        Replies.signIn(7);
        RankingService service = new RankingService(RuntimeEnvironment.getApplication(), RxLifecycle.bind(PublishSubject.create()));

        InviteRankInfo info = JsonUtils.fromJson(Replies.await(service::loadRanking).getData(), InviteRankInfo.class);
        assertEquals(3, info.getList().size());
        assertEquals("b", info.getList().get(0).getUserName());
        assertEquals(2, info.getCurUserRank().getRankId());
        assertEquals(50, info.getCurUserRank().getMonthEarnings());
    }
}
