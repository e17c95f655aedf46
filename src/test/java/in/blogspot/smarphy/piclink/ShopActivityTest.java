/*
 * Tests the shop: prices chosen by the stored country, India's prices for an unknown country,
 * purchases that fail changing nothing, and paid purchases adding hints or the level unlock. Every
 * purchase goes through c, which reports the UNPAID error unless a test has called
 * setPaying(true).
 */
package in.blogspot.smarphy.piclink;

import android.widget.Button;

import com.b.a.a.a.c;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ShopActivityTest extends AppTest {

    static ShopActivity openShop() {
        HomeActivity home = launchHome();
        home.findViewById(R.id.cart_button).performClick();
        return opened(home, ShopActivity.class);
    }

    static void assertPrices(ShopActivity shop, String first, String second, String third) {
        assertEquals(first, ((Button) shop.findViewById(R.id.price_button_01)).getText().toString());
        assertEquals(second, ((Button) shop.findViewById(R.id.price_button_02)).getText().toString());
        assertEquals(third, ((Button) shop.findViewById(R.id.price_button_03)).getText().toString());
    }

    /**
     * The paying flag in c is static, so it is reset after each test to keep a paid test from
     * leaking into the next.
     */
    @After
    public void answerUnpaidAgain() {
        c.setPaying(false);
    }

    @Test
    @Config(qualifiers = "en-rCA")
    public void firstLaunchStoresTheDeviceCountryAndTheShopShowsItsPrices() {
        ShopActivity shop = openShop();
        assertEquals("Canada", prefs("COUNTRY").getString("country", null));
        assertPrices(shop, "CAD 0.99", "CAD 0.99", "CAD 1.25");
    }

    @Test
    public void anUnknownCountryShowsIndiasPrices() {
        launchHome();
        // This is written after Home's first run so it is not overwritten, and the name matches no
        // country the shop knows.
        prefs("COUNTRY").edit().putString("country", "Atlantis").apply();
        assertPrices(openShop(), "\u20b9 10.00", "\u20b9 10.00", "\u20b9 15.00");
    }

    @Test
    public void unpaidPurchasesChangeNothingAndBackClosesTheShop() {
        ShopActivity shop = openShop();
        shop.findViewById(R.id.price_button_01).performClick();
        shop.findViewById(R.id.price_button_02).performClick();
        shop.findViewById(R.id.price_button_03).performClick();
        // The first-run values of 35 hints and no unlock item stay, since every purchase failed
        // unpaid.
        assertEquals(35, prefs("HINT_COUNT").getInt("hintcount", 0));
        assertFalse(prefs("UNLOCK_LEVEL_ITEM").getBoolean("unlocklevelitem", true));

        shop.findViewById(R.id.back_button_shop).performClick();
        assertTrue(shop.isFinishing());
    }

    @Test
    public void paidPurchasesApplyTheirProducts() {
        ShopActivity shop = openShop();
        // Paying is read at purchase time, so turning it on after the shop has opened is enough.
        c.setPaying(true);
        shop.findViewById(R.id.price_button_02).performClick();
        shop.findViewById(R.id.price_button_02).performClick();
        // Buying button 02 twice from 35 gives 135: each purchase adds 50 hints and the product
        // can be bought again.
        assertEquals(135, prefs("HINT_COUNT").getInt("hintcount", 0));
        assertFalse(prefs("UNLOCK_LEVEL_ITEM").getBoolean("unlocklevelitem", true));

        // Button 01 grants the unlock item and leaves the hint count alone.
        shop.findViewById(R.id.price_button_01).performClick();
        assertTrue(prefs("UNLOCK_LEVEL_ITEM").getBoolean("unlocklevelitem", false));
        assertEquals(135, prefs("HINT_COUNT").getInt("hintcount", 0));

        // Clearing the item shows that button 03 grants it too, along with 50 more hints: 135
        // becomes 185.
        prefs("UNLOCK_LEVEL_ITEM").edit().putBoolean("unlocklevelitem", false).apply();
        shop.findViewById(R.id.price_button_03).performClick();
        assertTrue(prefs("UNLOCK_LEVEL_ITEM").getBoolean("unlocklevelitem", false));
        assertEquals(185, prefs("HINT_COUNT").getInt("hintcount", 0));
    }
}
