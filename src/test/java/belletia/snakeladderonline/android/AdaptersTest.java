/*
 * Robolectric tests of the list adapters, each shown in a real RecyclerView placed on a
 * MainActivity screen. Chat rows pick a sender or receiver layout by message type. Invite rows and
 * known player rows show contact fields and report row taps and share taps with an action number.
 * The other players list inserts a native ad row at position 15, which stays collapsed until the
 * ads load. Listener calls are recorded as position,action strings in heard.
 */
package belletia.snakeladderonline.android;

import static belletia.snakeladderonline.android.TestSupport.drawableOf;
import static belletia.snakeladderonline.android.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adapter.ChatAdapter;
import adapter.UserInviteAdapter;
import adapter.UserKnownAdapter;
import adapter.UserUNKnownAdapter;
import model.ChatModel;
import model.GameUserTabModel;
import model.UserData;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test.
     */
    private final List<String> heard = new ArrayList<>();
    private MainActivity host;

    @Before
    public void openHost() {
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A real RecyclerView on a screen, laid out tall enough for every row. */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // With no item animator, a changed row is rebound directly at the next layout, with no
        // animation step in between.
        list.setItemAnimator(null);
        list.setAdapter(adapter);
        host.setContentView(list);
        layout(list);
        return list;
    }

    private static void layout(RecyclerView list) {
        // An exact 320 by 5000 pixels leaves room for all 17 rows of the longest list, so
        // findViewHolderForAdapterPosition finds each one; a row left unlaid would give null
        // there.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 5000);
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /**
     * Ann has an image address and Bob has none, so Bob's row is where the default user drawable
     * is checked.
     */
    private static List<GameUserTabModel> players() {
        return Arrays.asList(
                new GameUserTabModel("ann@example.com", "Ann", "Annie", "0", "t1", "1", "5550001", "content://media/1"),
                new GameUserTabModel("bob@example.com", "Bob", "Bobby", "0", "t2", "2", "5550002", null));
    }

    /** Taps a row and its share icon, and returns what the listener heard. */
    private List<String> tapRowAndShare(RecyclerView list, int position) {
        // Per the assertions, the row tap reports action 0 and the share icon reports action 1,
        // both with the row's position.
        row(list, position).findViewById(R.id.lyParent).performClick();
        row(list, position).findViewById(R.id.imgWhasApp).performClick();
        return heard;
    }

    @Test
    public void chatRowsUseSenderAndReceiverLayouts() {
        RecyclerView list = show(new ChatAdapter(null, Arrays.asList(
                new ChatModel("message", "Hi there"), new ChatModel("receiver", "Hello"), new ChatModel("notice", "Ann joined"))));
        assertTrue(list.findViewHolderForAdapterPosition(0) instanceof ChatAdapter.ViewHolderSenderMessage);
        assertTrue(list.findViewHolderForAdapterPosition(1) instanceof ChatAdapter.ViewHolderReceiverMessage);
        assertEquals("Hi there", text(list, 0, R.id.txtMsg));
        assertEquals("Hello", text(list, 1, R.id.txtMsg));
        // a message of another type still shows, as a receiver row
        assertEquals("Ann joined", text(list, 2, R.id.txtMsg));
    }

    @Test
    public void inviteRowsShowPlayersAndReportTaps() {
        UserInviteAdapter adapter = new UserInviteAdapter(host, players());
        adapter.setOnItemClickListener((view, position, action) -> heard.add(position + "," + action));
        RecyclerView list = show(adapter);
        assertEquals("Bob", text(list, 1, R.id.txtUserName));
        assertEquals("5550002", text(list, 1, R.id.txtMobile));
        assertEquals(R.drawable.user_default, drawableOf((ImageView) row(list, 1).findViewById(R.id.imgUserImage)));
        assertEquals(Arrays.asList("1,0", "1,1"), tapRowAndShare(list, 1));
    }

    @Test
    public void knownRowsShowThePhoneBookNameAndReportTaps() {
        UserKnownAdapter adapter = new UserKnownAdapter(host, players());
        adapter.setOnItemClickListener((view, position, action) -> heard.add(position + "," + action));
        RecyclerView list = show(adapter);
        assertEquals("Ann", text(list, 0, R.id.txtUserName));
        assertEquals("Annie", text(list, 0, R.id.txtPhoneBookUserName));
        assertEquals("5550001", text(list, 0, R.id.txtMobile));
        assertEquals(R.drawable.user_default, drawableOf((ImageView) row(list, 1).findViewById(R.id.imgUserImage)));
        assertEquals(Arrays.asList("0,0", "0,1"), tapRowAndShare(list, 0));
    }

    /**
     * Builds count users named player 0 onward, with matching emails, so any row's text can be
     * traced back to a user index.
     */
    private UserUNKnownAdapter otherPlayers(int count) {
        List<UserData> users = new ArrayList<>();
        for (int i = 0; i < count; i++) users.add(new UserData("p" + i + "@example.com", "player " + i, 0, "t", "555"));
        return new UserUNKnownAdapter(host, users);
    }

    @Test
    public void otherPlayersShowInitialsAndAnAdEveryFifteenthRow() {
        // Sixteen users make seventeen rows: users 0 to 14 at positions 0 to 14, the ad at 15, and
        // user 15 at 16.
        UserUNKnownAdapter adapter = otherPlayers(16);
        RecyclerView list = show(adapter);
        assertEquals("player 1", text(list, 1, R.id.txtUserName));
        assertEquals("p1@example.com", text(list, 1, R.id.txtEmail));
        assertEquals("P", text(list, 1, R.id.icon_text));
        // The badge background is one of six drawables; the test accepts any of them, so it holds
        // whichever one the adapter picks.
        int badge = shadowOf(row(list, 1).findViewById(R.id.icon_text).getBackground()).getCreatedFromResId();
        assertTrue(Arrays.asList(R.drawable.bg_blue, R.drawable.bg_circle, R.drawable.bg_green, R.drawable.bg_ornge,
                R.drawable.bg_red, R.drawable.bg_purple).contains(badge));

        // the ad slot stays collapsed until the ads load, then shows one
        assertEquals(0, row(list, 15).getHeight());
        // Lets the ad load finish on the main looper; the row then needs a rebind and a fresh
        // layout to take its new height.
        idle(0);
        adapter.notifyItemChanged(15);
        layout(list);
        assertTrue(row(list, 15).getHeight() > 0);
        assertTrue(text(list, 15, R.id.native_ad_title).startsWith("Sponsored"));

        // the ad row is inserted: the user it stands before shows below it, and a tap names that user
        assertEquals("player 15", text(list, 16, R.id.txtUserName));
        adapter.setOnItemClickListener((view, position, action) -> heard.add(position + "," + action));
        // A tap on row 16 reports position 15, which is the user's index in the list rather than
        // the row's adapter position.
        assertEquals(Arrays.asList("15,0", "15,1"), tapRowAndShare(list, 16));
    }

    @Test
    public void anAdRowBoundTwiceBeforeTheAdsLoadShowsWholeOnceLoaded() {
        // Binding the ad row twice while the ads are still loading must not leave it shrunk: once
        // the ads load, it fills the 320-pixel width with a nonzero height.
        UserUNKnownAdapter adapter = otherPlayers(16);
        RecyclerView list = show(adapter);
        adapter.notifyItemChanged(15);
        layout(list);
        idle(0);
        adapter.notifyItemChanged(15);
        layout(list);
        assertEquals(320, row(list, 15).getWidth());
        assertTrue(row(list, 15).getHeight() > 0);
    }
}
