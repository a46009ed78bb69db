package belletia.snakeladderonline.android;

import static belletia.snakeladderonline.android.TestSupport.drawableOf;
import static belletia.snakeladderonline.android.TestSupport.idle;
import static belletia.snakeladderonline.android.TestSupport.openNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MultiUserGameTest {

    @Before
    public void registerSounds() {
        // The host's part: Robolectric's MediaPlayer plays only sources it knows.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    static MultiUserGame openLevelOne() {
        ActivityLevelMultiUser levels = Robolectric.buildActivity(ActivityLevelMultiUser.class).setup().get();
        levels.findViewById(R.id.relativeLevelOne).performClick();
        return openNext(levels, MultiUserGame.class);
    }

    static void nameBoth(String one, String two) {
        prefs("usermultiple").edit().putString("username_1", one).putString("username_2", two).commit();
    }

    static void saveGame(int one, int two) {
        prefs("userscoremultiple").edit().putInt("yourposition", one).putInt("systemposition", two).commit();
    }

    /** Taps the dice and waits until the ball has walked, jumped and handed the turn on. */
    static void roll(Activity game) {
        game.findViewById(R.id.imgDice).performClick();
        idle(12000);
    }

    /** The board cell under the given ball's top left corner. */
    static int cellOf(Activity game, int ballId) {
        int[] ball = new int[2];
        game.findViewById(ballId).getLocationInWindow(ball);
        for (int cell = 1; cell <= 100; cell++) {
            View view = game.findViewById(game.getResources().getIdentifier("txtPositionBox" + cell, "id", game.getPackageName()));
            int[] at = new int[2];
            view.getLocationInWindow(at);
            if (new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight()).contains(ball[0], ball[1])) {
                return cell;
            }
        }
        return 0;
    }

    static Object f(Object o, String n) { try { java.lang.reflect.Field fl = MultiUserGame.class.getDeclaredField(n); fl.setAccessible(true); return fl.get(o); } catch (Exception e) { return e; } }
    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void twoPlayersNameThemselvesAndRollInTurn() {
        MultiUserGame game = openLevelOne();
        Dialog names = ShadowDialog.getLatestDialog();
        ((EditText) names.findViewById(R.id.edtUserName_1)).setText("Tes");
        ((EditText) names.findViewById(R.id.edtUserName_2)).setText("Player");
        names.findViewById(R.id.txtSave).performClick();
        assertEquals("Set valid name", ShadowToast.getTextOfLatestToast());
        assertTrue(names.isShowing());
        ((EditText) names.findViewById(R.id.edtUserName_1)).setText("Tester.");
        names.findViewById(R.id.txtSave).performClick();
        assertFalse(names.isShowing());
        assertEquals("Tester.", ((TextView) game.findViewById(R.id.texUserName)).getText().toString());
        assertEquals("Player", ((TextView) game.findViewById(R.id.texSystemName)).getText().toString());
        assertEquals(1, cellOf(game, R.id.imgBall_1));
        assertEquals(1, cellOf(game, R.id.imgBall_2));

        // player one rolls 2: the ball walks through cell 2 to cell 3, then it is player two's turn
        for (int c = 1; c <= 4; c++) { View v = game.findViewById(game.getResources().getIdentifier("txtPositionBox" + c, "id", game.getPackageName())); System.out.println("box" + c + " x=" + v.getX() + " w=" + v.getWidth()); }
        game.findViewById(R.id.imgDice).performClick();
        idle(3900); for (int t = 0; t < 100; t++) { idle(10); int[] l = new int[2]; game.findViewById(R.id.imgBall_1).getLocationInWindow(l); System.out.println("t=" + android.os.SystemClock.uptimeMillis() + " cell " + cellOf(game, R.id.imgBall_1) + " " + l[0] + "," + l[1] + " x=" + game.findViewById(R.id.imgBall_1).getX() + " " + f(game, "Your_Past_POS") + "/" + f(game, "Your_Currrent_POS") + " rv=" + f(game, "Randvalue")); }
        assertEquals(2, cellOf(game, R.id.imgBall_1));
        idle(8000);
        assertEquals(3, cellOf(game, R.id.imgBall_1));
        assertEquals(R.drawable.image_ok, drawableOf((ImageView) game.findViewById(R.id.imgTurn2)));
        roll(game);
        assertTrue(cellOf(game, R.id.imgBall_2) > 1);
        assertEquals(R.drawable.image_ok, drawableOf((ImageView) game.findViewById(R.id.imgTurn1)));

        // 3, 6, 3, 4 more take player one to 19; the sixth roll, 5, lands on 24 and climbs to 43
        for (int turn = 0; turn < 4; turn++) {
            roll(game);
            roll(game);
        }
        assertEquals(19, cellOf(game, R.id.imgBall_1));
        roll(game);
        assertEquals(43, cellOf(game, R.id.imgBall_1));
    }
}
