/*
 * Checks app start in two steps. The application Robolectric builds from the manifest must be
 * StandApp and must have logged the SDK init with the app id. SplashActivity must then start
 * testGameActivity and be finishing.
 */
package com.solmero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.solmero.host.testGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * The manifest's application starts the ad SDK with its lulu values, and the launcher opens
     * the test screen.
     */
    @Test
    public void appStartsAndLauncherOpensTestScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof StandApp);
        // The first SDKAssist log line is "init " followed by the app id, which shows that the
        // manifest value reached SDKAssist.init.
        assertEquals("init lulu-app-id", ShadowLog.getLogsForTag("SDKAssist").get(0).msg);

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(testGameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
