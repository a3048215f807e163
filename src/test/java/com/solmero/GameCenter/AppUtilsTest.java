/*
 * Checks that each of the four AppUtils getters returns the value set in the test build's
 * manifest, read through the application context. The getters can throw, so the test declares
 * throws Exception.
 */
package com.solmero.GameCenter;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void luluGettersReadTheManifest() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppUtils utils = AppUtils.getInstance();
        assertEquals("lulu-app-id", utils.getLuluAppId(context));
        assertEquals("lulu-app-key", utils.getLuluAppKey(context));
        assertEquals("lulu-app-secret", utils.getLuluAppSecret(context));
        assertEquals("lulu-app-private", utils.getLuluAppPrivate(context));
    }
}
