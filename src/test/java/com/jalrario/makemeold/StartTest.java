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
        assertTrue(device.launch() instanceof SplashActivity);
        device.settle(1000);
        assertTrue(device.current() instanceof SplashActivity);
        device.settle(1800);
        assertTrue(device.current() instanceof MenuActivity);
    }
}
