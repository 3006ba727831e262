/*
 * Launches the app and checks that the splash screen gives way to MenuActivity no sooner than 2000
 * ms.
 */
package com.jalrario.makemeold;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensMenuAfterItsWait() throws Exception {
        AppDriver device = new AppDriver(true);
        long start = System.currentTimeMillis();
        assertTrue(device.launch() instanceof SplashActivity);
        // Polls in 50 ms steps, capped at 10 s, so a stuck splash fails the test instead of
        // hanging it.
        while (!(device.current() instanceof MenuActivity) && System.currentTimeMillis() - start < 10000) {
            device.settle(50);
        }
        assertTrue(device.current() instanceof MenuActivity);
        assertTrue(System.currentTimeMillis() - start >= 2000);
    }
}
