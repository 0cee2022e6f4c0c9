package belvirex.water.sort.puzzle;

import static belvirex.water.sort.puzzle.MediationExample.configurations;
import static belvirex.water.sort.puzzle.MediationExample.idle;
import static belvirex.water.sort.puzzle.MediationExample.parameters;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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
        adapter.initialize(activity.getApplicationContext(), host, configurations(AdFormat.REWARDED, ID));
        adapter.initialize(activity, host, configurations(AdFormat.BANNER, ID));

        assertEquals(2, host.events.size());
        assertTrue(host.events.stream().allMatch(event -> event.startsWith("initialization failed")));
    }

    @Test
    public void emptyIdOrAHeldAdSendsNoRequest() {
        load("");
        assertTrue(host.events.isEmpty());

        load(ID);
        load(ID);
        assertEquals(List.of("onSuccess: " + name), host.events);
    }

    @Test
    public void failedLoadReachesOnFailureAndTheNextLoadRequestsAgain() {
        load("bad");
        load(ID);

        assertEquals(List.of("onFailure: invalid ad unit id: bad", "onSuccess: " + name), host.events);
    }

    @Test
    public void showWithoutALoadedAdReportsNothing() {
        show(activity);

        assertTrue(host.events.isEmpty());
    }

    @Test
    public void failedShowClosesAndKeepsTheAdUntilItIsDismissed() {
        load(ID);
        activity.finish();
        show(activity);
        assertEquals(List.of("onSuccess: " + name, "onAdClosed"), host.events);

        host.events.clear();
        show(Robolectric.buildActivity(Activity.class).setup().get());
        load(ID);
        assertEquals(SHOW, host.events.subList(0, SHOW.size()));
        assertEquals(List.of("onSuccess: " + name), host.events.subList(SHOW.size(), host.events.size()));
    }
}
