/*
 * Test of the main menu as the user meets it. The app is launched through the manifest's launcher
 * entry, and each button's label is checked before it is tapped. Each tap must start its screen,
 * and back on the level picker must start the menu again.
 */
package belletia.snakeladderonline.android;

import static belletia.snakeladderonline.android.TestSupport.openNext;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Launches the app as Android does: the manifest's launcher activity. */
    static Activity launch() throws Exception {
        // Resolving ACTION_MAIN with CATEGORY_LAUNCHER inside this package finds what the manifest
        // declares, so the test fails if the launcher is not MainActivity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        Class<? extends Activity> start = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(start, launcher).setup().get();
    }

    private static void tap(Activity menu, int id, String label) {
        TextView control = menu.findViewById(id);
        assertEquals(label, control.getText().toString());
        control.performClick();
    }

    @Test
    public void menuOpensEachScreenAndLevelsComeBackToIt() throws Exception {
        Activity menu = launch();
        assertEquals(MainActivity.class, menu.getClass());
        tap(menu, R.id.btnSignUp, "Sign up");
        openNext(menu, SignInUpScreen.class);
        tap(menu, R.id.btnAbout, "About");
        openNext(menu, AboutActivity.class);
        tap(menu, R.id.btnTwoPlayers, "Two players");
        ActivityLevelMultiUser levels = openNext(menu, ActivityLevelMultiUser.class);
        // Back on the picker is expected to start MainActivity as a new activity, which is checked
        // as the next started intent.
        levels.onBackPressed();
        openNext(levels, MainActivity.class);
    }
}
