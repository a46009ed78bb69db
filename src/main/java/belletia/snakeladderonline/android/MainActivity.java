package belletia.snakeladderonline.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Launcher screen: the main menu that leads to the two-player levels, sign up and about screens.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btnTwoPlayers).setOnClickListener(this);
        findViewById(R.id.btnSignUp).setOnClickListener(this);
        findViewById(R.id.btnAbout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnTwoPlayers:
                // "Yes" makes the level picker reveal its tiles one by one.
                startActivity(new Intent(MainActivity.this, ActivityLevelMultiUser.class).putExtra("MultiAnimation", "Yes"));
                break;
            case R.id.btnSignUp:
                startActivity(new Intent(MainActivity.this, SignInUpScreen.class));
                break;
            case R.id.btnAbout:
                startActivity(new Intent(MainActivity.this, AboutActivity.class));
                break;
        }
    }
}
