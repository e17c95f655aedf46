/*
 * Hosts the gameplay screen by placing a new QuestionFragment into the main_fragment container
 * when the activity is created. If the music flag read at creation is on, it also plays a looping
 * track while the activity is in the foreground, and it picks up from the spot where the last
 * pause stopped.
 */
package in.blogspot.smarphy.piclink;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

public class GameplayActivity extends FragmentActivity {

    boolean musicOn;
    /**
     * Playback offset in milliseconds. onPause saves it and the next onResume seeks to it. It
     * starts at 0, so the first resume plays from the start.
     */
    int savedPosition = 0;


    MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gameplay);
        getSupportFragmentManager().beginTransaction().add(R.id.main_fragment, new QuestionFragment()).commit();

        // The flag is read only here, so it cannot change while the activity lives. That means
        // every onPause that releases a player follows an onResume that created one, even if the
        // home screen toggle changes the stored flag meanwhile.
        musicOn = this.getSharedPreferences("MUSIC_STATE", MODE_PRIVATE).getBoolean("musicstate", false);

    }


    @Override
    protected void onResume() {
        super.onResume();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        if (musicOn == true) {
            mediaPlayer = MediaPlayer.create(this, R.raw.bensound_a_new_beginning);
            mediaPlayer.setLooping(true);
            mediaPlayer.seekTo(savedPosition);
            mediaPlayer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (musicOn == true) {
            mediaPlayer.pause();
            savedPosition = mediaPlayer.getCurrentPosition();
            // a new player is created on the next resume
            mediaPlayer.release();
        }
    }
}
