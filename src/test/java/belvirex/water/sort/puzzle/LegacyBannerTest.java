/*
 * Drives the OldLDAdmobCustomEventBanner_GAM custom-event banner through requestBannerAd and then
 * its pause, resume and destroy calls, with a MediationExample as the listener that records each
 * event. Every request asks for a 320x50 size and then idles the main looper, where AdView posts
 * its load result, before any event is checked.
 */
package belvirex.water.sort.puzzle;

import static belvirex.water.sort.puzzle.MediationExample.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** OldLDAdmobCustomEventBanner_GAM, as the SDK drives a legacy custom-event banner. */
@RunWith(RobolectricTestRunner.class)
public class LegacyBannerTest {
    private static final String ID = "ca-app-pub-1234/5678";
    private final MediationExample host = new MediationExample();
    private Activity activity;
    private CustomEventBanner banner;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        banner = (CustomEventBanner) MediationExample.create("OldLDAdmobCustomEventBanner_GAM");
    }

    private void request(String id) {
        // The null is the MediationAdRequest and the empty Bundle the extras; only the id varies
        // between tests.
        banner.requestBannerAd(activity, host, id, new AdSize(320, 50), null, new Bundle());
        idle();
    }

    @Test
    public void relaysLoadClickAndCloseAndReachesTheView() {
        request(ID);
        assertEquals(List.of("onAdLoaded"), host.events);
        // describe() ends with the size and the shown text, here "320x50 dp, showing
        // ca-app-pub-1234/5678".
        assertTrue(MediationExample.describe(host.loadedView).endsWith("320x50 dp, showing " + ID));

        // On a loaded AdView, a click reports clicked and then opened. The pause and resume that
        // follow report closed, because resume closes an opened ad only after a pause.
        host.loadedView.performClick();
        banner.onPause();
        banner.onResume();
        assertEquals(List.of("onAdLoaded", "onAdClicked", "onAdOpened", "onAdClosed"), host.events);

        banner.onDestroy();
        // Destroy empties the view that the host still holds from onAdLoaded.
        assertEquals(0, ((ViewGroup) host.loadedView).getChildCount());
    }

    @Test
    public void failsAnEmptyIdOrOneWithoutCaAppPub() {
        request("");
        request("/6499/example/banner");

        assertEquals(List.of("onAdFailedToLoad: invalid ad unit id: ",
                "onAdFailedToLoad: invalid ad unit id: /6499/example/banner"), host.events);
        assertNull(host.loadedView);
    }

    @Test
    public void failedLoadReachesOnAdFailedToLoad() {
        // The id has the ca-app-pub prefix but no '/', which AdView's load requires.
        request("ca-app-pub-bad");

        assertEquals(List.of("onAdFailedToLoad: invalid ad unit id: ca-app-pub-bad"), host.events);
    }

    @Test
    public void pauseAndResumeWithoutAViewDoNothing() {
        // Pause and resume before any request, and again after destroy, must report nothing.
        banner.onPause();
        banner.onResume();
        request(ID);
        banner.onDestroy();
        banner.onPause();
        banner.onResume();

        assertEquals(List.of("onAdLoaded"), host.events);
    }
}
