/*
 * Runs a two-player snakes-and-ladders match on one device, where both players tap the same dice
 * view in turn. onClick rolls through SetAnimANDNewIMG, and 3000 ms later ImgTransferPosition
 * walks that player's ball one cell at a time with AnimateBall, applies any ladder or snake and
 * hands the turn over. The Your_* and System_* position fields, the turn flags and
 * ISBallRunningState are shared by these steps and by the menu, save and resume dialogs, which
 * keep positions in the "userscoremultiple" preferences. Player names live in the "usermultiple"
 * preferences and are asked for when either is missing. Reaching cell 100 opens a result dialog
 * that marks the next level unlocked under nextLevelKey and offers Finish, Play again or Next
 * level, the last possibly behind an interstitial ad.
 */
package belletia.snakeladderonline.android;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import gun0912.tedadhelper.TedAdHelper;
import gun0912.tedadhelper.banner.OnBannerAdListener;
import gun0912.tedadhelper.banner.TedAdBanner;

import java.io.InputStream;
import java.util.Random;

import util.Utils;

public class MultiUserGame extends Activity implements View.OnClickListener{

    /**
     * Views from activity_multi_user. imgBall_1 is player one's token and imgBall_2 is player
     * two's, both moved by AnimateBall. imgTurn1 and imgTurn2 show whose turn it is by swapping
     * the image_ok and image_cancle drawables.
     */
    private ImageView imgDice,imgBall_1,imgBall_2,imgTurn1,imgTurn2,imgMore,Imgbottombg,imgBoard;
    /**
     * Name labels for player one and player two, filled from the saved names and updated when the
     * name dialog saves.
     */
    private TextView texUserName,texSystemName;

    /**
     * Start cells of the seven ladders and four snakes, filled by SetArrySnakeLeader. The cells
     * they lead to are written out separately in ImgTransferPosition, so moving a ladder or snake
     * means changing both places.
     */
    private int [] arr_Ladder=new int[7];
    private int[] arr_Snake=new int[4];

    /**
     * Board cells of the two tokens, 1 to 100; the Your_* pair is player one (imgBall_1) and the
     * System_* pair player two (imgBall_2). *_Past_POS is where the step-by-step walk starts and
     * *_Currrent_POS where it ends, and the two are set equal once a move settles.
     */
    private int Your_Currrent_POS=1,Your_Past_POS=1,System_Currrent_POS=1,System_Past_POS=1;
    /**
     * Keeps the walking runnable in ImgTransferPosition rescheduling itself; it is cleared on the
     * tick that finds the target reached.
     */
    private  boolean IsRuuningHand=false;
    /**
     * Decide whose tap on the dice is accepted. onCreate lets player one go first, each move's end
     * sets the other player's flag, and the roll clears the mover's flag so further taps during a
     * move do nothing.
     */
    private boolean IsYourTurn=false,IsSyasemTurn=false;
    /**
     * Pulse animation started on the indicator of the player whose turn begins.
     */
    private Animation AnimTRueImg;
    private  LinearLayout linearBootomLayout;
    private  AlertDialog menuDialog;
    private  TextView txtSoundOnOff;
    private SharedPreferences pref;
    private String StrUserName_1,StrUserName_2;
    /**
     * Set when the landing cell was a ladder or snake, so the turn handover waits 1500 ms, the
     * length of the slide animation. It is reset before each move and after it is read.
     */
    private  boolean GoSnakLeader=false;
    /**
     * Checked by every Sound* method before playing; toggled from the fourth menu item.
     */
    private boolean SoundIsON=true;
    /**
     * Gate for the dice. It is cleared when a roll starts and set again by every AnimateBall call,
     * including the walk's first step.
     */
    private boolean ISBallRunningState=true;
    /**
     * Last rolled face, 1 to 6. It is a field because the delayed runnable in SetAnimANDNewIMG
     * reads it 3000 ms later to pick the dice image.
     */
    private int Randvalue;
    /**
     * Counts the rolls taken from the fixed sequence in SetAnimANDNewIMG.
     */
    private int Kalpesh=0;
    /**
     * Preferences "MultiUserLevel", where CreateWinningDialog writes nextLevelKey as "true". The
     * editor is created at the end of onCreate and is only used once a game ends.
     */
    private SharedPreferences prefMultiUserLevel;
    private SharedPreferences.Editor editorMultiUserLevel;
    private boolean isBack=false;
    /**
     * Banner view handed over by the ad helper once it is created, kept so onDestroy can destroy
     * it; stays null if no banner view is created.
     */
    AdView facebookBanner;
    FrameLayout bannerContainer;


    /**
     * Full-screen ad offered on Next level. It is loaded in onCreate, and its dismissal listener
     * opens the next screen, so Next level navigates directly only when no ad is loaded.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * What changes with the level: the preference key that reaching 100 sets, and the screen that
     * Next level opens.
     */
    private final String nextLevelKey;
    private final Class<? extends Activity> nextLevel;

    /**
     * Default level: reaching 100 unlocks "multilevel_two", and Next level opens MultiUserGameTwo.
     */
    public MultiUserGame() {
        this("multilevel_two", MultiUserGameTwo.class);
    }

    /**
     * For subclasses that reuse this game for another level with their own unlock key and next
     * screen. Play again restarts getClass(), so a subclass restarts itself.
     */
    protected MultiUserGame(String nextLevelKey, Class<? extends Activity> nextLevel) {
        this.nextLevelKey = nextLevelKey;
        this.nextLevel = nextLevel;
    }

    /**
     * Sets up the board, ads and listeners, then reads the saved names and asks for them if either
     * is missing, and offers to resume a saved game. The name dialog and the resume dialog can
     * both open on the same start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_multi_user);
        // Player one moves first.
        IsYourTurn=true;

        FetchXmlID();
        imgDice.setOnClickListener(this);
        imgMore.setOnClickListener(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Registers test devices with the ad libraries so that ads served to those devices are
        // test ads.
        TedAdHelper.setFacebookTestDeviceId("f4cf1b22a40d48de0d4014d05e02e3a7");
        TedAdHelper.setFacebookTestDeviceId("6160d13c60937da5eb769a83fe2a53ff");
        TedAdHelper.setAdmobTestDeviceId("BF96AFC394D56B288A0051A053C52F86");

        AdSettings.addTestDevice("bcb1a9f023f7335a617b89e209d0264f");
        AdSettings.addTestDevice("7d32e4512936995f7ace78ab98687128");




        bannerContainer = findViewById(R.id.bannerContainer);


        // Loads a banner into bannerContainer, passing one ad unit string for each ad network.
        // Only the created view is kept, for onDestroy.
        TedAdBanner.showBanner(bannerContainer, getResources().getString(R.string.facebook_multi_one_banner_ad), getResources().getString(R.string.ad_banner_multiplayer_one), 1, new OnBannerAdListener() {
            @Override
            public void onLoaded(int loadedAdType) {

            }

            @Override
            public void onError(String errorMessage) {
            }

            @Override
            public void onFacebookAdCreated(AdView facebookAdView) {
                facebookBanner = facebookAdView;
            }

            @Override
            public void onAdClicked(int clickedAdType) {
            }
        });



        // Created and loaded at start so it can be ready when a game ends; Next level checks
        // isAdLoaded before showing it.
        mInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.facebook_full_next_level_ad));

        mInterstitialAd.loadAd();


        // On dismissal isBack chooses the target screen. Nothing in this class sets isBack to
        // true, so the dismissal opens the next level.
        mInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override public void onInterstitialDisplayed(Ad ad) {}
            @Override
            public void onInterstitialDismissed(Ad ad) {
                try {
                    if(isBack){
                        startActivity(new Intent(MultiUserGame.this,ActivityLevelMultiUser.class));
                        finish();
                    }
                    else{
                        startActivity(new Intent(MultiUserGame.this,nextLevel));
                        finish();
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            @Override
            public void onError(Ad ad, AdError adError) {
            }
            @Override public void onAdLoaded(Ad ad) {
            }
            @Override public void onAdClicked(Ad ad) {}
            @Override public void onLoggingImpression(Ad ad) {}
        });




        // Must run before any move, since ImgTransferPosition compares the landing cell against
        // these arrays.
        SetArrySnakeLeader();

        // Unset names default to the sentinel "Nothing", and a stored name equal to "Nothing" is
        // treated the same way.
        pref = getApplicationContext().getSharedPreferences("usermultiple", Context.MODE_PRIVATE);





        StrUserName_1=pref.getString("username_1", "Nothing");
        StrUserName_2=pref.getString("username_2", "Nothing");



        // If either name is missing the name dialog opens, and the labels below show the sentinel
        // until it saves.
        if(StrUserName_1.equals("Nothing") || StrUserName_2.equals("Nothing")){
            ShowNmaeDilaog();
        }

        texUserName.setText(StrUserName_1);
        texSystemName.setText(StrUserName_2);

        // Indicators start on player one's turn, matching IsYourTurn.
        imgTurn1.setImageResource(R.drawable.image_ok);
        imgTurn2.setImageResource(R.drawable.image_cancle);
        AnimTRueImg = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_foruser);


        // offer to resume a saved game
        SharedPreferences prefForPos = getApplicationContext().getSharedPreferences("userscoremultiple", Context.MODE_PRIVATE);
         // 999 is the default that means no saved position; saved values come from the OK button
         // of ShowPauseDialog.
         int UserPos=prefForPos.getInt("yourposition", 999);
         int SysrPos=prefForPos.getInt("systemposition", 999);




         // The resume offer appears only when both positions are present, and ResumeGameDailog
         // reads them again itself.
         if(UserPos!=999 &&  SysrPos!=999){

             ResumeGameDailog();
         }


        prefMultiUserLevel=getApplicationContext().getSharedPreferences("MultiUserLevel", Context.MODE_PRIVATE);
        editorMultiUserLevel=prefMultiUserLevel.edit();


    }

    private void ShowToastMSG(String Str) {
        Utils.showToastShort(Str,this);
    }

    private void SetArrySnakeLeader() {

        // Ladder starts in ascending order. In ImgTransferPosition they lead to 28, 35, 43, 62,
        // 71, 86 and 96 in the same order, e.g. 9 goes up to 28.
        arr_Ladder[0]=9;
        arr_Ladder[1]=16;
        arr_Ladder[2]=24;
        arr_Ladder[3]=41;
        arr_Ladder[4]=52;
        arr_Ladder[5]=67;
        arr_Ladder[6]=77;

        // Snake heads, which in ImgTransferPosition send the token to 1, 11, 35 and 79 in order,
        // e.g. 97 goes down to 79.
        arr_Snake[0]=23;
        arr_Snake[1]=48;
        arr_Snake[2]=76;
        arr_Snake[3]=97;

    }
    /**
     * Binds the view fields; it must run before onCreate sets any listener or text on them.
     */
    private void FetchXmlID() {

        imgDice=findViewById(R.id.imgDice);
        imgBall_1=findViewById(R.id.imgBall_1);
        imgBall_2=findViewById(R.id.imgBall_2);
        imgTurn1=findViewById(R.id.imgTurn1);
        imgTurn2=findViewById(R.id.imgTurn2);
        imgMore=findViewById(R.id.imgMore);
        Imgbottombg=findViewById(R.id.Imgbottombg);
        imgBoard=findViewById(R.id.imgBoard);


        texUserName=findViewById(R.id.texUserName);
        texSystemName=findViewById(R.id.texSystemName);
        linearBootomLayout=findViewById(R.id.linearBootomLayout);

    }

    /**
     * Single handler for the dice, the menu button and the five menu items; CreateBootomMenu
     * registers this activity on the menu items.
     */
    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.imgDice:

                // A roll is accepted only when no move is running and it is this player's turn.
                // Example: player one taps, IsYourTurn and the gate are cleared, the face is
                // chosen now, and 3000 ms later, when the dice image settles, the walk starts.
                if(ISBallRunningState && IsYourTurn){
                    IsYourTurn=false;
                    ISBallRunningState=false;
                    final int DiscValue=SetAnimANDNewIMG("IsUser");
                    // The dice sound plays while the rolling animation runs.
                    SoundCube();


                    // 3000 ms matches the delay in SetAnimANDNewIMG before the final face is
                    // shown, so the ball moves only after the result is visible.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ImgTransferPosition(DiscValue, "userrunning");

                        }
                    }, 3000);

                }//end if
                else if (ISBallRunningState && IsSyasemTurn){
                    // Player two's roll follows the same flow and moves imgBall_2 through the
                    // "systemrunning" branch.
                    final int DiscValue=SetAnimANDNewIMG("IsSyastem");
                    ISBallRunningState=false;
                    SoundCube();
                    IsSyasemTurn=false;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ImgTransferPosition(DiscValue, "systemrunning");

                        }
                    }, 3000);

                }//end else if

                break;






            // Builds a fresh menu dialog each time and stores it in menuDialog.
            case R.id.imgMore:
                CreateBootomMenu();

                break;

            // These ids belong to the menu dialog, and menuDialog holds the menu that was built
            // last, so they only work after CreateBootomMenu has run.
            case R.id.txt_menu1:
                menuDialog.dismiss();
                ShowNmaeDilaog();


                break;

            case R.id.txt_menu2:
                menuDialog.dismiss();

                if(Your_Currrent_POS==0 ||  System_Currrent_POS==0){
                    ShowToastMSG("No Data To save..");
                }

                else{
                    // The save dialog's OK stores both positions and leaves; its cancel clears any
                    // saved game and also leaves.
                    ShowPauseDialog();
                }



                break;


            // Quit clears any saved positions, so the next start offers no resume, then leaves to
            // the level list.
            case R.id.txt_menu3:
                menuDialog.dismiss();
                SharedPreferences prefForPos = getApplicationContext().getSharedPreferences("userscoremultiple",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefForPos.edit();
                editor.clear();
                editor.apply();
                onBackPressed();


                break;


            case R.id.txt_menu4:
                menuDialog.dismiss();

                // Flips SoundIsON, which every Sound* method checks before playing, and updates
                // the menu label.
                if(SoundIsON){
                    SoundIsON=false;
                    txtSoundOnOff.setText("Sound is on");
                }
                else{
                    SoundIsON=true;
                    txtSoundOnOff.setText("Sound is off");
                }

                break;

            case R.id.txt_menu5:
                menuDialog.dismiss();
                HelpDialog();
                break;

        }//end switch
    }//end onclick


    /**
     * Shows help_layout full-screen with a light theme and no title bar. Its cancel text only
     * dismisses the dialog and leaves game state untouched.
     */
    private void HelpDialog() {

        final Dialog fullimagedialog = new Dialog(this,android.R.style.Theme_Light_NoTitleBar);

        LayoutInflater myhelpinflater = getLayoutInflater();
        View helpView = myhelpinflater.inflate(R.layout.help_layout, null);

        // set view
        fullimagedialog.setContentView(helpView);
        fullimagedialog.getWindow().getAttributes().windowAnimations = R.style.animation_pushup_out;


        TextView txtDialogCANCEL = helpView.findViewById(R.id.txtDialogCANCEL);


        txtDialogCANCEL.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {


                fullimagedialog.dismiss();

            }
        });

        fullimagedialog.show();


    }


    /**
     * Used by the menu's save item and by the back key once play has begun. OK saves both current
     * positions under "userscoremultiple" for the resume offer in onCreate, and cancel clears
     * them. Both buttons then leave through onBackPressed. Dismissing the dialog without pressing
     * a button keeps the game open.
     */
    private void ShowPauseDialog() {



        AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
        builder2.setTitle("Are you want to save current progress ??")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        SharedPreferences prefForPos = getApplicationContext().getSharedPreferences("userscoremultiple",Context.MODE_PRIVATE);
                        SharedPreferences.Editor editorScore = prefForPos.edit();

                        editorScore.putInt("yourposition",Your_Currrent_POS);
                        editorScore.putInt("systemposition",System_Currrent_POS);
                        editorScore.apply();
                        onBackPressed();

                    }
                })
                .setNegativeButton("CANCLE", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        SharedPreferences prefForPos = getApplicationContext().getSharedPreferences("userscoremultiple",Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefForPos.edit();
                        editor.clear();
                        editor.apply();
                        onBackPressed();

                    }
                });
        AlertDialog dialog2 = builder2.create();
        dialog2.show();

        // The dialog must be shown before getButton returns its buttons.
        Button nbutton1 = dialog2.getButton(DialogInterface.BUTTON_POSITIVE);
        nbutton1.setTextColor(Color.parseColor("#000000"));
        Button nbutton2 = dialog2.getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton2.setTextColor(Color.parseColor("#000000"));
    }

    /**
     * Sets both the Past and Current positions to the saved cells, so the next walk starts there,
     * and moves both balls over 1000 ms. The saved positions stay stored, so the offer returns on
     * the next start until save, cancel or quit overwrites or clears them.
     */
    private void ResumeGameDailog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Are you want to resume saved Game ??")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        SharedPreferences prefForPos = getApplicationContext().getSharedPreferences("userscoremultiple",Context.MODE_PRIVATE);

                        int UserPos=prefForPos.getInt("yourposition", 999);
                        int SysrPos=prefForPos.getInt("systemposition", 999);

                        if(UserPos!=999 &&  SysrPos!=999){

                            Your_Past_POS=UserPos;
                            System_Past_POS=SysrPos;
                            Your_Currrent_POS=UserPos;
                            System_Currrent_POS=SysrPos;
                            // Cell views are looked up by "txtPositionBox" plus the cell number,
                            // e.g. cell 35 gives txtPositionBox35.
                            String Str1="txtPositionBox"+UserPos;
                            String Str2="txtPositionBox"+SysrPos;
                            AnimateBall(imgBall_1, Str1, 1000);
                            AnimateBall(imgBall_2, Str2, 1000);
                        }
                        dialog.dismiss();

                    }
                })
                .setNegativeButton("CANCLE", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();

                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();

        Button nbutton1 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        nbutton1.setTextColor(Color.parseColor("#000000"));
        Button nbutton2 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton2.setTextColor(Color.parseColor("#000000"));
    }





    // ************************************************************************
    //                      TRANSFER POSITIONS
    // ************************************************************************



    private void ImgTransferPosition(int discValue, String who) {

        // Moves one player's token by discValue cells. The target is clamped to 100, then a
        // Handler runnable animates one cell per tick from Past+1 up to the target. On the tick
        // after the last step it applies a ladder or snake, checks for a win and passes the turn
        // to the other player. "systemrunning" moves player two, and any other value moves player
        // one.
        if(who.equals("systemrunning")){



            IsRuuningHand=true;
            // Overshooting is clamped rather than bounced back: at 98 a roll of 5 gives 103, which
            // is stored as 100, and the walk ends on 100.
            System_Currrent_POS+=discValue;

            if(System_Currrent_POS>=100){
                System_Currrent_POS=100;
            }


            // Cleared before the walk so a jump from the previous move cannot delay this move's
            // handover.
            GoSnakLeader=false;

            final Handler hand  = new Handler();
            final Runnable run = new Runnable() {

                // Captured once, when the runnable is created, so updating System_Past_POS inside
                // run does not move the starting point. Example: from 1 with a roll of 4 the ticks
                // show cells 2, 3, 4 and 5, and the fifth tick sees now_pos 6 > 5 and settles.
                int now_pos=System_Past_POS+1;

                @Override
                public void run() {


                    if(now_pos<=System_Currrent_POS){

                        // Past is moved to the target on the first step already; the walk itself
                        // follows now_pos.
                        System_Past_POS=System_Currrent_POS;
                        if(System_Past_POS>=100){
                            System_Past_POS=100;
                        }

                        if(now_pos>=100){
                            now_pos=100;
                        }
                        String StrPos="txtPositionBox"+now_pos;
                        AnimateBall(imgBall_2, StrPos, 700);
                        SoundBall();
                        now_pos++;

                    }//end if
                    else{

                        IsRuuningHand=false;


                        // now_pos has run one past the target, so subtracting one gives the
                        // landing cell.
                        int Lead_SnalkPOS=now_pos-1;

                         // Only the landing cell is checked, so passing over a ladder or snake
                         // does nothing. At most one jump is made per move, and a jump skips the
                         // win check for that move.
                         if(Lead_SnalkPOS==arr_Ladder[0]) {
                            AnimateBall(imgBall_2, "txtPositionBox28", 1500);
                            GoSnakLeader = true;
                            System_Currrent_POS = 28;
                            SoundLadder();
                        }

                        else  if(Lead_SnalkPOS==arr_Ladder[1]) {
                            AnimateBall(imgBall_2, "txtPositionBox35", 1500);
                            System_Currrent_POS = 35;
                            SoundLadder();
                            GoSnakLeader = true;
                        }

                        else  if(Lead_SnalkPOS==arr_Ladder[2]) {
                            AnimateBall(imgBall_2, "txtPositionBox43", 1500);
                            System_Currrent_POS = 43;
                            SoundLadder();
                            GoSnakLeader = true;
                        }

                        else  if(Lead_SnalkPOS==arr_Ladder[3]) {
                            AnimateBall(imgBall_2, "txtPositionBox62", 1500);
                            System_Currrent_POS = 62;
                            SoundLadder();
                            GoSnakLeader = true;
                        }

                        else  if(Lead_SnalkPOS==arr_Ladder[4]) {
                            AnimateBall(imgBall_2, "txtPositionBox71", 1500);
                            System_Currrent_POS = 71;
                            SoundLadder();
                            GoSnakLeader = true;
                        }

                        else  if(Lead_SnalkPOS==arr_Ladder[5]) {
                            AnimateBall(imgBall_2,"txtPositionBox86", 1500);
                            System_Currrent_POS = 86;
                            SoundLadder();
                            GoSnakLeader = true;
                        }

                        else  if(Lead_SnalkPOS==arr_Ladder[6]) {
                            AnimateBall(imgBall_2, "txtPositionBox96", 1500);
                            System_Currrent_POS = 96;
                            SoundLadder();
                            GoSnakLeader = true;
                        }

                        else  if(Lead_SnalkPOS==arr_Snake[0]) {
                            AnimateBall(imgBall_2, "txtPositionBox1", 1500);
                            System_Currrent_POS = 1;
                            SoundSnake();
                            GoSnakLeader = true;
                        }

                        else  if(Lead_SnalkPOS==arr_Snake[1]) {
                            AnimateBall(imgBall_2, "txtPositionBox11", 1500);
                            GoSnakLeader = true;
                            System_Currrent_POS = 11;
                            SoundSnake();
                        }

                        else  if(Lead_SnalkPOS==arr_Snake[2]) {
                            AnimateBall(imgBall_2, "txtPositionBox35", 1500);
                            System_Currrent_POS = 35;
                            SoundSnake();
                            GoSnakLeader = true;
                        }

                        else  if(Lead_SnalkPOS==arr_Snake[3]) {
                            AnimateBall(imgBall_2, "txtPositionBox79", 1500);
                            GoSnakLeader = true;
                            SoundSnake();
                            System_Currrent_POS = 79;
                        }

                        else if(System_Currrent_POS>=100){
                            // Reached only when the landing cell is neither a ladder nor a snake.
                            // 100 is neither, so landing on the clamped 100 always gets here.
                            ShowWiniGDialog();
                        }

                        // Past is synced to the final cell, including any jump, so the next walk
                        // starts from the cell the ball now shows.
                        System_Past_POS=System_Currrent_POS;
                        // After a jump the handover waits 1500 ms, the length of the jump
                        // animation, so the next player's indicator lights only once the ball has
                        // arrived.
                        if(GoSnakLeader){
                            GoSnakLeader=false;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    IsYourTurn=true;
                                    IsSyasemTurn=false;
                                    imgTurn1.setImageResource(R.drawable.image_ok);
                                    imgTurn2.setImageResource(R.drawable.image_cancle);
                                    TrueTurnSound();
                                    imgTurn1.startAnimation(AnimTRueImg);

                                }
                            }, 1500);
                        }
                        else{
                            IsYourTurn=true;
                            IsSyasemTurn=false;
                            imgTurn1.setImageResource(R.drawable.image_ok);
                            imgTurn2.setImageResource(R.drawable.image_cancle);

                            TrueTurnSound();
                            imgTurn1.startAnimation(AnimTRueImg);
                        }

                    }//end else

                    // Player two's walk ticks every 500 ms while steps remain; the first tick came
                    // 1000 ms after the roll's walk began.
                    if(IsRuuningHand){
                        hand.postDelayed(this,500);
                    }//end if

                }//end run
            };//end run
            hand.postDelayed(run, 1000);
        }

        else{

            // Player one's branch runs the same steps on the Your_* fields and imgBall_1, and ends
            // by handing the turn to player two.
            IsRuuningHand=true;
            Your_Currrent_POS+=discValue;

            if(Your_Currrent_POS>=100){
                Your_Currrent_POS=100;
            }


            GoSnakLeader=false;

            final Handler hand  = new Handler();
            final Runnable run = new Runnable() {

                int now_pos=Your_Past_POS+1;

                @Override
                public void run() {


                    if(now_pos<=Your_Currrent_POS){

                        Your_Past_POS=Your_Currrent_POS;
                        if(Your_Past_POS>=100){
                            Your_Past_POS=100;
                        }

                        if(now_pos>=100){
                            now_pos=100;
                        }
                        String StrPos="txtPositionBox"+now_pos;
                        SoundBall();
                        AnimateBall(imgBall_1, StrPos, 700);
                        now_pos++;

                    }//end if

                    else{


                        IsRuuningHand=false;
                        int Lead_SnalkPOS=now_pos-1;

                        if(Lead_SnalkPOS==arr_Ladder[0]) {
                            AnimateBall(imgBall_1, "txtPositionBox28", 1500);
                            Your_Currrent_POS = 28;
                            SoundLadder();
                            GoSnakLeader = true;
                        }

                        else  if(Lead_SnalkPOS==arr_Ladder[1]) {
                            AnimateBall(imgBall_1, "txtPositionBox35", 1500);
                            Your_Currrent_POS = 35;
                            GoSnakLeader = true;
                            SoundLadder();
                        }

                        else  if(Lead_SnalkPOS==arr_Ladder[2]) {
                            AnimateBall(imgBall_1, "txtPositionBox43", 1500);
                            GoSnakLeader = true;
                            Your_Currrent_POS = 43;
                            SoundLadder();
                        }

                        else  if(Lead_SnalkPOS==arr_Ladder[3]) {
                            AnimateBall(imgBall_1, "txtPositionBox62", 1500);
                            GoSnakLeader = true;
                            Your_Currrent_POS = 62;
                            SoundLadder();
                        }

                        else  if(Lead_SnalkPOS==arr_Ladder[4]) {
                            AnimateBall(imgBall_1, "txtPositionBox71", 1500);
                            GoSnakLeader = true;
                            Your_Currrent_POS = 71;
                            SoundLadder();
                        }

                        else  if(Lead_SnalkPOS==arr_Ladder[5]) {
                            AnimateBall(imgBall_1, "txtPositionBox86", 1500);
                            GoSnakLeader = true;
                            Your_Currrent_POS = 86;
                            SoundLadder();
                        }

                        else  if(Lead_SnalkPOS==arr_Ladder[6]) {
                            AnimateBall(imgBall_1, "txtPositionBox96", 1500);
                            GoSnakLeader = true;
                            SoundLadder();
                            Your_Currrent_POS = 96;
                        }

                        else  if(Lead_SnalkPOS==arr_Snake[0]) {
                            AnimateBall(imgBall_1, "txtPositionBox1", 1500);
                            GoSnakLeader = true;
                            Your_Currrent_POS = 1;
                            SoundSnake();
                        }

                        else  if(Lead_SnalkPOS==arr_Snake[1]) {
                            AnimateBall(imgBall_1, "txtPositionBox11", 1500);
                            GoSnakLeader = true;
                            Your_Currrent_POS = 11;
                            SoundSnake();
                        }

                        else  if(Lead_SnalkPOS==arr_Snake[2]) {
                            AnimateBall(imgBall_1, "txtPositionBox35", 1500);
                            GoSnakLeader = true;
                            Your_Currrent_POS = 35;
                            SoundSnake();
                        }

                        else  if(Lead_SnalkPOS==arr_Snake[3]) {
                            AnimateBall(imgBall_1, "txtPositionBox79", 1500);
                            GoSnakLeader = true;
                            Your_Currrent_POS = 79;
                            SoundSnake();
                        }


                        else if(Your_Currrent_POS>=100){
                            ShowWiniGDialog();
                        }


                        Your_Past_POS=Your_Currrent_POS;
                        // Handover to player two, delayed 1500 ms after a jump for the same reason
                        // as in player two's branch.
                        if(GoSnakLeader){
                            GoSnakLeader=false;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    IsSyasemTurn=true;
                                    IsYourTurn=false;
                                    imgTurn1.setImageResource(R.drawable.image_cancle);
                                    imgTurn2.setImageResource(R.drawable.image_ok);
                                    TrueTurnSound();
                                    imgTurn2.startAnimation(AnimTRueImg);
                                }
                            }, 1500);
                        }
                        else{
                            IsSyasemTurn=true;
                            IsYourTurn=false;
                            imgTurn1.setImageResource(R.drawable.image_cancle);
                            imgTurn2.setImageResource(R.drawable.image_ok);
                            TrueTurnSound();
                            imgTurn2.startAnimation(AnimTRueImg);
                        }




                    }//end else


                    if(IsRuuningHand){

                        // Player one's steps are 700 ms apart, matching the 700 ms step animation.
                        hand.postDelayed(this,700);
                    }//end if


                }//end run
            };//end run

            hand.postDelayed(run, 1000);
        }



    }




    /**
     * Each Sound* method creates a new MediaPlayer for every play and releases it in its
     * completion listener, so overlapping sounds each get their own player. Nothing plays while
     * SoundIsON is false.
     */
    private void SoundSnake() {

        if(SoundIsON){
            final  MediaPlayer mp = MediaPlayer.create(this, R.raw.snakeeat);

            // Release the player once playback has finished.
            mp.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });


            //starting the process
            mp.start();
        }


    }

    /**
     * Same as SoundSnake, except that the stream type is set to music before playback starts.
     */
    private void SoundLadder() {

        if(SoundIsON){
            final  MediaPlayer mp = MediaPlayer.create(this, R.raw.ladderup);
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Release the player once playback has finished.
            mp.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });


            //starting the process
            mp.start();
        }


    }


    /**
     * Played once for each cell the walk steps through.
     */
    private void SoundBall() {


        if(SoundIsON){
            final  MediaPlayer mp = MediaPlayer.create(this, R.raw.ballmove);

            // Release the player once playback has finished.
            mp.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });


            //starting the process
            mp.start();

        }

    }

    /**
     * Played when a roll starts.
     */
    private void SoundCube() {


        if(SoundIsON){
            final  MediaPlayer mp = MediaPlayer.create(this, R.raw.dicemoving);

            // Release the player once playback has finished.
            mp.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });


            //starting the process
            mp.start();
        }


    }

    /**
     * Played when the turn passes to the other player.
     */
    private void TrueTurnSound() {

        if(SoundIsON){
            final  MediaPlayer mp = MediaPlayer.create(this, R.raw.turnsound);

            // Release the player once playback has finished.
            mp.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });


            //starting the process
            mp.start();
        }


    }


    /**
     * Played by ShowWiniGDialog before the result dialog opens.
     */
    private void WiningSound() {

        if(SoundIsON){
            final  MediaPlayer mp = MediaPlayer.create(this, R.raw.winning);

            // Release the player once playback has finished.
            mp.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });


            //starting the process
            mp.start();
        }


    }







    /**
     * Slides a token to the cell view named strPos over dur ms by animating its x and y together.
     * The name is resolved at run time with getIdentifier, so strPos must name a view in the
     * current layout. The y adds the parent's y because the cell's own y is relative to its parent
     * row, while x uses the cell's x as it is; fixed offsets of 14 and 40 are added to x and y. It
     * reopens the dice gate when the animation starts, not when it ends.
     */
    private void AnimateBall(final ImageView imgBall, String strPos,int dur) {




        int id = getResources().getIdentifier(strPos, "id", getPackageName());
        TextView tv1 = findViewById(id);
        View parent = (View)tv1.getParent();

        float x = tv1.getX() + 14;
        float y = tv1.getY() + parent.getY() + 40;

        ObjectAnimator animX = ObjectAnimator.ofFloat(imgBall, "x", x);
        ObjectAnimator animY = ObjectAnimator.ofFloat(imgBall, "y", y);
        AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.setDuration(dur);
        animSetXY.playTogether(animY, animX);
        animSetXY.start();

        ISBallRunningState=true;
    }//end method




    /**
     * Picks the roll, starts the rolling animation on imgDice and schedules the final face 3000 ms
     * later, returning the roll at once.
     */
    private int SetAnimANDNewIMG(String who) {
        int result=0;


        Random rand = new Random();
        // When player one's name is exactly "Tester.", player one's first seven rolls follow the
        // fixed sequence 2, 3, 6, 3, 4, 5, 3, one per roll, counted by Kalpesh. Player two's rolls
        // always take the random branch.
        if (who.equals("IsUser") && StrUserName_1.equals("Tester.")) {

            if(Kalpesh==0){

                Randvalue =2;
                Kalpesh++;
            }
            else if(Kalpesh==1){
                Randvalue =3;
                Kalpesh++;
            }
            else if(Kalpesh==2){
                Randvalue =6;
                Kalpesh++;
            }
            else if(Kalpesh==3){
                Randvalue =3;
                Kalpesh++;
            }
            else if(Kalpesh==4){
                Randvalue =4;
                Kalpesh++;
            }
            else if(Kalpesh==5){
                Randvalue =5;
                Kalpesh++;
            }
            else if(Kalpesh==6){
                Randvalue =3;
                Kalpesh++;
            }

        }

        else{


             // nextInt(6) gives 0 to 5, so the roll is 1 to 6 with equal chance.
             Randvalue = rand.nextInt(6) + 1;
        }


        try{
            // Twenty frames, image1.png to image20.png, are read from assets, and frame i lasts
            // i*100 ms. Frames end at 100, 300, 600, 1000, 1500, 2100, 2800 and 3600 ms, so in the
            // 3000 ms before the face replaces the animation only frames 1 to 8 appear. If an
            // asset fails to load the error is ignored and the roll goes ahead without the
            // animation.
            AnimationDrawable animation = new AnimationDrawable();
            for (int i = 1; i <= 20; i++) {
                InputStream is1 = getAssets().open("image" + i + ".png");
                Bitmap b = BitmapFactory.decodeStream(is1);
                is1.close();
                b.setDensity(Bitmap.DENSITY_NONE);
                Drawable d = new BitmapDrawable(b);
                animation.addFrame(d, i * 100);
            }
            animation.setOneShot(false);
            imgDice.setImageDrawable(animation);

            animation.start();

        }catch (Exception e){
        }

        try{

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Reads the field rather than a copy, so it shows whatever Randvalue holds
                    // when it fires 3000 ms later.
                    if (Randvalue == 1) {
                        imgDice.setImageResource(R.drawable.dice1);
                    } else if (Randvalue == 2) {
                        imgDice.setImageResource(R.drawable.dice2);
                    } else if (Randvalue == 3) {
                        imgDice.setImageResource(R.drawable.dice3);
                    } else if (Randvalue == 4) {
                        imgDice.setImageResource(R.drawable.dice4);
                    } else if (Randvalue == 5) {
                        imgDice.setImageResource(R.drawable.dice5);
                    } else if (Randvalue == 6) {
                        imgDice.setImageResource(R.drawable.dice6);
                    }


                }
            }, 3000);


            // result takes the roll at once even though the face appears later; the caller
            // schedules the walk with the same 3000 ms delay.
            result=Randvalue;
        }
        catch (Exception e){

            Toast.makeText(getBaseContext(),e.getMessage(),Toast.LENGTH_LONG).show();
        }



        return result;
    }




    /**
     * Asks for both names in a non-cancelable dialog prefilled with any saved names. Save requires
     * each name to be 4 to 10 characters, so "Ann" is rejected and "Annie" accepted. Accepted
     * names are stored under username_1 and username_2 and shown at once.
     */
    private void ShowNmaeDilaog() {



        View myview = getLayoutInflater().inflate(R.layout.dialog_multiusername, null);
        Builder builder = new AlertDialog.Builder(this);
        builder.setView(myview);
        builder.setCancelable(false);


        final EditText  edtUserName_1= myview.findViewById(R.id.edtUserName_1);
        final EditText edtUserName_2=myview.findViewById(R.id.edtUserName_2);
        final TextView txtCancle=myview.findViewById(R.id.txtCancle);
        final TextView txtSave=myview.findViewById(R.id.txtSave);


       // This dialog is a local, not menuDialog, so the menu handlers in onClick never dismiss
       // this one.
       final  AlertDialog nameDialog = builder.create();
        nameDialog.getWindow().getAttributes().windowAnimations = R.style.animation_from_to;
        nameDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if(!StrUserName_1.equals("Nothing")){
            edtUserName_1.setText(StrUserName_1);
        }

        if(!StrUserName_2.equals("Nothing")){
            edtUserName_2.setText(StrUserName_2);
        }



        txtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                 String name_1=edtUserName_1.getText().toString();
                 String name_2=edtUserName_2.getText().toString();


                if(name_1.length()<=10 && name_1.length()>=4 && name_2.length()<=10 && name_2.length()>=4){
                    StrUserName_1=name_1;
                    StrUserName_2=name_2;
                    texUserName.setText(StrUserName_1);
                    texSystemName.setText(StrUserName_2);
                    SharedPreferences.Editor editor=pref.edit();
                    editor.putString("username_1",StrUserName_1);
                    editor.putString("username_2",StrUserName_2);
                    editor.apply();

                    nameDialog.dismiss();
                }
                else{
                    // The dialog stays open until both names pass the length check.
                    ShowToastMSG("Set valid name");
                }



            }
        });


        txtCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // Cancel with no first name set leaves to the level list; with one set it only
                // closes and keeps the current names. Only the first name is checked here.
                if(StrUserName_1.equals("Nothing")){
                    nameDialog.dismiss();
                    onBackPressed();
                }

                else{
                    nameDialog.dismiss();
                }

            }
        });



        nameDialog.show();


    }



    /**
     * Builds the in-game menu and stores it in menuDialog, which the txt_menu handlers in onClick
     * dismiss. Each menu item routes to this activity's onClick.
     */
    private void CreateBootomMenu() {

        View mv_Menu = getLayoutInflater().inflate(R.layout.menu_dialog, null);
        Builder builder = new AlertDialog.Builder(this);
        builder.setView(mv_Menu);
        builder.setCancelable(false);

        TextView txt_menu1=mv_Menu.findViewById(R.id.txt_menu1);
        TextView txt_menu2=mv_Menu.findViewById(R.id.txt_menu2);
        TextView txt_menu3=mv_Menu.findViewById(R.id.txt_menu3);
        txtSoundOnOff=mv_Menu.findViewById(R.id.txt_menu4);
        TextView txt_menu5=mv_Menu.findViewById(R.id.txt_menu5);


        // The label follows SoundIsON each time the menu is built.
        if(SoundIsON){
            txtSoundOnOff.setText("Sound is on");
        }
        else{
            txtSoundOnOff.setText("Sound is off");
        }


        txt_menu1.setOnClickListener(this);
        txt_menu2.setOnClickListener(this);
        txt_menu3.setOnClickListener(this);
        txtSoundOnOff.setOnClickListener(this);
        txt_menu5.setOnClickListener(this);

        menuDialog = builder.create();
        menuDialog.getWindow().getAttributes().windowAnimations = R.style.animation_from_to;
        menuDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // setCancelable(true) here overrides the builder's false, so the back key can close the
        // menu.
        menuDialog.setCancelable(true);
        menuDialog.show();




    }



    /**
     * Back leaves at once while either ball is still on cell 1. Otherwise it asks whether to save.
     * The back key is not passed on to super, whose back handling would leave under the dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (Your_Currrent_POS ==1 || System_Currrent_POS ==1) {

                onBackPressed();
            }
            else{
                ShowPauseDialog();
            }
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }






    /**
     * Called from whichever walk reached 100, and the result is told from player one's side.
     * Example: player two reaches 100 while player one is on 60, so player one's position is below
     * 100 and the message says player one lost.
     */
    private void ShowWiniGDialog(){

        WiningSound();






        if(Your_Currrent_POS>=100){
            CreateWinningDialog(StrUserName_1 + " You won the Game.\nAgainst " + StrUserName_2+"!" ,"Win");
        }

        else{
            CreateWinningDialog(StrUserName_1+" You lost the Game . Against "+StrUserName_2+"!","Lost") ;
        }



    }







    /**
     * Marks the next level unlocked by writing nextLevelKey as "true" whatever the result. It then
     * shows a non-cancelable dialog with a looping two-frame image (the loser or winner pair, 500
     * ms each) and three exits. Any exception while building the dialog is swallowed, and the
     * dialog then never appears.
     */
    private void CreateWinningDialog( String message, String result) {

        try{

            // Written before the dialog is built, so the unlock is kept even if building the
            // dialog fails.
            editorMultiUserLevel.putString(nextLevelKey,"true");
            editorMultiUserLevel.apply();



            final Dialog dialog = new Dialog(MultiUserGame.this);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_wininglost_multiuser);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);

            ImageView imgTopimages= dialog.findViewById(R.id.imgTopimages);
            TextView txtMessage= dialog.findViewById(R.id.txtMessage);
            TextView txtDialogFinish = dialog.findViewById(R.id.txtDialogFinish);
            TextView txtDialogPlayAgain = dialog.findViewById(R.id.txtDialogPlayAgain);
            TextView txtDialogNextLevel=dialog.findViewById(R.id.txtDialogNextLevel);


            txtMessage.setText(message);
            AnimationDrawable animation = new AnimationDrawable();


            // Any result other than "Lost", compared ignoring case, shows the winning images.
            if (result.equalsIgnoreCase("Lost")) {


                Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.img_loser_one);
                bm.setDensity(Bitmap.DENSITY_NONE);
                Drawable d = new BitmapDrawable(bm);
                animation.addFrame(d, 500);

                Bitmap bm2 = BitmapFactory.decodeResource(getResources(), R.drawable.img_loser_two);
                bm2.setDensity(Bitmap.DENSITY_NONE);
                Drawable d2 = new BitmapDrawable(bm2);
                animation.addFrame(d2, 500);


                animation.setOneShot(false);
                imgTopimages.setImageDrawable(animation);
                animation.start();
            } else
            {


                Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.img_wining_one);
                bm.setDensity(Bitmap.DENSITY_NONE);
                Drawable d = new BitmapDrawable(bm);
                animation.addFrame(d, 500);

                Bitmap bm2 = BitmapFactory.decodeResource(getResources(), R.drawable.img_wining_two);
                bm2.setDensity(Bitmap.DENSITY_NONE);
                Drawable d2 = new BitmapDrawable(bm2);
                animation.addFrame(d2, 500);


                animation.setOneShot(false);
                imgTopimages.setImageDrawable(animation);
                animation.start();
            }


            // Finish goes back to the level list.
            txtDialogFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                    onBackPressed();

                }
            });


            txtDialogPlayAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                    // Restarts the same class, so a subclass level replays itself, and the new
                    // activity starts both tokens on cell 1.
                    startActivity(new Intent(MultiUserGame.this,MultiUserGame.this.getClass()));
                    finish();

                }
            });

            txtDialogNextLevel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();


                    // With a loaded ad, navigation happens in onInterstitialDismissed after the
                    // user closes it. If show throws, the stack trace is printed and nothing
                    // navigates.
                    if (mInterstitialAd != null && mInterstitialAd.isAdLoaded()) {

                        try {
                            mInterstitialAd.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {

                        startActivity(new Intent(MultiUserGame.this,nextLevel));
                        finish();
                    }

                }
            });

            dialog.show();
        }catch (Exception e){

        }



    }



    /**
     * Destroys both ad objects before the activity goes away; the banner is non-null only if the
     * helper created a banner view.
     */
    @Override
    protected void onDestroy() {

        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }

        if (facebookBanner != null) {
            facebookBanner.destroy();
        }
        super.onDestroy();
    }




    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Applies the closing transition pair whenever the activity pauses, the counterpart of the
     * opening pair set in onCreate.
     */
    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }


    /**
     * Menu quit, both save-dialog buttons, name cancel, Finish and the back key on cell 1 all end
     * here. It opens the level list and finishes this screen.
     */
    @Override
    public void onBackPressed() {

        startActivity(new Intent(MultiUserGame.this,ActivityLevelMultiUser.class));
        finish();

    }



}//end class
