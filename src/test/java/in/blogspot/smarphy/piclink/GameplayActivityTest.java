/*
 * Tests the gameplay screen as Home's Play opens it: the puzzle for the stored chain level,
 * looping music kept across pause and resume, answer checking and hints through the shared
 * preferences, and the two ways into the shop. Each test launches Home first, so the numbers rest
 * on its first-run values of level 1 and 35 hints.
 */
package in.blogspot.smarphy.piclink;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GameplayActivityTest extends AppTest {

    /** Gameplay as Home's Play opens it after a first launch. */
    static GameplayActivity play() {
        // Going through Home writes the first-run preferences before gameplay starts, which the
        // level and hint assertions below rely on.
        HomeActivity home = launchHome();
        home.findViewById(R.id.play_button).performClick();
        return opened(home, GameplayActivity.class);
    }

    static String text(GameplayActivity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /**
     * The idle runs whatever the click posted to the main looper before the caller asserts.
     */
    static void answer(GameplayActivity game, String answer) {
        ((EditText) game.findViewById(R.id.answer_field)).setText(answer);
        game.findViewById(R.id.check_button).performClick();
        idle();
    }

    @Test
    public void showsTheLevelsPuzzleAndLoopsTheMusicAcrossPauseAndResume() {
        HomeActivity home = launchHome();
        home.findViewById(R.id.play_button).performClick();
        // The activity is built by hand rather than through opened() so the controller is kept to
        // drive pause and resume.
        ActivityController<GameplayActivity> controller =
                Robolectric.buildActivity(GameplayActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        GameplayActivity game = controller.get();
        assertEquals("Level 1", text(game, R.id.question_level));
        // Chain level 1 picks entry (1 - 1) = 0 of the questions array.
        assertEquals("SUN + FLOWER", text(game, R.id.question_clue));
        MediaPlayer first = game.mediaPlayer;
        assertTrue(first.isLooping());
        assertTrue(first.isPlaying());

        // Advancing the main looper 300 ms moves the player past 300; the one-second length set in
        // AppTest leaves room for this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        controller.pause();
        int position = game.savedPosition;
        assertTrue(position >= 300);
        controller.resume();
        // Resume must build a fresh player, and after idling it must sit at the position that
        // pause saved.
        assertNotSame(first, game.mediaPlayer);
        assertTrue(game.mediaPlayer.isPlaying());
        idle();
        assertEquals(position, game.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void noMusicWhenItIsOff() {
        HomeActivity home = launchHome();
        // Music is on after a first launch, so one tap turns it off.
        home.findViewById(R.id.music_button).performClick();
        home.findViewById(R.id.play_button).performClick();
        assertNull(opened(home, GameplayActivity.class).mediaPlayer);
    }

    @Test
    public void onlyARightAnswerClimbsTheChainAndClearsTheHint() {
        GameplayActivity game = play();
        // The check trims and ignores case, yet neither an empty answer nor a near miss matches,
        // so the level stays 1.
        answer(game, "");
        answer(game, "SUNSHINE");
        assertEquals(game.getString(R.string.wrong_answer), ShadowToast.getTextOfLatestToast());
        assertEquals(1, prefs("CHAIN_LEVEL").getInt("chainlevel", 0));

        game.findViewById(R.id.hint_button).performClick();
        // The spaces and lower case still match after trimming, and the hint bought just before
        // must be cleared by the level change.
        answer(game, " sunflower ");
        assertEquals(2, prefs("CHAIN_LEVEL").getInt("chainlevel", 0));
        assertFalse(prefs("IS_HINT_ACTIVE").getBoolean("ishintactive", true));
        assertEquals("", text(game, R.id.answer_field));
        // Level 2 picks entry 1.
        assertEquals("RAIN + BOW", text(game, R.id.question_clue));
        assertEquals(View.GONE, game.findViewById(R.id.question_hint).getVisibility());
    }

    @Test
    public void aHintCostsOneOncePerLevel() {
        GameplayActivity game = play();
        assertEquals("Hint (35)", text(game, R.id.hint_button));
        game.findViewById(R.id.hint_button).performClick();
        // The second tap finds IS_HINT_ACTIVE already set and spends nothing, so 35 drops only to
        // 34.
        game.findViewById(R.id.hint_button).performClick();
        assertEquals(34, prefs("HINT_COUNT").getInt("hintcount", 0));
        assertTrue(prefs("IS_HINT_ACTIVE").getBoolean("ishintactive", false));
        assertEquals("Hint (34)", text(game, R.id.hint_button));
        // The hint shows the first letter of the answer, S from SUNFLOWER.
        assertEquals("Starts with S", text(game, R.id.question_hint));
        assertEquals(View.VISIBLE, game.findViewById(R.id.question_hint).getVisibility());
    }

    @Test
    public void withNoHintsLeftTheHintOpensTheShop() {
        GameplayActivity game = play();
        // Zeroing after play() works because the fragment reads the count when the button is
        // clicked.
        prefs("HINT_COUNT").edit().putInt("hintcount", 0).apply();
        game.findViewById(R.id.hint_button).performClick();
        // With no hints the click opens the shop and returns before the hint is marked active.
        assertFalse(prefs("IS_HINT_ACTIVE").getBoolean("ishintactive", true));
        opened(game, ShopActivity.class);
    }

    @Test
    public void aRightAnswerAtLevel100WithoutTheUnlockItemOpensTheShop() {
        // Home runs once first so that its first-run setup is done; the later launch in play()
        // leaves the level of 100 alone.
        launchHome();
        prefs("CHAIN_LEVEL").edit().putInt("chainlevel", 100).apply();
        GameplayActivity game = play();
        // Level 100 picks entry (100 - 1) modulo the answers count, whose answer is STARFISH.
        answer(game, "STARFISH");
        assertEquals(101, prefs("CHAIN_LEVEL").getInt("chainlevel", 0));
        assertTrue(game.isFinishing());
        opened(game, ShopActivity.class);
    }
}
