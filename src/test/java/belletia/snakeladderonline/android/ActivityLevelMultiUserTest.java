/*
 * Robolectric tests of the two-player level picker. They check which tiles show locked or unlocked
 * from the MultiUserLevel preferences, the timed reveal of tiles when the picker is opened from
 * the menu, the dialog that unlocks a locked level, and the toast-only path when offline. An
 * unlocked tile must open the matching level activity, checked through the next started intent.
 */
package belletia.snakeladderonline.android;

import static belletia.snakeladderonline.android.TestSupport.drawableOf;
import static belletia.snakeladderonline.android.TestSupport.idle;
import static belletia.snakeladderonline.android.TestSupport.openNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityLevelMultiUserTest {

    @Before
    public void pauseFrames() {
        // Frames wait for the clock, so animations take their time.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Opening through the menu's Two players button carries the MultiAnimation extra set to Yes,
     * so tiles appear one by one; building the picker directly gives no such extra.
     */
    private ActivityLevelMultiUser openFromMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnTwoPlayers).performClick();
        return openNext(main, ActivityLevelMultiUser.class);
    }

    /**
     * Only level one starts unlocked. After the reveal, a tap on locked level 3 raises a dialog
     * naming it, and its OK stores multilevel_three as the string true, swaps the tile's image and
     * shows a toast.
     */
    @Test
    public void unlockLevelThreeByVideoThenPlayIt() {
        ActivityLevelMultiUser levels = openFromMenu();
        assertEquals(R.drawable.img_un_locked, drawableOf((ImageView) levels.findViewById(R.id.imgLevelOne)));
        for (int id : new int[]{R.id.imgLevelTwo, R.id.imgLevelThree, R.id.imgLevelFour, R.id.imgLevelFive}) {
            assertEquals(R.drawable.img_locked, drawableOf((ImageView) levels.findViewById(id)));
        }

        // taps pass only once the last tile has appeared
        idle(1900);
        // At 1900 ms tile five is still hidden and the tap below opens no dialog; 100 ms later, at
        // 2000 ms, the tile is visible and taps work.
        assertEquals(View.GONE, levels.findViewById(R.id.relativeLevelFive).getVisibility());
        levels.findViewById(R.id.relativeLevelThree).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        idle(100);
        assertEquals(View.VISIBLE, levels.findViewById(R.id.relativeLevelFive).getVisibility());

        levels.findViewById(R.id.relativeLevelThree).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.txtMsg)).getText().toString().contains("Level 3"));
        dialog.findViewById(R.id.btnOk).performClick();
        // Runs what is queued on the main looper, so the unlock reaches the preferences and the
        // tile before the checks.
        idle(0);
        assertEquals("true", RuntimeEnvironment.getApplication()
                .getSharedPreferences("MultiUserLevel", Context.MODE_PRIVATE).getString("multilevel_three", null));
        assertEquals(R.drawable.img_un_locked, drawableOf((ImageView) levels.findViewById(R.id.imgLevelThree)));
        assertEquals("Game Level 3 is Unlocked!", ShadowToast.getTextOfLatestToast());

        levels.findViewById(R.id.relativeLevelThree).performClick();
        openNext(levels, MultiUserGameThree.class);
    }

    /**
     * Seeding only multilevel_four shows that each tile reads its own key: four is open while two,
     * three and five stay locked, and cancelling a locked tile's dialog starts nothing.
     */
    @Test
    public void eachTileFollowsItsOwnUnlock() {
        RuntimeEnvironment.getApplication().getSharedPreferences("MultiUserLevel", Context.MODE_PRIVATE)
                .edit().putString("multilevel_four", "true").commit();
        ActivityLevelMultiUser levels = Robolectric.buildActivity(ActivityLevelMultiUser.class).setup().get();
        assertEquals(R.drawable.img_locked, drawableOf((ImageView) levels.findViewById(R.id.imgLevelTwo)));
        assertEquals(R.drawable.img_locked, drawableOf((ImageView) levels.findViewById(R.id.imgLevelThree)));
        assertEquals(R.drawable.img_un_locked, drawableOf((ImageView) levels.findViewById(R.id.imgLevelFour)));
        assertEquals(R.drawable.img_locked, drawableOf((ImageView) levels.findViewById(R.id.imgLevelFive)));

        levels.findViewById(R.id.relativeLevelTwo).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.txtMsg)).getText().toString().contains("Level 2"));
        dialog.findViewById(R.id.btnCancel).performClick();
        assertNull(shadowOf(levels).getNextStartedActivity());
        levels.findViewById(R.id.relativeLeveFour).performClick();
        openNext(levels, MultiUserGameFour.class);
    }

    @Test
    public void offlineTapOnlyToasts() {
        ActivityLevelMultiUser levels = Robolectric.buildActivity(ActivityLevelMultiUser.class).setup().get();
        // The network is cut after setup, so the picker itself is built online and only the tap
        // sees it offline.
        TestSupport.setNetworkOn(false);
        levels.findViewById(R.id.relativeLevelOne).performClick();
        assertEquals("Please check your internet connection !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(levels).getNextStartedActivity());
    }
}
