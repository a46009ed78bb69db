/*
 * Tests the sign-up form end to end: before each test the backend is started if needed, the main
 * menu's sign-up button is clicked, and the sign-in/up screen that click started is opened from
 * its intent. The helpers `fill` and `snackbar` then submit the form and read its reply, and `tab`
 * reads which page the pager shows. Work done on other threads is awaited by running the main
 * looper until a condition holds. The tests cover a valid sign-up followed by a repeat of it,
 * going offline and retrying, and the form's own checks.
 */
package belletia.snakeladderonline.android;

import static belletia.snakeladderonline.android.TestSupport.idle;
import static belletia.snakeladderonline.android.TestSupport.openNext;
import static belletia.snakeladderonline.android.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import model.UserData;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    private SignInUpScreen screen;

    @Before
    public void openFromMenu() throws Exception {
        // `startBackend` starts a server only while the snakeladder.server property is unset, so
        // later tests can share one server and the players it has kept.
        TestSupport.startBackend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnSignUp).performClick();
        // `openNext` asserts that the click started `SignInUpScreen`, then builds the screen from
        // that same intent, so the screen gets whatever extras the menu put in it.
        screen = openNext(main, SignInUpScreen.class);
    }

    private void fill(String name, String email, String password, String confirm) {
        ((EditText) screen.findViewById(R.id.edtName)).setText(name);
        ((EditText) screen.findViewById(R.id.edtEmail)).setText(email);
        ((EditText) screen.findViewById(R.id.edtMobile)).setText("5550123");
        ((EditText) screen.findViewById(R.id.edtPassword)).setText(password);
        ((EditText) screen.findViewById(R.id.edtCPassword)).setText(confirm);
        // Validation runs at once on the click; any request it sends finishes later, which is why
        // the callers wait with `waitFor` or `idle`.
        screen.findViewById(R.id.send_request).performClick();
    }

    private String snackbar() {
        // `idle(100)` steps seven 16 ms frames (0, 16, …, 96), so the snackbar posted by the click
        // has appeared before its text is read.
        idle(100);
        return ((TextView) screen.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    private int tab() {
        return ((ViewPager) screen.findViewById(R.id.viewPager)).getCurrentItem();
    }

    /** What the app wrote to the database stand-in, read as the Firebase console would show it. */
    @SuppressWarnings("unchecked")
    private static Object databaseValue(String path) throws Exception {
        Field values = FirebaseDatabase.class.getDeclaredField("values");
        values.setAccessible(true);
        return ((Map<String, Object>) values.get(FirebaseDatabase.getInstance())).get(path);
    }

    @Test
    public void validFormCreatesAccountRecordAndBackendUserThenShowsSignIn() throws Exception {
        // Coming from the sign-up button the pager starts on page 1; page 0 is where a successful
        // sign-up leaves it.
        assertEquals(1, tab());
        // `nanoTime` makes each run's e-mail new, so the first sign-up cannot meet an address a
        // server shared with other tests already holds.
        String email = "new" + System.nanoTime() + "@example.com";
        fill("Newbie", email, "secret1", "secret1");
        waitFor(() -> tab() == 0);
        // The record is keyed by the uid of the user signed in after sign-up, so this also fails
        // if no backend user was created.
        UserData record = (UserData) databaseValue("users_snake_ladder/" + FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals(email, record.getEmail());
        assertEquals("Newbie", record.getName());

        // Submitting the same e-mail a second time must fail, and that failure shows as a toast
        // rather than a snackbar.
        fill("Newbie", email, "secret1", "secret1");
        waitFor(() -> "Authentication failed. Please try again !".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void offlineOffersRetryThatSignsUpOnceBackOnline() throws Exception {
        TestSupport.setNetworkOn(false);
        fill("Offline", "offline" + System.nanoTime() + "@example.com", "secret1", "secret1");
        // The dialog shown by the offline click is held before the network returns, so that the
        // tap on its OK button runs the retry.
        Dialog retry = ShadowDialog.getLatestDialog();
        TestSupport.setNetworkOn(true);
        retry.findViewById(R.id.txtDialogRetryOk).performClick();
        waitFor(() -> tab() == 0);
    }

    @Test
    public void formReportsItsFirstFault() {
        fill("", "a@example.com", "secret1", "secret1");
        assertEquals("Enter Name *", snackbar());
        // Each call clears the previous fault, so the next check in order is the one reported.
        fill("Name", "a@example.com", "secret1", "secret2");
        assertEquals("Password must be same ! *", snackbar());
        fill("Name", "a@example.com", "short", "short");
        assertEquals("Password to be short ! *", snackbar());
    }
}
