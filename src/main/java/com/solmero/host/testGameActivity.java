/*
 * Fullscreen, immersive test screen that shows one button per ad or link action in a grid. A tap
 * runs the matching MobAssist call, opens a web page, or launches another activity. setupViews
 * fills the items list, whose order is the button order, and the adapter reads that list for every
 * count, label and click, so items must exist before the adapter is attached. Building the screen
 * also shows the SDK version text and starts a banner through SDKAssist.
 */
package com.solmero.host;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.kuaiyouxi.gamepad.sdk.shell.assist.SDKAssist;
import com.solmero.R;

import java.util.ArrayList;
import java.util.List;

public class testGameActivity extends Activity {
    /**
     * Each value is an action id stored in a ListItem and matched by the click switch, so the
     * values used there must be distinct; a repeated value would not compile as a second case
     * label.
     */
    public static final int url1 = 0, url2 = -1;
    public static final int Splash = 1;
    public static final int TimingBanner = 2;
    public static final int TimingInsert = 3;

    public static final int SecondInsert = 4;
    public static final int HomeInsert = 5;
    public static final int ExitInsert = 6;
    public static final int OtherInsert = 7;
    public static final int DieInsert = 8;
    public static final int LevelEndInsert = 9;
    public static final int LoadingInert = 10;

    public static final int RewardVideo = 11;
    public static final int OtherRewardVideo = 12;
    public static final int DieRewardVideo = 13;
    public static final int LevelEndRewardVideo = 14;
    public static final int ChestRewardVideo = 15;
    public static final int WheelRewardVideo = 16;
    public static final int OfflineRewardVideo = 17;
    public static final int FullVideo = 18;
    public static final int OtherFullVideo = 19;

    public static final int OwnWebView = 291;
    public static final int OwnReward = 563;

    /**
     * Built in setupViews and read directly by ItemAdapter for its count, labels and click ids;
     * the adapter keeps no copy of it.
     */
    List<ListItem> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView; the framework throws if a
        // feature is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.test_game_activity);
        applyImmersiveMode();
        setupViews();

    }



    private void setupViews() {
        items = new ArrayList<ListItem>();
        // Buttons appear in insertion order, not id order: TimingBanner (2) and TimingInsert (3)
        // come near the end, after OtherFullVideo (19).
        items.add(new ListItem(Splash, "开屏"));

        items.add(new ListItem(SecondInsert, "二号插屏"));
        items.add(new ListItem(HomeInsert, "Home插屏"));
        items.add(new ListItem(ExitInsert, "退出插屏"));
        items.add(new ListItem(OtherInsert, "其他插屏"));
        items.add(new ListItem(DieInsert, "死亡插屏"));
        items.add(new ListItem(LevelEndInsert, "通关插屏"));
        items.add(new ListItem(LoadingInert, "切换插屏"));

        items.add(new ListItem(RewardVideo, "普通激励视频"));
        items.add(new ListItem(OtherRewardVideo, "其他激励视频"));
        items.add(new ListItem(DieRewardVideo, "死亡激励视频"));
        items.add(new ListItem(LevelEndRewardVideo, "关卡结束激励视频"));
        items.add(new ListItem(ChestRewardVideo, "宝箱激励视频"));
        items.add(new ListItem(WheelRewardVideo, "转盘激励视频"));
        items.add(new ListItem(OfflineRewardVideo, "离线激勵視頻"));

        items.add(new ListItem(FullVideo, "普通全屏視頻"));
        items.add(new ListItem(OtherFullVideo, "其他全屏視頻"));

        items.add(new ListItem(TimingBanner, "定時橫幅"));
        items.add(new ListItem(TimingInsert, "定時插屏"));
        items.add(new ListItem(url1, "外链白"));
        items.add(new ListItem(url2, "外链黑"));


        // ItemAdapter is an inner class reading the items field built just above, so attaching it
        // before that list exists would throw in getCount.
        GridView gridView = findViewById(R.id.grid_view);
        gridView.setAdapter(new ItemAdapter(this));
        TextView tv = findViewById(R.id.version_text);

        Log.e("Jies", "getSDKVersionInfo:" + MobAssist.getSDKVersionInfo());

        tv.setText(MobAssist.getSDKVersionInfo());
        // The banner is requested each time the activity is created, whether or not any button is
        // pressed.
        SDKAssist.showBanner();


    }

    protected void applyImmersiveMode() {
        // API 12 to 18 gets the value 8, which no public View flag names; API 19 and later hides
        // navigation and goes fullscreen, immersive-sticky.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(8);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Stored as the tag of each newly created Button so that getView can get it back from a
     * recycled view.
     */
    public class ButtonHolder {
        Button button;
    }

    public class ItemAdapter extends BaseAdapter {
        Context context;

        public ItemAdapter(Context context) {
            this.context = context;
        }

        public int getCount() {
            return items.size();
        }


        public Object getItem(int position) {
            return items.get(position);
        }


        /**
         * Uses the position as the id, so an item keeps its id only while the list order is
         * unchanged.
         */
        public long getItemId(int position) {
            return position;
        }

        /**
         * Recycles views with the holder pattern: a new Button is created and tagged only when
         * convertView is null; otherwise the Button comes from the tag. The click listener is
         * replaced on every bind, so a recycled button acts on the position it now shows.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ButtonHolder holder;
            if (convertView == null) {
                convertView = new Button(context);
                // FILL_PARENT, the older name for MATCH_PARENT, makes each button fill its grid
                // cell.
                convertView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.FILL_PARENT));
                holder = new ButtonHolder();
                holder.button = (Button) convertView;
                convertView.setTag(holder);
            } else {
                holder = (ButtonHolder) convertView.getTag();
            }

            // A null entry would leave a recycled button with its previous label and listener;
            // setupViews adds no null entries.
            if (items.get(position) != null) {
                holder.button.setText(items.get(position).label);
                holder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("Jies", "点击了:" + position + "\t" + items.get(position).getLabel());
                        // Dispatch is by the item's id, not its position, so reordering the list
                        // moves a button but does not change what it does. An id with no case does
                        // nothing.
                        switch (items.get(position).id) {
                            // url2 opens a web page in a browser activity.
                            case url2:
                                Uri uri = Uri.parse("https://www.google.com");
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        uri);
                                startActivity(intent);
                                break;
                            // url1 closes the other-insert ad rather than opening a link.
                            case url1:
                                MobAssist.CloseOtherInsert();
                                break;
                            case Splash:
                                // Starts SplashActivity in this package by class name, then
                                // finishes this screen. If the start throws, the exception is
                                // printed, finish is skipped, and this screen stays open.
                                try {
                                    Intent mIntent = new Intent();
                                    mIntent.setComponent(new ComponentName(getPackageName(), "com.solmero.SplashActivity"));
                                    startActivity(mIntent);
                                    testGameActivity.this.finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;


                            case TimingBanner:
                                MobAssist.showTimingBanner();
                                break;
                            case TimingInsert:
                                MobAssist.showTimingInsert();
                                break;

                            case SecondInsert:
                                MobAssist.showSecondInsert();
                                break;
                            case HomeInsert:
                                MobAssist.showHomeInsert();
                                break;
                            case ExitInsert:
                                MobAssist.showExitInsert();
                                break;
                            case OtherInsert:
                                MobAssist.showOtherInsert();
                                break;
                            case DieInsert:
                                MobAssist.showDieInsert(null);
                                break;
                            case LevelEndInsert:
                                MobAssist.showLevelEndInsert();
                                break;
                            case LoadingInert:
                                MobAssist.showLoadingInert(null);
                                break;

                            case RewardVideo:
                                MobAssist.showRewardVideo((Object) null);
                                break;
                            case OtherRewardVideo:
                                MobAssist.showOtherRewardVideo(null);
                                break;
                            case DieRewardVideo:
                                MobAssist.showDieRewardVideo(null);
                                break;
                            case LevelEndRewardVideo:
                                MobAssist.showLevelEndRewardVideo(null);
                                break;
                            case ChestRewardVideo:
                                MobAssist.showChestRewardVideo(null);
                                break;
                            case WheelRewardVideo:
                                MobAssist.showWheelRewardVideo(null);
                                break;
                            case OfflineRewardVideo:
                                MobAssist.showOfflineRewardVideo(null);
                                break;
                            case FullVideo:
                                MobAssist.showFullVideo(null);
                                break;
                            case OtherFullVideo:
                                MobAssist.showOtherFullVideo();
                                break;
                        }
                    }
                });
            }
            return convertView;
        }
    }


    /**
     * One grid entry: id selects the click action and label is the button text.
     */
    public class ListItem {
        int id;
        String label;

        public ListItem(int id, String label) {
            this.id = id;
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }
}
