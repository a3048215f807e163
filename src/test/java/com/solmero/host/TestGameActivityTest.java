/*
 * Checks testGameActivity under Robolectric using only its views, log output and started intents.
 * The activity is built and set up. The test then reads the version text and the SDKAssist log,
 * and clicks every grid button but the first. It compares the MobAssist log lines with the
 * expected calls in click order and checks the one browse intent. The first button is clicked last
 * because it starts another activity and finishes this one.
 */
package com.solmero.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TestGameActivityTest {
    /**
     * Expected labels in adapter order: each index is the grid position its button must have, and
     * the size is the expected adapter count.
     */
    private static final List<String> LABELS = Arrays.asList("开屏", "二号插屏", "Home插屏", "退出插屏", "其他插屏",
            "死亡插屏", "通关插屏", "切换插屏", "普通激励视频", "其他激励视频", "死亡激励视频", "关卡结束激励视频", "宝箱激励视频",
            "转盘激励视频", "离线激勵視頻", "普通全屏視頻", "其他全屏視頻", "定時橫幅", "定時插屏", "外链白", "外链黑");

    /**
     * The screen shows the SDK version, asks for the banner and lists a button per placement, each
     * doing its case.
     */
    @Test
    public void screenListsButtonsAndEachDoesItsCase() {
        testGameActivity activity = Robolectric.buildActivity(testGameActivity.class).setup().get();
        // setup() runs the lifecycle through resume, so the fullscreen flag has to be set by then.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        TextView tv = activity.findViewById(com.solmero.R.id.version_text);
        assertEquals(MobAssist.getSDKVersionInfo(), tv.getText().toString());
        // The banner request must be the second SDKAssist entry, after the stub's init line. Its
        // id is the one that init stored.
        assertEquals("showBanner lulu-app-id", ShadowLog.getLogsForTag("SDKAssist").get(1).msg);

        GridView grid = activity.findViewById(com.solmero.R.id.grid_view);
        ListAdapter adapter = grid.getAdapter();
        assertEquals(LABELS.size(), adapter.getCount());
        // Starts at 1 so the splash button, which finishes the activity, is clicked only after the
        // other buttons are checked.
        for (int i = 1; i < adapter.getCount(); i++) {
            Button button = (Button) adapter.getView(i, null, grid);
            assertEquals(LABELS.get(i), button.getText().toString());
            button.performClick();
        }
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobAssist")) {
            calls.add(item.msg);
        }
        // Twenty buttons are clicked but nineteen lines are expected, so exactly one of them logs
        // nothing and must start the browse intent checked next.
        assertEquals(Arrays.asList("showSecondInsert", "showHomeInsert", "showExitInsert", "showOtherInsert",
                "showDieInsert", "showLevelEndInsert", "showLoadingInert", "showRewardVideo", "showOtherRewardVideo",
                "showDieRewardVideo", "showLevelEndRewardVideo", "showChestRewardVideo", "showWheelRewardVideo",
                "showOfflineRewardVideo", "showFullVideo", "showOtherFullVideo", "showTimingBanner", "showTimingInsert",
                "CloseOtherInsert"), calls);
        // getNextStartedActivity takes intents oldest first, so this must be the browse intent and
        // the splash intent is read later.
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("https://www.google.com", browse.getDataString());
        assertFalse(activity.isFinishing());

        Button splash = (Button) adapter.getView(0, null, grid);
        assertEquals(LABELS.get(0), splash.getText().toString());
        splash.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.solmero.SplashActivity", next.getComponent().getClassName());
        // The target must resolve, so the splash activity has to be declared in the manifest the
        // test runs with.
        assertNotNull(activity.getPackageManager().resolveActivity(next, 0));
        assertTrue(activity.isFinishing());
    }
}
