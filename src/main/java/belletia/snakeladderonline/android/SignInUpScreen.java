package belletia.snakeladderonline.android;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import fragment.FragmentSignUp;

/**
 * Two tabs, sign in and sign up; the sign-up tab holds FragmentSignUp and is shown first.
 */
public class SignInUpScreen extends AppCompatActivity {

    private static final int TAB_SIGN_IN = 0, TAB_SIGN_UP = 1;
    private static ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_up);

        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == TAB_SIGN_UP ? new FragmentSignUp() : new Fragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == TAB_SIGN_UP ? R.string.sign_up : R.string.sign_in);
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
        viewPager.setCurrentItem(TAB_SIGN_UP);
    }

    /**
     * Selects the sign-in tab; the sign-up form calls it once the backend accepts the new user.
     */
    public static void Settab() {
        viewPager.setCurrentItem(TAB_SIGN_IN);
    }
}
