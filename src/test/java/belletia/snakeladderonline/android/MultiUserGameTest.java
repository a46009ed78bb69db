/*
 * Robolectric tests of the two-player board game. They cover naming the players, balls walking
 * cell by cell with paused frames, snakes and ladders, saved games resumed on start, and the win
 * and loss dialogs with their level unlocks. They also cover the more menu's rename, save, quit,
 * sound and help items, and the back key. Static helpers seed the preferences the game reads, roll
 * the dice, and find a ball's cell from screen positions; LevelChainTest reuses prefs, resume and
 * roll. In each test that checks it, the first roll is 2.
 */
package belletia.snakeladderonline.android;

import static belletia.snakeladderonline.android.TestSupport.drawableOf;
import static belletia.snakeladderonline.android.TestSupport.idle;
import static belletia.snakeladderonline.android.TestSupport.openNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.KeyEvent;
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
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MultiUserGameTest {

    @Before
    public void registerSounds() {
        // The host's part: Robolectric's MediaPlayer plays only sources it knows.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Frames wait for the clock, so a ball is seen on its way.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * These are application-wide preferences, so values written here are the ones the activities
     * read under the same name.
     */
    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The picker is built directly, with no reveal animation, and idle(20) gives the level's first
     * dialog time to show.
     */
    static MultiUserGame openLevelOne() {
        ActivityLevelMultiUser levels = Robolectric.buildActivity(ActivityLevelMultiUser.class).setup().get();
        levels.findViewById(R.id.relativeLevelOne).performClick();
        MultiUserGame game = openNext(levels, MultiUserGame.class);
        idle(20);
        return game;
    }

    /**
     * Seeds both player names in usermultiple, under the keys the rename dialog writes, as the
     * menu test confirms for username_2.
     */
    static void nameBoth(String one, String two) {
        prefs("usermultiple").edit().putString("username_1", one).putString("username_2", two).commit();
    }

    /**
     * Seeds a saved game: ball one's cell under yourposition and ball two's under systemposition,
     * the same keys the save menu item writes.
     */
    static void saveGame(int one, int two) {
        prefs("userscoremultiple").edit().putInt("yourposition", one).putInt("systemposition", two).commit();
    }

    /** Taps the dice and waits until the ball has walked, jumped and handed the turn on. */
    static void roll(Activity game) {
        game.findViewById(R.id.imgDice).performClick();
        // Twelve seconds of clock is enough for every roll in these tests to walk, jump and pass
        // the turn.
        idle(12000);
    }

    /** The board cell under the given ball's top left corner. */
    static int cellOf(Activity game, int ballId) {
        // Checks cells 1 to 100 by their txtPositionBox ids in window coordinates and returns the
        // first cell whose rectangle holds the ball's corner, or 0 if none does.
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
        // Tes is refused with a toast and the dialog stays open; Tester. is accepted, which closes
        // the dialog and puts both names on the board.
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
        game.findViewById(R.id.imgDice).performClick();
        // At 4650 ms the ball has reached cell 2 on its way; 8000 ms more lands it on 3 and moves
        // the turn mark to player two.
        idle(4650);
        assertEquals(2, cellOf(game, R.id.imgBall_1));
        idle(8000);
        assertEquals(3, cellOf(game, R.id.imgBall_1));
        assertEquals(R.drawable.image_ok, drawableOf((ImageView) game.findViewById(R.id.imgTurn2)));
        roll(game);
        assertTrue(cellOf(game, R.id.imgBall_2) > 1);
        assertEquals(R.drawable.image_ok, drawableOf((ImageView) game.findViewById(R.id.imgTurn1)));

        // 3, 6, 3, 4 more take player one to 19; the sixth roll, 5, lands on 24 and climbs to 43
        for (int turn = 0; turn < 4; turn++) {
            // Each pass rolls once for player one and once for player two, so only ball one's cell
            // is checked.
            roll(game);
            roll(game);
        }
        assertEquals(19, cellOf(game, R.id.imgBall_1));
        roll(game);
        assertEquals(43, cellOf(game, R.id.imgBall_1));
    }

    /** Opens a level with both players named and a saved game, and resumes it. */
    static <T extends MultiUserGame> T resume(Class<T> level, int one, int two) {
        nameBoth("Tester.", "Player");
        saveGame(one, two);
        T game = Robolectric.buildActivity(level).setup().get();
        // With a save stored, the game asks whether to resume; the positive button accepts, and
        // 3000 ms lets both balls reach their saved cells.
        idle(20);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(3000);
        return game;
    }

    /**
     * Resumes level one, which is the MultiUserGame base class itself.
     */
    static MultiUserGame resume(int one, int two) {
        return resume(MultiUserGame.class, one, two);
    }

    @Test
    public void savedGameResumesOnItsCells() {
        MultiUserGame game = resume(30, 40);
        assertEquals(30, cellOf(game, R.id.imgBall_1));
        assertEquals(40, cellOf(game, R.id.imgBall_2));
        roll(game);
        // The first roll of 2 takes ball one from 30 to 32.
        assertEquals(32, cellOf(game, R.id.imgBall_1));
    }

    @Test
    public void snakeHeadDropsTheBall() {
        MultiUserGame game = resume(21, 40);
        // The roll of 2 lands on 23, and the snake head there sends ball one back to cell 1.
        roll(game);
        assertEquals(1, cellOf(game, R.id.imgBall_1));
    }

    @Test
    public void reachingHundredFirstWinsAndUnlocksLevelTwo() {
        MultiUserGame game = resume(98, 40);
        roll(game);
        assertEquals(100, cellOf(game, R.id.imgBall_1));
        Dialog result = ShadowDialog.getLatestDialog();
        // From 98 the roll of 2 ends on 100: the dialog names the winner first, and level two's
        // key is set before any button is tapped.
        assertEquals("Tester. You won the Game.\nAgainst Player!", text(result, R.id.txtMessage));
        assertEquals("true", prefs("MultiUserLevel").getString("multilevel_two", null));
        result.findViewById(R.id.txtDialogFinish).performClick();
        openNext(game, ActivityLevelMultiUser.class);
    }

    @Test
    public void otherPlayerReachingHundredLosesAndNextLevelOpensLevelTwo() {
        MultiUserGame game = resume(40, 99);
        // Player one moves first, so the second roll is player two's, from 99 to 100; even after a
        // loss, Next level opens level two.
        roll(game);
        roll(game);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("Tester. You lost the Game . Against Player!", text(result, R.id.txtMessage));
        result.findViewById(R.id.txtDialogNextLevel).performClick();
        idle(0);
        openNext(game, MultiUserGameTwo.class);
    }

    /**
     * Opens the more menu, taps one item, checks that the menu closed, and returns the newest
     * dialog, which is the item's own dialog when it opens one.
     */
    static Dialog menuItem(Activity game, int id) {
        game.findViewById(R.id.imgMore).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(id).performClick();
        assertFalse(menu.isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void menuChangesNamesTurnsSoundOffAndShowsHelp() {
        MultiUserGame game = resume(30, 40);
        Dialog names = menuItem(game, R.id.txt_menu1);
        assertEquals("Tester.", ((EditText) names.findViewById(R.id.edtUserName_1)).getText().toString());
        ((EditText) names.findViewById(R.id.edtUserName_2)).setText("Second");
        names.findViewById(R.id.txtSave).performClick();
        assertEquals("Second", ((TextView) game.findViewById(R.id.texSystemName)).getText().toString());
        assertEquals("Second", prefs("usermultiple").getString("username_2", null));

        int[] players = new int[1];
        // Counts MediaPlayer creations: with sound off, a whole roll must create none, and after
        // sound is turned back on the next roll must create some.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players[0]++);
        menuItem(game, R.id.txt_menu4);
        roll(game);
        assertEquals(0, players[0]);
        game.findViewById(R.id.imgMore).performClick();
        assertEquals("Sound is off", text(ShadowDialog.getLatestDialog(), R.id.txt_menu4));
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_menu4).performClick();
        roll(game);
        assertTrue(players[0] > 0);

        Dialog help = menuItem(game, R.id.txt_menu5);
        assertTrue(help.isShowing());
        help.findViewById(R.id.txtDialogCANCEL).performClick();
        assertFalse(help.isShowing());
    }

    @Test
    public void rejectedNamesChangeNeitherTheGameNorCancel() {
        MultiUserGame fresh = openLevelOne();
        // Setting Bobby for player two alone is refused, and Cancel on this first naming dialog
        // closes the level.
        Dialog names = ShadowDialog.getLatestDialog();
        ((EditText) names.findViewById(R.id.edtUserName_2)).setText("Bobby");
        names.findViewById(R.id.txtSave).performClick();
        assertEquals("Set valid name", ShadowToast.getTextOfLatestToast());
        names.findViewById(R.id.txtCancle).performClick();
        assertTrue(fresh.isFinishing());

        MultiUserGame game = resume(98, 40);
        // Al is refused in the rename dialog opened mid-game; its Cancel keeps the game running
        // with the old names, as the win message shows.
        names = menuItem(game, R.id.txt_menu1);
        ((EditText) names.findViewById(R.id.edtUserName_1)).setText("Al");
        names.findViewById(R.id.txtSave).performClick();
        names.findViewById(R.id.txtCancle).performClick();
        roll(game);
        assertEquals("Tester. You won the Game.\nAgainst Player!", text(ShadowDialog.getLatestDialog(), R.id.txtMessage));
    }

    @Test
    public void menuSavesAndLeaves() {
        MultiUserGame game = resume(30, 40);
        roll(game);
        AlertDialog save = (AlertDialog) menuItem(game, R.id.txt_menu2);
        // After one roll ball one is on 32 and ball two has not moved from 40; saving writes both
        // cells and leaves for the picker.
        save.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(32, prefs("userscoremultiple").getInt("yourposition", 0));
        assertEquals(40, prefs("userscoremultiple").getInt("systemposition", 0));
        openNext(game, ActivityLevelMultiUser.class);
    }

    @Test
    public void menuQuitClearsTheSave() {
        MultiUserGame game = resume(30, 40);
        menuItem(game, R.id.txt_menu3);
        // Quitting deletes the yourposition key instead of zeroing it, then returns to the picker.
        assertFalse(prefs("userscoremultiple").contains("yourposition"));
        openNext(game, ActivityLevelMultiUser.class);
    }

    static void pressBack(Activity game) {
        // Sends a down event then an up event, as the hardware key does, so whichever of the two
        // the activity handles reaches it.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backLeavesOnCellOneAndOffersToSaveMidGame() {
        nameBoth("Tester.", "Player");
        MultiUserGame fresh = openLevelOne();
        // With both balls still on cell 1, back leaves straight to the picker; with a game under
        // way, the level stays and shows a dialog instead.
        pressBack(fresh);
        assertTrue(fresh.isFinishing());
        openNext(fresh, ActivityLevelMultiUser.class);

        MultiUserGame game = resume(30, 40);
        pressBack(game);
        assertFalse(game.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
