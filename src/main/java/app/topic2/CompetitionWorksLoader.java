/*
 * Loads selected competition works using a random seed. A load at ranking 0 draws a new seed, and
 * loads at other rankings reuse the seed last saved by commitSeed.
 */
package app.topic2;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import callback.ResponseCallback;

import java.util.Random;

import net.evmedor.retrofit.bean.req.GetCGCompetitionSelectWorksReq;

public class CompetitionWorksLoader extends BaseRetrofitPresenter {

    public CompetitionWorksLoader(Context context, LifecycleTransformer transformer) {
        super(context, transformer);
    }

    private final Random random = new Random();

    private int seed;
    private int lastSeed;

    public void loadSelectWorks(long ranking, ResponseCallback callback) {
        GetCGCompetitionSelectWorksReq req = new GetCGCompetitionSelectWorksReq();
        req.setRanking(ranking);
        if (ranking == 0) {
            // nextInt(Integer.MAX_VALUE) yields 0 to MAX_VALUE-1, so the seed is zero or negative;
            // for example, 42 becomes -42. The seed reaches lastSeed only through commitSeed,
            // which starts at 0.
            seed = -Math.abs(random.nextInt(Integer.MAX_VALUE));
            req.setSeed(seed);
        } else
            req.setSeed(lastSeed);

        dataSource.getCgCompetitionSelectWorks(req, callback, view);
    }

    public void commitSeed() {
        lastSeed = seed;
    }
}
