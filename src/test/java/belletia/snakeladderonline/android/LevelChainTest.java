/*
 * Tests that levels chain through their result dialogs. Winning level two unlocks level three, and
 * Next level opens it. Play again on level three restarts level three. Next level on level five,
 * the last, returns to the level picker.
 */
package belletia.snakeladderonline.android;

import static belletia.snakeladderonline.android.MultiUserGameTest.prefs;
import static belletia.snakeladderonline.android.MultiUserGameTest.resume;
import static belletia.snakeladderonline.android.MultiUserGameTest.roll;
import static belletia.snakeladderonline.android.TestSupport.idle;
import static belletia.snakeladderonline.android.TestSupport.openNext;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class LevelChainTest {

    @Before
    public void setUp() {
        // A 100 ms media entry for every source lets the game's sounds play under Robolectric;
        // paused frames make animations wait for the test clock.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowChoreographer.setPaused(true);
    }

    /** Wins the level from cell 98 and taps the given button of the result dialog. */
    private static Activity winAndTap(Class<? extends MultiUserGame> level, int button) {
        // Ball one on cell 98 wins with the first roll of 2, as in MultiUserGameTest.
        MultiUserGame game = resume(level, 98, 40);
        roll(game);
        Dialog result = ShadowDialog.getLatestDialog();
        result.findViewById(button).performClick();
        // Runs queued main looper tasks, so the tap's unlock and activity start are done before
        // the caller checks them.
        idle(0);
        return game;
    }

    @Test
    public void eachLevelWonUnlocksAndOpensTheNext() {
        Activity two = winAndTap(MultiUserGameTwo.class, R.id.txtDialogNextLevel);
        assertEquals("true", prefs("MultiUserLevel").getString("multilevel_three", null));
        openNext(two, MultiUserGameThree.class);

        openNext(winAndTap(MultiUserGameThree.class, R.id.txtDialogPlayAgain), MultiUserGameThree.class);
        openNext(winAndTap(MultiUserGameFive.class, R.id.txtDialogNextLevel), ActivityLevelMultiUser.class);
    }
}
