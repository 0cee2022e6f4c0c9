/*
 * Plays the Google Mobile Ads SDK's part: creates each adapter by its class name, initializes it,
 * loads and shows its ad, and prints every callback that comes back. Run it with
 * mvn -B test -Dtest=MediationExample (ids: -Dbanner.id, -Dgam.id, -Drewarded.id, -Dtest.device).
 * The tests use it as their host too: it records each callback in events.
 */
package belvirex.water.sort.puzzle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings({"rawtypes", "unchecked"})
public class MediationExample implements InitializationCompleteCallback, MediationAdLoadCallback,
        MediationBannerAdCallback, MediationRewardedAdCallback, CustomEventBannerListener {
    // Holds every callback as one string each, in arrival order; the tests compare this list.
    final List<String> events = new ArrayList<>();
    // Holds the last ad handed to onSuccess, and stays null until a load succeeds.
    Object loadedAd;
    // Holds the view from the last legacy onAdLoaded, and stays null until one arrives.
    View loadedView;

    @Test
    public void run() throws Exception {
        // Sends android.util.Log output to the console while running under Robolectric.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each id comes from a system property, with the given fallback when the property is
        // unset.
        String bannerId = System.getProperty("banner.id", "ca-app-pub-0000000000000000/0000000000");
        String gamId = System.getProperty("gam.id", "/6499/example/banner");
        String rewardedId = System.getProperty("rewarded.id", "/6499/example/rewarded");

        for (String name : new String[] {"LDAdmobCustomEventBanner_Admob", "LDAdmobCustomEventBanner_GAM",
                "LDAdmobCustomEventBanner_GAM1", "LDAdmobCustomEventBanner_GAM2"}) {
            Adapter adapter = (Adapter) create(name);
            // Only the adapter whose name ends in Admob gets the ca-app-pub id; the rest get the
            // Ad Manager id.
            String id = name.endsWith("Admob") ? bannerId : gamId;
            adapter.initialize(activity, this, configurations(AdFormat.BANNER, id));
            adapter.loadBannerAd(new MediationBannerAdConfiguration(activity, parameters(id)), this);
            // Runs the main looper so the posted load result reaches this host before onDestroy is
            // called.
            idle();
            // Adapter does not declare onDestroy, so it is looked up by reflection; if the method
            // is absent, NoSuchMethodException ends the run.
            adapter.getClass().getMethod("onDestroy").invoke(adapter);
            System.out.println("onDestroy");
        }

        for (String name : new String[] {"LDAdmobCustomEventRewardedVideo_GAM5", "LDAdmobCustomEventRewardedVideo_GAM6"}) {
            Adapter adapter = (Adapter) create(name);
            adapter.initialize(activity, this, configurations(AdFormat.REWARDED, rewardedId));
            adapter.loadRewardedAd(new MediationRewardedAdConfiguration(activity, parameters(rewardedId)), this);
            idle();
            System.out.println("showAd");
            ((MediationRewardedAd) adapter).showAd(activity);
        }

        CustomEventBanner banner = (CustomEventBanner) create("OldLDAdmobCustomEventBanner_GAM");
        // This legacy banner takes its id directly rather than through a parameters Bundle; the
        // null is the MediationAdRequest.
        banner.requestBannerAd(activity, this, bannerId, new AdSize(320, 50), null, new Bundle());
        idle();
        // Only onAdLoaded sets loadedView, so after a failed request the click is skipped.
        if (loadedView != null) {
            System.out.println("click");
            loadedView.performClick();
        }
        System.out.println("onPause, onResume");
        // Pause followed by resume closes the ad if the click opened it.
        banner.onPause();
        banner.onResume();
        banner.onDestroy();
        System.out.println("onDestroy");

        // Sets the device id, then prints the ids that the global request configuration holds
        // afterwards.
        TestCE.SetTestDev(System.getProperty("test.device", "TEST-DEVICE-ID"));
        System.out.println("test devices: " + MobileAds.getRequestConfiguration().getTestDeviceIds());
    }

    // Prefixes the package to the simple class name and calls the no-argument constructor; an
    // unknown name throws ClassNotFoundException.
    static Object create(String name) throws ReflectiveOperationException {
        System.out.println("== " + name);
        return Class.forName("belvirex.water.sort.puzzle." + name).getDeclaredConstructor().newInstance();
    }

    // Puts the unit id under the "parameter" key, which is where the adapters' ids are passed in
    // every call here.
    static Bundle parameters(String id) {
        Bundle parameters = new Bundle();
        parameters.putString("parameter", id);
        return parameters;
    }

    // Returns one configuration of the given format, carrying the same kind of parameters Bundle
    // as a load.
    static List<MediationConfiguration> configurations(AdFormat format, String id) {
        return Collections.singletonList(new MediationConfiguration(format, parameters(id)));
    }

    // Runs the tasks already due on the main looper; AdView posts its load result there, so loads
    // report only after this call.
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The banner view's class, size and the unit id that its ad shows. */
    static String describe(View view) {
        // Throws ClassCastException for a view that is not an AdView, and getChildAt(0) is null
        // until a load adds the child, so pass only loaded views.
        AdView adView = (AdView) view;
        return adView.getClass().getSimpleName() + " " + adView.getAdSize() + " dp, showing "
                + ((TextView) adView.getChildAt(0)).getText();
    }

    // Records before printing, so events keeps the order of the calls.
    private void on(String event) {
        events.add(event);
        System.out.println(event);
    }

    @Override
    public void onInitializationSucceeded() {
        on("initialized");
    }

    @Override
    public void onInitializationFailed(String error) {
        on("initialization failed: " + error);
    }

    @Override
    public Object onSuccess(Object ad) {
        // Kept so tests can check which object the adapter handed over; the banner test expects
        // the adapter itself.
        loadedAd = ad;
        // Logs the ad's simple class name, so the tests expect "onSuccess: " followed by the
        // adapter's class name.
        on("onSuccess: " + ad.getClass().getSimpleName());
        if (ad instanceof MediationBannerAd) {
            System.out.println("getView: " + describe(((MediationBannerAd) ad).getView()));
        }
        // Returning this makes the host the ad's callback as well, so later show events land in
        // the same events list.
        return this;
    }

    @Override
    public void onFailure(AdError adError) {
        on("onFailure: " + adError.getMessage());
    }

    @Override
    public void onAdOpened() {
        on("onAdOpened");
    }

    @Override
    public void onVideoStart() {
        on("onVideoStart");
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Records the amount, then the type, for example "onUserEarnedReward: 1 reward".
        on("onUserEarnedReward: " + rewardItem.getAmount() + " " + rewardItem.getType());
    }

    @Override
    public void onVideoComplete() {
        on("onVideoComplete");
    }

    @Override
    public void onAdClosed() {
        on("onAdClosed");
    }

    @Override
    public void onAdFailedToShow(AdError adError) {
        on("onAdFailedToShow: " + adError.getMessage());
    }

    @Override
    public void onAdLoaded(View view) {
        // Kept for the legacy test, which clicks the view and counts its children after destroy.
        loadedView = view;
        on("onAdLoaded");
        System.out.println("view: " + describe(view));
    }

    @Override
    public void onAdFailedToLoad(AdError adError) {
        on("onAdFailedToLoad: " + adError.getMessage());
    }

    @Override
    public void onAdClicked() {
        on("onAdClicked");
    }
}
