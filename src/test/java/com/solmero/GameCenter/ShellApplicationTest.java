package com.solmero.GameCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = ShellApplication.class)
public class ShellApplicationTest {

    /**
     * A game built on the shell: the multidex application starts, then the ad SDK as for StandApp.
     */
    @Test
    public void shellApplicationStartsTheSdk() {
        // @Config uses ShellApplication in place of the manifest's application.
        assertTrue(RuntimeEnvironment.getApplication() instanceof ShellApplication);
        // The first SDKAssist log shows that init ran with the lulu app id.
        assertEquals("init lulu-app-id", ShadowLog.getLogsForTag("SDKAssist").get(0).msg);
    }
}
