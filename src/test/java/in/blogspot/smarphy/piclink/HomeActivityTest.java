/*
 * Tests the home screen: the state stored on first launch, the tutorial that covers the home
 * layout until tapped, the icons that Picasso loads, Play sending level 101 to the shop unless the
 * unlock item is owned, the info and cart buttons, and the music toggle.
 */
package in.blogspot.smarphy.piclink;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends AppTest {

    /** Waits for Picasso to put the image of {@code drawable} into {@code view}. */
    static void assertShows(ImageView view, int drawable) throws InterruptedException {
        // Picasso decodes off the main thread, so each round advances the main looper 100 ms and
        // sleeps 20 ms of real time, for at most 50 rounds (5 s of looper time), stopping once the
        // resource shows.
        for (int i = 0; i < 50 && shownResource(view) != drawable; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(drawable, shownResource(view));
    }

    static int shownResource(ImageView view) {
        BitmapDrawable shown = (BitmapDrawable) view.getDrawable();
        // Robolectric records the resource a bitmap was decoded from; an empty view gives 0, which
        // no resource id equals.
        return shown == null ? 0 : shadowOf(shown.getBitmap()).getCreatedFromResId();
    }

    @Test
    public void firstLaunchStoresStartingStateAndShowsTutorialUntilTapped() throws Exception {
        HomeActivity home = launchHome();
        // Each read uses a default opposite to the expected value, so a key that was never written
        // fails the check.
        assertEquals(1, prefs("CHAIN_LEVEL").getInt("chainlevel", 0));
        assertEquals(35, prefs("HINT_COUNT").getInt("hintcount", 0));
        assertFalse(prefs("IS_HINT_ACTIVE").getBoolean("ishintactive", true));
        assertTrue(prefs("MUSIC_STATE").getBoolean("musicstate", false));
        assertFalse(prefs("UNLOCK_LEVEL_ITEM").getBoolean("unlocklevelitem", true));
        assertFalse(prefs("FIRST_RUN").getBoolean("isfirstrun", true));

        View homeLayout = home.findViewById(R.id.home_real);
        ImageView tutorial = (ImageView) home.findViewById(R.id.home_tutorial);
        // On first run the tutorial takes the place of the home layout.
        assertEquals(View.GONE, homeLayout.getVisibility());
        assertEquals(View.VISIBLE, tutorial.getVisibility());
        assertShows(tutorial, R.drawable.tutorial_01);

        tutorial.performClick();
        assertEquals(View.GONE, tutorial.getVisibility());
        assertEquals(View.VISIBLE, homeLayout.getVisibility());
        assertShows((ImageView) home.findViewById(R.id.info_button), R.drawable.ic_info_white_36dp);
        assertShows((ImageView) home.findViewById(R.id.cart_button), R.drawable.ic_shopping_cart_white_36dp);
        assertShows((ImageView) home.findViewById(R.id.music_button), R.drawable.ic_volume_up_white_36dp);

        prefs("HINT_COUNT").edit().putInt("hintcount", 3).apply();
        // A second launch is no longer a first run: the tutorial stays hidden and the changed hint
        // count is not reset to 35.
        HomeActivity again = launchHome();
        assertEquals(View.VISIBLE, again.findViewById(R.id.home_real).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.home_tutorial).getVisibility());
        assertEquals(3, prefs("HINT_COUNT").getInt("hintcount", 0));
    }

    @Test
    public void playOpensGameplayOrTheShopAtLevel101WithoutTheUnlockItem() {
        HomeActivity home = launchHome();
        View play = home.findViewById(R.id.play_button);
        play.performClick();
        // opened() takes the next started intent off the queue, so each check sees only the screen
        // the latest click opened.
        assertNotNull(opened(home, GameplayActivity.class));

        // At level 101 without the unlock item, Play opens the shop instead.
        prefs("CHAIN_LEVEL").edit().putInt("chainlevel", 101).apply();
        play.performClick();
        assertNotNull(opened(home, ShopActivity.class));

        // Once the item is owned, Play reaches gameplay even at level 101.
        prefs("UNLOCK_LEVEL_ITEM").edit().putBoolean("unlocklevelitem", true).apply();
        play.performClick();
        assertNotNull(opened(home, GameplayActivity.class));
    }

    @Test
    public void infoOpensAboutAndCartOpensTheShop() {
        HomeActivity home = launchHome();
        home.findViewById(R.id.info_button).performClick();
        AboutActivity about = opened(home, AboutActivity.class);
        ArrayList<View> shown = new ArrayList<View>();
        // Exactly one view in About's window must carry the how-to-play text.
        about.getWindow().getDecorView().findViewsWithText(shown, about.getString(R.string.how_to_play), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
        home.findViewById(R.id.cart_button).performClick();
        assertNotNull(opened(home, ShopActivity.class));
    }

    @Test
    public void musicFlipsTheStoredStateAndTheIconBothWays() throws Exception {
        HomeActivity home = launchHome();
        ImageView music = (ImageView) home.findViewById(R.id.music_button);
        // Music starts on, so the first tap turns it off and swaps the icon; the second tap
        // restores both.
        music.performClick();
        assertFalse(prefs("MUSIC_STATE").getBoolean("musicstate", true));
        assertShows(music, R.drawable.ic_volume_off_white_36dp);
        music.performClick();
        assertTrue(prefs("MUSIC_STATE").getBoolean("musicstate", false));
        assertShows(music, R.drawable.ic_volume_up_white_36dp);
    }
}
