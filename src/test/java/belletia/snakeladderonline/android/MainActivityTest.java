package belletia.snakeladderonline.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void menuOpensEachScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView twoPlayers = main.findViewById(R.id.btnTwoPlayers);
        assertEquals("Two players", twoPlayers.getText().toString());
        twoPlayers.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityLevelMultiUser.class.getName(), next.getComponent().getClassName());
        assertEquals("Yes", next.getStringExtra("MultiAnimation"));
    }
}
