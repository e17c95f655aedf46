/*
 * Shows the home screen and routes its four buttons. Play opens gameplay or the shop, info opens
 * AboutActivity, cart opens ShopActivity, and the music button flips a stored flag. On the first
 * launch it covers the home layout with a tutorial image and seeds the preference files that
 * GameplayActivity and ShopActivity later read, such as the music flag, hint count and country. No
 * extras go into the intents; the screens share state only through these named preference files,
 * and each screen reads them for itself.
 */
package in.blogspot.smarphy.piclink;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.Locale;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView tutorialView, musicButton, cartButton, infoButton;
    TextView playButton;
    RelativeLayout homeLayout;
    boolean musicOn;
    int level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);


        Log.v("HomeActivity", Locale.getDefault().toString());

        // A missing value defaults to true, so a fresh install enters this block. The false
        // written at the end of the block keeps later launches out.
        boolean isfirstrun = this.getSharedPreferences("FIRST_RUN", MODE_PRIVATE).getBoolean("isfirstrun", true);
        if (isfirstrun) {
            // These two views are looked up only on a first run. On every later launch homeLayout
            // and tutorialView stay null, so code outside this block must not touch them.
            homeLayout = (RelativeLayout) findViewById(R.id.home_real);
            tutorialView = (ImageView) findViewById(R.id.home_tutorial);
            homeLayout.setVisibility(View.GONE);
            Picasso.with(this).load(R.drawable.tutorial_01).into(tutorialView);
            tutorialView.setVisibility(View.VISIBLE);
            tutorialView.setOnClickListener(new TutorialClickListener(HomeActivity.this));

            // Starting values are chain level 1, 35 hints, music on, no level item and the device's
            // country, whose prices the shop shows. Other
            // readers use their own defaults, such as 0 hints in ShopActivity, so these writes set
            // the real starting state.
            this.getSharedPreferences("CHAIN_LEVEL", MODE_PRIVATE).edit().putInt("chainlevel", 1).apply();
            this.getSharedPreferences("HINT_COUNT", MODE_PRIVATE).edit().putInt("hintcount", 35).apply();
            this.getSharedPreferences("IS_HINT_ACTIVE", MODE_PRIVATE).edit().putBoolean("ishintactive", false).apply();
            this.getSharedPreferences("MUSIC_STATE", MODE_PRIVATE).edit().putBoolean("musicstate", true).apply();
            this.getSharedPreferences("UNLOCK_LEVEL_ITEM", MODE_PRIVATE).edit().putBoolean("unlocklevelitem", false).apply();
            // The country is stored as its English display name. ShopActivity compares it exactly
            // against its own list of names, and a name with no match there gets the default price
            // labels.
            this.getSharedPreferences("COUNTRY", MODE_PRIVATE).edit().putString("country", Locale.getDefault().getDisplayCountry(Locale.ENGLISH)).apply();
            this.getSharedPreferences("FIRST_RUN", MODE_PRIVATE).edit().putBoolean("isfirstrun", false).apply();
        }

        playButton = (TextView) findViewById(R.id.play_button);
        playButton.setOnClickListener(this);

        infoButton = (ImageView) findViewById(R.id.info_button);
        infoButton.setOnClickListener(this);

        cartButton = (ImageView) findViewById(R.id.cart_button);
        cartButton.setOnClickListener(this);

        musicButton = (ImageView) findViewById(R.id.music_button);
        musicButton.setOnClickListener(this);

        Picasso.with(this).load(R.drawable.ic_info_white_36dp).into(infoButton);
        Picasso.with(this).load(R.drawable.ic_shopping_cart_white_36dp).into(cartButton);

        // The icon mirrors the stored flag: volume-up when music is on, volume-off when it is off.
        // A missing flag counts as off.
        musicOn = this.getSharedPreferences("MUSIC_STATE", MODE_PRIVATE).getBoolean("musicstate", false);
        if (musicOn) {
            Picasso.with(this).load(R.drawable.ic_volume_up_white_36dp).into(musicButton);
        } else {
            Picasso.with(this).load(R.drawable.ic_volume_off_white_36dp).into(musicButton);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The immersive full-screen flags are set again on every resume, so the hidden status and
        // navigation bars return when the activity comes back to the foreground.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.play_button) {
            // Play reads both values at click time, not at creation, so a purchase made in the
            // shop counts as soon as the user returns here.
            int chainLevel = this.getSharedPreferences("CHAIN_LEVEL", MODE_PRIVATE).getInt("chainlevel", 1);
            boolean unlockLevelItem = this.getSharedPreferences("UNLOCK_LEVEL_ITEM", MODE_PRIVATE).getBoolean("unlocklevelitem", false);

            Intent intent;
                // Play sends the user to the shop only when the chain level is exactly 101 and no
                // unlock has been bought. For example, level 101 with the flag false opens
                // ShopActivity, while level 100, or level 101 with the flag true, opens
                // GameplayActivity.
                if (chainLevel==101 && unlockLevelItem== false) {
                intent = new Intent(this, ShopActivity.class);
            } else {
                intent = new Intent(this, GameplayActivity.class);
            }
            startActivity(intent);
        } else if (v.getId() == R.id.info_button) {
            Intent intent = new Intent(this, AboutActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.cart_button) {
            Intent intent = new Intent(this, ShopActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.music_button) {
            // The flag is read again from storage rather than taken from the field, so the icon
            // and the stored value stay in step. For example, a stored true switches the icon to
            // off and writes false.
            musicOn = this.getSharedPreferences("MUSIC_STATE", MODE_PRIVATE).getBoolean("musicstate", false);


            if (musicOn == true) {
                Picasso.with(this).load(R.drawable.ic_volume_off_white_36dp).into(musicButton);

                // GameplayActivity reads this flag only when it is created, so the change takes
                // effect on the next gameplay screen.
                this.getSharedPreferences("MUSIC_STATE", MODE_PRIVATE).edit().putBoolean("musicstate", false).apply();

            } else {
                Picasso.with(this).load(R.drawable.ic_volume_up_white_36dp).into(musicButton);

                this.getSharedPreferences("MUSIC_STATE", MODE_PRIVATE).edit().putBoolean("musicstate", true).apply();
            }
        }
    }

}
