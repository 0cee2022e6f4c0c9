/*
 * Runs each of four banner adapters, named by class, through the calls the ad SDK makes, with a
 * MediationExample as the host that records every callback as one string in its events list. Each
 * test builds an Activity and creates the adapter by reflection. It then loads through load(),
 * which runs the main looper so that results posted there arrive before the assertions. The
 * assertions compare the recorded events in order, the ad handed to onSuccess, and the AdView that
 * the adapter exposes through getView().
 */
package belvirex.water.sort.puzzle;

import static belvirex.water.sort.puzzle.MediationExample.configurations;
import static belvirex.water.sort.puzzle.MediationExample.idle;
import static belvirex.water.sort.puzzle.MediationExample.parameters;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** The AdMob banner adapter and the three Ad Manager ones, as the SDK drives them. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class BannerAdaptersTest {
    /**
     * The runner builds one instance per row, passing the adapter's class name and a unit id that
     * adapter accepts; {0} labels each run with the name. The Admob row uses an id starting with
     * ca-app-pub, and the three GAM rows share an id starting with '/'.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> adapters() {
        return Arrays.asList(new Object[][] {
                {"LDAdmobCustomEventBanner_Admob", "ca-app-pub-1234/5678"},
                {"LDAdmobCustomEventBanner_GAM", "/6499/example/banner"},
                {"LDAdmobCustomEventBanner_GAM1", "/6499/example/banner"},
                {"LDAdmobCustomEventBanner_GAM2", "/6499/example/banner"}});
    }

    private final String name;
    private final String id;
    /**
     * JUnit builds a new instance for each test, so every test starts with an empty events list.
     */
    private final MediationExample host = new MediationExample();
    private Activity activity;
    private Adapter adapter;

    public BannerAdaptersTest(String name, String id) {
        this.name = name;
        this.id = id;
    }

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter = (Adapter) MediationExample.create(name);
    }

    /**
     * Wraps the id under the "parameter" key, then idles the main looper because AdView posts its
     * load result there; without idle() that result would not yet be recorded.
     */
    private void load(String unitId) {
        adapter.loadBannerAd(new MediationBannerAdConfiguration(activity, parameters(unitId)), host);
        idle();
    }

    /**
     * Casts without a check: it returns null when the adapter holds no view, and throws
     * ClassCastException if the view is not an AdView.
     */
    private AdView view() {
        return (AdView) ((MediationBannerAd) adapter).getView();
    }

    /**
     * Reads the unit id that a loaded AdView shows in its first child, a TextView.
     */
    private static String shown(AdView view) {
        return ((TextView) view.getChildAt(0)).getText().toString();
    }

    @Test
    public void loadsAnAnchoredBannerAndHandsBackItsView() {
        adapter.initialize(activity, host, configurations(AdFormat.BANNER, id));
        load(id);

        assertEquals(List.of("initialized", "onSuccess: " + name), host.events);
        assertSame(adapter, host.loadedAd);
        assertEquals(id, shown(view()));
        // The anchored width is the screen width in dp, truncated: for example, 1080 pixels at
        // density 2.625 gives 411.43, so 411.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        assertEquals((int) (metrics.widthPixels / metrics.density), view().getAdSize().getWidth());
    }

    @Test
    public void initializeFailsWithoutAnActivityOrABannerConfiguration() {
        // The first call passes the application context instead of an Activity, and the second
        // passes a REWARDED configuration; each must end in onInitializationFailed, whatever its
        // message.
        adapter.initialize(activity.getApplicationContext(), host, configurations(AdFormat.BANNER, id));
        adapter.initialize(activity, host, configurations(AdFormat.REWARDED, id));

        assertEquals(2, host.events.size());
        assertTrue(host.events.stream().allMatch(event -> event.startsWith("initialization failed")));
    }

    @Test
    public void emptyOrMissingIdFailsTheLoad() {
        load("");
        // No idle() follows this call, so its failure is expected during the call itself; an empty
        // Bundle has no "parameter" key, hence the null in the message.
        adapter.loadBannerAd(new MediationBannerAdConfiguration(activity, new Bundle()), host);

        assertEquals(List.of("onFailure: invalid ad unit id: ", "onFailure: invalid ad unit id: null"), host.events);
        assertNull(view());
    }

    @Test
    public void onlyTheAdmobAdapterFailsAnIdWithoutCaAppPub() {
        // This id holds a '/' but lacks the ca-app-pub prefix, so the Admob adapter must refuse it
        // while the others load it.
        load("/6499/example/banner");

        if (name.endsWith("Admob")) {
            assertEquals(List.of("onFailure: invalid ad unit id: /6499/example/banner"), host.events);
            assertNull(view());
        } else {
            assertEquals(List.of("onSuccess: " + name), host.events);
        }
    }

    @Test
    public void failedLoadReachesOnFailure() {
        // Swapping every '/' for '-' makes the id fail AdView's load check: for example,
        // "/6499/example/banner" becomes "-6499-example-banner", and "ca-app-pub-1234/5678"
        // becomes "ca-app-pub-1234-5678".
        String bad = id.replace('/', '-');
        load(bad);

        assertEquals(List.of("onFailure: invalid ad unit id: " + bad), host.events);
    }

    @Test
    public void viewIsReusedWithItsFirstIdUntilDestroyed() throws Exception {
        load(id);
        AdView first = view();
        // A second load keeps the first view and the text from the first id, so the new id is not
        // shown.
        load(id + "2");
        assertSame(first, view());
        assertEquals(id, shown(first));

        // Adapter does not declare onDestroy, so it is found and called by reflection; afterwards
        // getView() is null, and the next load builds a new view that shows the new id.
        adapter.getClass().getMethod("onDestroy").invoke(adapter);
        assertNull(view());
        load(id + "2");
        assertNotSame(first, view());
        assertEquals(id + "2", shown(view()));
    }
}
