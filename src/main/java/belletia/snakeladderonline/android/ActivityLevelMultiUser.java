/*
 * Shows the five level tiles of the multi-player mode and draws each as locked or unlocked from
 * string flags kept in the MultiUserLevel shared preferences. Tapping an unlocked tile opens the
 * matching game activity. Level one is always open; a locked level leads to a dialog offering a
 * Facebook rewarded video, and completing that video writes the level's flag as 'true' and redraws
 * the tiles. The field currentLVLReward carries the chosen level from the dialog to the reward
 * callbacks, and isAwarded carries the outcome to the close callback, which then loads a fresh
 * video.
 */
package belletia.snakeladderonline.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import gun0912.tedadhelper.TedAdHelper;
import gun0912.tedadhelper.front.OnFrontAdListener;
import gun0912.tedadhelper.front.TedAdFront;

import util.Utils;

public class ActivityLevelMultiUser extends Activity implements View.OnClickListener, RewardedVideoAdListener {


    /**
     * Set from the 'MultiAnimation' intent extra. 'Yes' in any letter case hides the tiles and
     * reveals them one by one; any other value shows them at once.
     */
    private String StrMultiAnimation = "No";
    private RelativeLayout relativeLevelOne,relativeLevelTwo,relativeLevelThree,relativeLeveFour,relativeLevelFive;
    private TextView txtLevelOne,txtLevelTwo,txtLevelThree,txtLevelFour,txtLevelFive;
    private ImageView imgLevelOne,imgLevelTwo,imgLevelThree,imgLevelFour,imgLevelFive;
    private ImageView imgLogo;

    /**
     * Holds one string flag per lockable level, under the keys multilevel_two to multilevel_five,
     * each set to 'true' once unlocked; a missing key is read as 'false'.
     */
    private SharedPreferences prefMultiUserLevel;
    private SharedPreferences.Editor editorMultiUserLevel;




    private Animation fab_open;

    // reward video ADS
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Set from the front-ad helper's callback so onDestroy can release it; it stays null until
     * that callback runs.
     */
    InterstitialAd facebookFrontAD;



    /**
     * Level whose unlock video is playing. It is set in startVideoADS only when a video is
     * actually shown, and both reward callbacks read it.
     */
    private int currentLVLReward = 1;
    /**
     * True between onRewardedVideoCompleted and onRewardedVideoClosed, so the close toast can tell
     * a fully watched video from an early exit; it is reset after the toast.
     */
    private boolean isAwarded= false;
    /**
     * Gate for onClick: taps are ignored until it is true. That happens at once without the reveal
     * animation, and about 2000 ms after onCreate with it.
     */
    private boolean IsAllowForStartNewActivity= false;
    private boolean isFromSearch = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_level_multi_user);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        // The preferences and the view lookup must come before SetLevelLockUnlock and the listener
        // calls below, which use these fields directly.
        prefMultiUserLevel = this.getApplicationContext().getSharedPreferences("MultiUserLevel",MODE_PRIVATE );
        editorMultiUserLevel = prefMultiUserLevel.edit();
        FetchXmlID();

        TedAdHelper.setFacebookTestDeviceId("f4cf1b22a40d48de0d4014d05e02e3a7");
        TedAdHelper.setFacebookTestDeviceId("6160d13c60937da5eb769a83fe2a53ff");
        TedAdHelper.setAdmobTestDeviceId("BF96AFC394D56B288A0051A053C52F86");

        AdSettings.addTestDevice("bcb1a9f023f7335a617b89e209d0264f");
        AdSettings.addTestDevice("7d32e4512936995f7ace78ab98687128");


        // Requests the front ad with two ad unit ids from string resources. The listener only logs
        // under the tag 'tedtedted', except that it keeps the Facebook interstitial for onDestroy.
        TedAdFront.showFrontAD(this, this.getResources().getString(R.string.facebook_multi_user_full_ad),
                this.getResources().getString(R.string.ad_full_single_one),
                new Integer[]{1, 2},
                new OnFrontAdListener() {
                    @Override
                    public void onDismissed(int clientType) {
                        Log.e("tedtedted", clientType + "  dismiss");
                    }

                    @Override
                    public void onError(String errMsg) {
                        Log.e("tedtedted", errMsg + "  error");
                    }

                    @Override
                    public void onLoaded(int clientType) {
                        Log.e("tedtedted", clientType + "  loaded");
                    }

                    @Override
                    public void onAdClicked(int clientType) {
                        Log.e("tedtedted", clientType + "  adclick");
                    }

                    @Override
                    public void onFacebookAdCreated(InterstitialAd mfacebookFrontAD) {
                        Log.e("tedtedted", mfacebookFrontAD.getPlacementId() + "  fb load");
                        facebookFrontAD = mfacebookFrontAD;
                    }


                });



        //Get bundle extra from previous Activity
        try {
            Intent appLinkIntent = getIntent();
            String appLinkAction = appLinkIntent.getAction();
            // A VIEW action marks the launch as coming from a link and leaves StrMultiAnimation at
            // its default 'No', so the tiles appear without animation; otherwise the extras
            // decide.
            if (Intent.ACTION_VIEW.equals(appLinkAction)) {
                isFromSearch = true;
            } else {
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    StrMultiAnimation = extras.getString("MultiAnimation");
                }else{
                    StrMultiAnimation="No";
                }
            }
        }catch (Exception e){e.printStackTrace();isFromSearch = false;}
        //Get bundle extra from previous Activity

        loadRewardedVideoAd();

        // Tiles get their colours, lock icons and backgrounds before they can become visible.
        // loadRewardedVideoAd, just above, has already created the ad object that startVideoADS
        // uses without a null check.
        SetLevelLockUnlock();


        //OnClick Operation
        relativeLevelOne.setOnClickListener(this);
        relativeLevelTwo.setOnClickListener(this);
        relativeLevelThree.setOnClickListener(this);
        relativeLeveFour.setOnClickListener(this);
        relativeLevelFive.setOnClickListener(this);

        // With 'Yes', all five tiles start GONE and the tap gate stays closed until the last timed
        // reveal opens it; otherwise taps are allowed straight away.
        if(StrMultiAnimation.equalsIgnoreCase("Yes")) {
            relativeLevelOne.setVisibility(View.GONE);
            relativeLevelTwo.setVisibility(View.GONE);
            relativeLevelThree.setVisibility(View.GONE);
            relativeLeveFour.setVisibility(View.GONE);
            relativeLevelFive.setVisibility(View.GONE);
            AnimationOfAllViews();
        }else{
            IsAllowForStartNewActivity = true;
        }


    }

    // xml animation for layout
    private void AnimationOfAllViews() {
        // Each tile is posted to the main thread with its own delay (500, 800, 1200, 1600 and 2000
        // ms), so the tiles pop in one after another. Each run reloads fab_open because the same
        // field is reused for every tile.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
                relativeLevelOne.setVisibility(View.VISIBLE);
                relativeLevelOne.startAnimation(fab_open);
            }
        }, 500);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
                relativeLevelTwo.setVisibility(View.VISIBLE);
                relativeLevelTwo.startAnimation(fab_open);
            }
        }, 800);new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
                relativeLevelThree.setVisibility(View.VISIBLE);
                relativeLevelThree.startAnimation(fab_open);
            }
        }, 1200);new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
                relativeLeveFour.setVisibility(View.VISIBLE);
                relativeLeveFour.startAnimation(fab_open);
            }
        }, 1600);new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
                relativeLevelFive.setVisibility(View.VISIBLE);
                relativeLevelFive.startAnimation(fab_open);
                // Only the last reveal, at 2000 ms, opens the tap gate, so no level can be started
                // while tiles are still appearing.
                IsAllowForStartNewActivity = true;
            }
        }, 2000);



    }
    // xml animation for layout


    // set JAVA  method to unlock and lock level in main menu
    private void SetLevelLockUnlock() {

        //Level One
        txtLevelOne.setTextColor(Color.parseColor("#FFFFFF"));
        // Level one needs no flag and is always drawn enabled. Each later block reads its own key
        // and, when that level is locked, also greys every level above it, but a later block can
        // still repaint its own tile. Example: with two 'false' and three 'true', the level-two
        // block first greys three, then the level-three block draws it enabled again. This matches
        // onClick, which checks only each level's own key.
        imgLevelOne.setImageResource(R.drawable.img_un_locked);
        relativeLevelOne.setBackgroundResource(R.drawable.square_menu_enable);
        //Level One

        // Level Two
        if (prefMultiUserLevel.getString("multilevel_two", "false").equalsIgnoreCase("false")) {
            txtLevelTwo.setTextColor(Color.parseColor("#999999"));
            imgLevelTwo.setImageResource(R.drawable.img_locked);
            relativeLevelTwo.setBackgroundResource(R.drawable.square_menu_disable);
            // Level Three
            txtLevelThree.setTextColor(Color.parseColor("#999999"));
            imgLevelThree.setImageResource(R.drawable.img_locked);
            relativeLevelThree.setBackgroundResource(R.drawable.square_menu_disable);
            // Level Four
            txtLevelFour.setTextColor(Color.parseColor("#999999"));
            imgLevelFour.setImageResource(R.drawable.img_locked);
            relativeLeveFour.setBackgroundResource(R.drawable.square_menu_disable);
            // Level Five
            txtLevelFive.setTextColor(Color.parseColor("#999999"));
            imgLevelFive.setImageResource(R.drawable.img_locked);
            relativeLevelFive.setBackgroundResource(R.drawable.square_menu_disable);

        } else {
            txtLevelTwo.setTextColor(Color.parseColor("#FFFFFF"));
            imgLevelTwo.setImageResource(R.drawable.img_un_locked);
            relativeLevelTwo.setBackgroundResource(R.drawable.square_menu_enable);
        }
        // Level Two


        // Level Three
        if (prefMultiUserLevel.getString("multilevel_three", "false").equalsIgnoreCase("false")) {
            txtLevelThree.setTextColor(Color.parseColor("#999999"));
            imgLevelThree.setImageResource(R.drawable.img_locked);
            relativeLevelThree.setBackgroundResource(R.drawable.square_menu_disable);
            // Level Four
            txtLevelFour.setTextColor(Color.parseColor("#999999"));
            imgLevelFour.setImageResource(R.drawable.img_locked);
            relativeLeveFour.setBackgroundResource(R.drawable.square_menu_disable);
            // Level Five
            txtLevelFive.setTextColor(Color.parseColor("#999999"));
            imgLevelFive.setImageResource(R.drawable.img_locked);
            relativeLevelFive.setBackgroundResource(R.drawable.square_menu_disable);
        } else {
            txtLevelThree.setTextColor(Color.parseColor("#FFFFFF"));
            imgLevelThree.setImageResource(R.drawable.img_un_locked);
            relativeLevelThree.setBackgroundResource(R.drawable.square_menu_enable);
        }
        // Level Three




        // Level Four
        if (prefMultiUserLevel.getString("multilevel_four", "false").equalsIgnoreCase("false")) {
            txtLevelFour.setTextColor(Color.parseColor("#999999"));
            imgLevelFour.setImageResource(R.drawable.img_locked);
            relativeLeveFour.setBackgroundResource(R.drawable.square_menu_disable);
            // Level Five
            txtLevelFive.setTextColor(Color.parseColor("#999999"));
            imgLevelFive.setImageResource(R.drawable.img_locked);
            relativeLevelFive.setBackgroundResource(R.drawable.square_menu_disable);
        } else {
            txtLevelFour.setTextColor(Color.parseColor("#FFFFFF"));
            imgLevelFour.setImageResource(R.drawable.img_un_locked);
            relativeLeveFour.setBackgroundResource(R.drawable.square_menu_enable);
        }
        // Level Four



        // Level Five
        if(prefMultiUserLevel.getString("multilevel_five", "false").equalsIgnoreCase("false")){
            txtLevelFive.setTextColor(Color.parseColor("#999999"));
            imgLevelFive.setImageResource(R.drawable.img_locked);
            relativeLevelFive.setBackgroundResource(R.drawable.square_menu_disable);
        }else{
            txtLevelFive.setTextColor(Color.parseColor("#FFFFFF"));
            imgLevelFive.setImageResource(R.drawable.img_un_locked);
            relativeLevelFive.setBackgroundResource(R.drawable.square_menu_enable);
        }
        // Level Five
    }
    // set JAVA  method to unlock and lock level in main menu

    // Fetch ID
    private void FetchXmlID() {

        // Must run after setContentView, since every lookup reads the inflated layout;
        // SetLevelLockUnlock and the listener setup would hit null views otherwise.
        relativeLevelOne = findViewById(R.id.relativeLevelOne);
        relativeLevelTwo = findViewById(R.id.relativeLevelTwo);
        relativeLevelThree = findViewById(R.id.relativeLevelThree);
        relativeLeveFour = findViewById(R.id.relativeLeveFour);
        relativeLevelFive = findViewById(R.id.relativeLevelFive);

        txtLevelOne = findViewById(R.id.txtLevelOne);
        txtLevelTwo = findViewById(R.id.txtLevelTwo);
        txtLevelThree = findViewById(R.id.txtLevelThree);
        txtLevelFour = findViewById(R.id.txtLevelFour);
        txtLevelFive = findViewById(R.id.txtLevelFive);



        imgLevelOne = findViewById(R.id.imgLevelOne);
        imgLevelTwo = findViewById(R.id.imgLevelTwo);
        imgLevelThree = findViewById(R.id.imgLevelThree);
        imgLevelFour = findViewById(R.id.imgLevelFour);
        imgLogo = findViewById(R.id.imgLogo);
        imgLevelFive = findViewById(R.id.imgLevelFive);

    }
    // Fetch ID










    @Override
    protected void onDestroy() {
        // Release the interstitial only if one was created, and the rewarded video.
        if (facebookFrontAD != null) {
            facebookFrontAD.destroy();
        }
        if (rewardedVideoAd != null) rewardedVideoAd.destroy();


        super.onDestroy();
    }

    // OnClick Operation
    @Override
    public void onClick(View v) {
        // The network check comes first, so offline taps show a toast even while the reveal
        // animation still blocks them; online taps during the animation do nothing.
        if(Utils.isNetworkAvailable(this)) {
            if(IsAllowForStartNewActivity) {
                // Each unlocked tile starts its game and finishes this screen. A locked one, whose
                // flag is not 'true', opens the unlock dialog with its level number, which later
                // becomes currentLVLReward.
                switch (v.getId()) {
                    case R.id.relativeLevelOne:
                        startActivity(new Intent(ActivityLevelMultiUser.this, MultiUserGame.class));
                        finish();
                        break;
                    case R.id.relativeLevelTwo:
                        if (prefMultiUserLevel.getString("multilevel_two", "false").equalsIgnoreCase("true")) {
                            startActivity(new Intent(ActivityLevelMultiUser.this, MultiUserGameTwo.class));
                            finish();
                        } else {
                            openRewardUnlockVideo(2);
                        }
                        break;
                    case R.id.relativeLevelThree:
                        if (prefMultiUserLevel.getString("multilevel_three", "false").equalsIgnoreCase("true")) {
                            startActivity(new Intent(ActivityLevelMultiUser.this, MultiUserGameThree.class));
                            finish();
                        } else {
                            openRewardUnlockVideo(3);
                        }
                        break;
                    case R.id.relativeLeveFour:
                        if (prefMultiUserLevel.getString("multilevel_four", "false").equalsIgnoreCase("true")) {
                            startActivity(new Intent(ActivityLevelMultiUser.this, MultiUserGameFour.class));
                            finish();
                        } else {
                            openRewardUnlockVideo(4);
                        }
                        break;
                    case R.id.relativeLevelFive:
                        if (prefMultiUserLevel.getString("multilevel_five", "false").equalsIgnoreCase("true")) {
                            startActivity(new Intent(ActivityLevelMultiUser.this, MultiUserGameFive.class));
                            finish();
                        } else {
                            openRewardUnlockVideo(5);
                        }
                        break;

                }
            }
        }else{
            Utils.showToastShort("Please check your internet connection !",this);
        }
    }
    // OnClick Operation

    // open reward video unlock dialog
    private void openRewardUnlockVideo(final int level) {
        try {
            // The dialog is not cancelable, so back presses and outside taps do not close it; only
            // the two buttons dismiss it.
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_unlock_single_levels);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView txtMsg = dialog.findViewById(R.id.txtMsg);
            TextView btnCancel = dialog.findViewById(R.id.btnCancel);
            TextView btnOk = dialog.findViewById(R.id.btnOk);


            String firstPart = "You can Unlock ";
            String lastPart = " by Watching a small Video!";
            String LevelName = "";


            // Only levels 2 to 5 get a red level name; any other number leaves it empty. For level
            // 3 the message reads 'You can Unlock Level 3 by Watching a small Video!' with 'Level
            // 3' in red, followed by two line breaks and 'Click Unlock Now!'.
            if (level == 2) {
                LevelName = "<font color='#EE0000'>Level 2</font>";
            } else if (level == 3) {
                LevelName = "<font color='#EE0000'>Level 3</font>";
            } else if (level == 4) {
                LevelName = "<font color='#EE0000'>Level 4</font>";
            }else if (level == 5) {
                LevelName = "<font color='#EE0000'>Level 5</font>";
            }

            String msg = firstPart + LevelName + lastPart + "<br><br>Click Unlock Now!";

            txtMsg.setText(Html.fromHtml(msg));


            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The dialog is dismissed before the video starts. If the video has not loaded
                    // yet, startVideoADS shows nothing and the tap has no further effect.
                    startVideoADS(level);
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }catch (Exception e){e.printStackTrace();}
    }
    // open reward video unlock dialog

    // start reward video ADS
    private void startVideoADS(int level) {
        // currentLVLReward is updated only when a video is actually shown, so a tap while the
        // video is still loading leaves the previous level in place for the callbacks.
        if ( rewardedVideoAd.isAdLoaded()) {
            currentLVLReward = level;
            rewardedVideoAd.show();
        }
    }
    // start reward video ADS

    // load reward video when activity on created
    private void loadRewardedVideoAd() {
        // A new ad object replaces the destroyed previous one on each call, with this activity as
        // its listener. This method runs from onCreate and again after every close, so each unlock
        // attempt gets a freshly loaded video.
        if (rewardedVideoAd != null) rewardedVideoAd.destroy();
        rewardedVideoAd = new RewardedVideoAd(this, this.getResources().getString(R.string.facebook_reward_video_ad));
        rewardedVideoAd.setAdListener(this);
        rewardedVideoAd.loadAd();

    }
    // load reward video when activity on created


    @Override
    public void onPause() {
        super.onPause();
        // Applies the reverse of the entry transition pair used in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back always opens MainActivity explicitly and finishes this screen, rather than
        // returning to whatever launched it.
        startActivity(new Intent(ActivityLevelMultiUser.this,MainActivity.class));
        finish();
    }




    ////////////////////// facebook ads method

    @Override
    public void onRewardedVideoCompleted() {
        try {
            // Marks the reward before writing, so onRewardedVideoClosed shows the unlocked toast;
            // a failure below clears it again.
            isAwarded = true;

            // Maps the level to its preference key and stores 'true' with apply(), which updates
            // the in-memory values at once, so the SetLevelLockUnlock call below already sees the
            // new flag. Example: level 4 writes multilevel_four, and the level-four tile turns
            // white with the unlocked icon.
            if (currentLVLReward == 2) {
                editorMultiUserLevel.putString("multilevel_two", "true");
                editorMultiUserLevel.apply();
            } else if (currentLVLReward == 3) {
                editorMultiUserLevel.putString("multilevel_three", "true");
                editorMultiUserLevel.apply();
            } else if (currentLVLReward == 4) {
                editorMultiUserLevel.putString("multilevel_four", "true");
                editorMultiUserLevel.apply();
            } else if (currentLVLReward == 5) {
                editorMultiUserLevel.putString("multilevel_five", "true");
                editorMultiUserLevel.apply();
            } else {
                Utils.showToastShort("No Level unlocked ! Try again.", this);
            }

            SetLevelLockUnlock();
        } catch (Exception e) {
            isAwarded = false;
            e.printStackTrace();
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {


    }
    @Override
    public void onRewardedVideoClosed() {
        // Example: closing after completing the level 3 video shows 'Game Level 3 is Unlocked!';
        // closing early shows 'Please watch full video to Unlock Level 3'.
        if (isAwarded) {
            Utils.showToastShort("Game Level " + currentLVLReward + " is Unlocked!",this);
            isAwarded = false;
        }else{
            Utils.showToastShort("Please watch full video to Unlock Level " + currentLVLReward,this);

        }
        // A new video is created and loaded after every close, whether or not the reward was
        // earned, so the next unlock attempt has one ready.
        loadRewardedVideoAd();
    }
    /**
     * Load errors are not handled here; with no loaded video, startVideoADS simply shows nothing.
     */
    @Override
    public void onError(Ad ad, AdError adError) { }
    @Override
    public void onAdLoaded(Ad ad) {}
    @Override
    public void onAdClicked(Ad ad) { }
////////////////////// facebook ads method


}
