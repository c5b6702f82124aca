/*
 * Plays whole won rounds through AppDriver and counts interstitial shows in the static pl.shows.
 * It expects some rounds, but not all, to show one, and expects the AdManager's remote to have
 * been shown on the app's own activity. It also checks that ll returns the remote's AdResponse
 * through getResponseInfo. Finally, a remote whose two methods throw RemoteException must produce
 * two log entries under mf0.TAG, no exception and no recorded show.
 */
package com.zenvario.sedma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.ll;
import com.google.android.gms.internal.ads.mf0;
import com.google.android.gms.internal.ads.ml;
import com.google.android.gms.internal.ads.pl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

import adclient.AdResponse;
import app.cards.GameController;
import cards.AdManager;

/** The interstitial after rounds, ll's response info, and a failing remote. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    static class FailingRemote extends pl {
        @Override public AdResponse e() throws RemoteException { throw new RemoteException("down"); }

        @Override public void m4(IObjectWrapper activity, ml callback) throws RemoteException {
            throw new RemoteException("down");
        }
    }

    @Before
    public void noShows() {
        // The show count is static, so it is reset before each test; otherwise shows from an
        // earlier test would count here.
        pl.shows = 0;
    }

    @Test
    public void someRoundsShowTheInterstitialOnTheActivity() throws Exception {
        AppDriver app = new AppDriver();
        // The loop ends once shows lies strictly between 0 and rounds, meaning at least one round
        // showed and one did not. At about one show in five, both outcomes almost surely occur
        // well before the 80-round cap.
        int rounds = 0;
        // until one round has shown it and another has not (bounded: a show is about 1 round in 5)
        while (rounds < 80 && (pl.shows == 0 || pl.shows == rounds)) {
            rounds++;
            // Switching to 2 players and back restores the stored round, which the player then wins.
            LeaderboardTest.storeFinishedRound();
            app.activity.game.choose(0);
            app.activity.game.choose(1);
            LeaderboardTest.playToWin(app);
        }
        // A won round shows it with chance 0.44 / 3^0.7 (ads_ratio 3), about 1 in 5.
        assertTrue("shows: " + pl.shows, pl.shows > 0 && pl.shows < rounds);
        // The AdManager sits in a private field of GameController, so reflection is the only way
        // to reach its remote.
        Field ads = GameController.class.getDeclaredField("ads");
        ads.setAccessible(true);
        assertSame(app.activity, ((AdManager) ads.get(app.activity.game)).remote.shownOn);
    }

    @Test
    public void responseInfoWrapsTheRemoteResponse() {
        final AdResponse response = new AdResponse();
        ll ad = new ll(new pl() {
            @Override public AdResponse e() { return response; }
        }, "unit");
        assertSame(response, ad.getResponseInfo().response);
    }

    @Test
    public void failingRemoteIsLoggedNotThrown() {
        AdManager ads = new AdManager(Robolectric.buildActivity(Activity.class).get(), 3, "unit", null);
        ads.remote = new FailingRemote();
        ads.showInterstitial();
        assertNull(new ll(ads.remote, "unit").getResponseInfo());
        // Two entries, one for each failing remote call made above, each carrying the
        // RemoteException instead of letting it propagate.
        assertEquals(2, ShadowLog.getLogsForTag(mf0.TAG).size());
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(mf0.TAG)) {
            assertEquals("#007 Could not call remote method.", item.msg);
            assertTrue(item.throwable instanceof RemoteException);
        }
        assertEquals(0, pl.shows);
    }
}
