/*
 * Makes the given device id the Mobile Ads SDK's only test device by building and applying a
 * RequestConfiguration, then logs the id.
 */
package belvirex.water.sort.puzzle;

import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Arrays;
import java.util.List;

public class TestCE {
    public static void SetTestDev(String devId){
        // Each call replaces the global configuration with a list of just this one id.
        List<String> testDeviceIds =  Arrays.asList(devId);
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        Log.i("BSVP SetTestDev", "devId:" + devId);
    }
}
