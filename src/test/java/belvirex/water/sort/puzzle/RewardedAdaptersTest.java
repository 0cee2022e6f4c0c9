/*
 * Runs the two rewarded adapters, named by class, through initialize, loadRewardedAd and showAd,
 * with a MediationExample as host. The host receives the load result and, because its onSuccess
 * returns itself, the show events too, so one events list holds the whole sequence in order.
 * load() idles the main looper after each request. Some tests clear the events between phases so
 * each phase can be compared alone.
 */
package belvirex.water.sort.puzzle;

import static belvirex.water.sort.puzzle.MediationExample.configurations;
import static belvirex.water.sort.puzzle.MediationExample.idle;
import static belvirex.water.sort.puzzle.MediationExample.parameters;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** The two Ad Manager rewarded adapters, as the SDK drives them. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class RewardedAdaptersTest {
    private static final String ID = "/6499/example/rewarded";
    /**
     * The order a full show must report, from opening to closing, with a reward of amount 1 and
     * type "reward".
     */
    private static final List<String> SHOW = List.of("onAdOpened", "onVideoStart",
            "onUserEarnedReward: 1 reward", "onVideoComplete", "onAdClosed");

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> adapters() {
        return Arrays.asList(new Object[][] {
                {"LDAdmobCustomEventRewardedVideo_GAM5"}, {"LDAdmobCustomEventRewardedVideo_GAM6"}});
    }

    private final String name;
    private final MediationExample host = new MediationExample();
    private Activity activity;
    private Adapter adapter;

    public RewardedAdaptersTest(String name) {
        this.name = name;
    }

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter = (Adapter) MediationExample.create(name);
    }

    /**
     * Idles the main looper so a posted load result is recorded before the next step.
     */
    private void load(String unitId) {
        adapter.loadRewardedAd(new MediationRewardedAdConfiguration(activity, parameters(unitId)), host);
        idle();
    }

    private void show(Activity on) {
        ((MediationRewardedAd) adapter).showAd(on);
    }

    @Test
    public void loadsAndRelaysTheShowInOrder() {
        adapter.initialize(activity, host, configurations(AdFormat.REWARDED, ID));
        load(ID);
        show(activity);

        assertEquals("initialized", host.events.get(0));
        assertEquals("onSuccess: " + name, host.events.get(1));
        assertEquals(SHOW, host.events.subList(2, host.events.size()));
    }

    @Test
    public void initializeFailsWithoutAnActivityOrARewardedConfiguration() {
        // Passes the application context instead of an Activity, then a BANNER configuration; both
        // must fail initialization.
        adapter.initialize(activity.getApplicationContext(), host, configurations(AdFormat.REWARDED, ID));
        adapter.initialize(activity, host, configurations(AdFormat.BANNER, ID));

        assertEquals(2, host.events.size());
        assertTrue(host.events.stream().allMatch(event -> event.startsWith("initialization failed")));
    }

    @Test
    public void emptyOrMissingIdFailsAndAHeldAdIsReportedLoadedAgain() {
        load("");
        // The empty Bundle has no "parameter" key, so the id reads as null; no idle() follows, so
        // this failure must arrive during the call itself.
        adapter.loadRewardedAd(new MediationRewardedAdConfiguration(activity, new Bundle()), host);
        assertEquals(List.of("onFailure: invalid ad unit id: ", "onFailure: invalid ad unit id: null"), host.events);

        host.events.clear();
        // Two good loads in a row must both report onSuccess, even though the first ad was never
        // shown.
        load(ID);
        load(ID);
        assertEquals(List.of("onSuccess: " + name, "onSuccess: " + name), host.events);
    }

    @Test
    public void failedLoadReachesOnFailureAndTheNextLoadRequestsAgain() {
        // "bad" holds no '/', so this load fails, yet the next load must still make a request and
        // succeed.
        load("bad");
        load(ID);

        assertEquals(List.of("onFailure: invalid ad unit id: bad", "onSuccess: " + name), host.events);
    }

    @Test
    public void showWithoutALoadedAdReportsNothing() {
        // Without a load there is nothing to show, so showAd must report nothing, not even a
        // failed show.
        show(activity);

        assertTrue(host.events.isEmpty());
    }

    @Test
    public void failedShowIsReportedAndTheNextLoadRequestsANewAd() {
        load(ID);
        // A finishing Activity makes the show fail with the message asserted below.
        activity.finish();
        show(activity);
        assertEquals(List.of("onSuccess: " + name, "onAdFailedToShow: the activity is finishing"), host.events);

        host.events.clear();
        // This second show on the finished Activity must report nothing, so the failed show has
        // let go of the ad; a new load and a show on a fresh Activity then run the full sequence.
        show(activity);
        load(ID);
        show(Robolectric.buildActivity(Activity.class).setup().get());
        assertEquals(List.of("onSuccess: " + name), host.events.subList(0, 1));
        assertEquals(SHOW, host.events.subList(1, host.events.size()));
    }
}
