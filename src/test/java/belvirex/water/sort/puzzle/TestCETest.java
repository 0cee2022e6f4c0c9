/*
 * Checks that TestCE.SetTestDev sets the global request configuration's test device ids to exactly
 * the given id.
 */
package belvirex.water.sort.puzzle;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TestCETest {
    @Test
    public void setTestDevMakesTheIdTheOnlyTestDevice() {
        TestCE.SetTestDev("first-device");
        assertEquals(List.of("first-device"), MobileAds.getRequestConfiguration().getTestDeviceIds());

        // A second call replaces the first id rather than adding to it.
        TestCE.SetTestDev("second-device");
        assertEquals(List.of("second-device"), MobileAds.getRequestConfiguration().getTestDeviceIds());
    }
}
