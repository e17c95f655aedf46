/*
 * Shows three in-app products with price labels chosen from the country that HomeActivity stored,
 * and sends each purchase button's product id to a com.b.a.a.a.c instance. onCreate builds that
 * instance only when the static check com.b.a.a.a.c.a(this) returns true. It then maps the stored
 * country name to an index, and the index to three label texts. The overridden a(String, k) turns
 * a product id into preference writes. One is the unlock flag that HomeActivity checks before
 * letting Play go past chain level 101; the other raises the hint count by 50. onClick and
 * onDestroy both check for a null instance before using it.
 */
package in.blogspot.smarphy.piclink;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class ShopActivity extends AppCompatActivity implements View.OnClickListener, com.b.a.a.a.c.b {

    /**
     * This stays null when the check in onCreate returns false. The purchase branches of onClick
     * and the call in onDestroy both test for that.
     */
    com.b.a.a.a.c billingProcessor;
    /**
     * Passed to com.b.a.a.a.c.a together with this activity. The activity can be the third
     * argument because the class implements com.b.a.a.a.c.b.
     */
    String licenseKey;
    ArrayList<String> productIds;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);

        licenseKey = "YOUR_LICENSE_KEY";
        // These three ids are the same strings that the purchase buttons send in onClick and that
        // a(String, k) tests, so renaming one means changing all three places.
        productIds = new ArrayList<String>();
        productIds.add("level_unlock");
        productIds.add("hint_buy");
        productIds.add("hint_level");

        if (com.b.a.a.a.c.a(this)) {
            // The instance is created only after the static check passes, so billingProcessor is
            // never assigned on a device where that check fails.
            billingProcessor = com.b.a.a.a.c.a(this, licenseKey, this);
            billingProcessor.c();
        }
        // The back button is wired up before, and apart from, the billing setup, so it works
        // whether or not the instance exists.
        LinearLayout backButton = (LinearLayout) findViewById(R.id.back_button_shop);
        backButton.setOnClickListener(this);
        Button priceButton01 = (Button) findViewById(R.id.price_button_01);
        priceButton01.setOnClickListener(this);
        Button priceButton02 = (Button) findViewById(R.id.price_button_02);
        priceButton02.setOnClickListener(this);
        Button priceButton03 = (Button) findViewById(R.id.price_button_03);
        priceButton03.setOnClickListener(this);

        // The fallback "India" applies when HomeActivity's first-run block has not stored a
        // country. It maps to index 23.
        String usrCountry = this.getSharedPreferences("COUNTRY", MODE_PRIVATE).getString("country", "India");
        // -1 marks "no match". A name with no case below leaves i at -1, and the second switch
        // sends that to its default.
        int i = -1;
       // A string switch compares with equals, so matching is exact and case-sensitive. Each
       // listed name gets its own index from 0 to 68, numbered in the alphabetical order of the
       // names. The second switch has a case for every one of those indices.
       switch (usrCountry) {

            case "Luxembourg" :
                i = 35;
                break;
            case "India":
                i = 23;
                break;
            case "France":
                i = 18;
                break;
            case "Indonesia" :
                i = 24;
                break;
            case "Ireland" :
                i = 25;
                break;
            case "Italy" :
                i = 27;
                break;
            case "Nigeria" :
                i = 41;
                break;
            case "Oman" :
                i = 43;
                break;
            case "Pakistan" :
                i = 44;
                break;
            case "Peru" :
                i = 45;
                break;
            case "South Africa" :
                i = 56;
                break;
            case "South Korea" :
                i = 57;
                break;
            case "Spain" :
                i = 58;
                break;
            case "Qatar" :
                i = 49;
                break;
            case "Romania" :
                i = 50;
                break;
            case "Russia" :
                i = 51;
                break;
            case "Saudi Arabia" :
                i = 52;
                break;
            case "Singapore":
                i = 53;
                break;
            case "Slovakia" :
                i = 54;
                break;
            case "Sweden" :
                i = 59;
                break;
            case "Switzerland" :
                i = 60;
                break;
            case "Taiwan" :
                i = 61;
                break;
            case "Thailand" :
                i = 62;
                break;
            case "Turkey" :
                i = 63;
                break;

            case "Ukraine" :
                i = 64;

                break;
            case "United Arab Emirates":
                i = 65;

                break;
            case "United Kingdom":
                i = 66;
                break;
            case "United States":
                i = 67;

                break;
            case "Viet Nam":
                i = 68;
                break;
            case "Egypt":
                i = 15;
                break;
            case "Chile" :
                i = 8;
                break;
            case "Japan" :
                i = 28;
                break;
            case "Kazakhstan" :
                i = 29;
                break;
            case "Mexico":
                i = 37;
                break;
            case "Morocco" :
                i = 38;
                break;
            case "Norway" :
                i = 42;
                break;
            case "Poland" :
                i = 47;
                break;
            case "Portugal" :
                i = 48;
                break;
            case "Kuwait" :
                i = 30;
                break;
            case "Latvia" :
                i = 31;
                break;
            case "Lebanon":
                i = 32;
                break;
            case "Liechtenstein":
                i = 33;
                break;
            case "Lithuania" :
                i = 34;
                break;
            case "Malaysia" :
                i = 36;
                break;
            case "Netherlands" :
                i = 39;
                break;
            case "New Zealand" :
                i = 40;
                break;
            case "Philippines" :
                i = 46;
                break;
            case "Colombia" :
                i = 9;
                break;
            case "Bahrain" :
                i = 2;
                break;
            case "Belgium":
                i = 3;
                break;
            // Only this full form of the name matches; a shorter form of the same country would
            // fall through to the default labels.
            case "Bolivia, Plurinational State of":
                i = 4;
                break;
            case "Brazil" :
                i = 5;
                break;
            case "Bulgaria" :
                i = 6;
                break;
            case "Canada" :
                i = 7;

                break;
            case "Israel" :
                i = 26;
                break;
            case "Costa Rica" :
                i = 10;
                break;
            case "Croatia":
                i = 11;

                break;
            case "Cyprus":
                i = 12;

                break;
            case "Czech Republic" :
                i = 13;
                break;
            case "Denmark" :
                i = 14;
                break;
            case "Slovenia" :
                i = 55;
                break;
            case "Estonia":
                i = 16;
                break;
            case "Finland" :
                i = 17;
                break;
            case "Germany" :
                i = 19;
                break;
            case "Greece" :
                i = 20;

                break;
            case "Hong Kong" :
                i = 21;
                break;
            case "Hungary" :
                i = 22;
                break;
            case "Australia":
                i = 0;
                break;
            case "Austria":
                i = 1;
                break;

        }


        // In every case button 01 and button 02 show the same text, and button 03 shows a larger
        // amount. For example, "Canada" gives 7, which sets CAD 0.99, CAD 0.99 and CAD 1.25. The
        // labels are literal strings set only here.
        switch (i) {


            // Worked path: a stored "Australia" matches the first switch with i = 0, and this case
            // fills the three buttons.
            case 0:
                priceButton01.setText("AUD 0.99");
                priceButton02.setText("AUD 0.99");
                priceButton03.setText("AUD 1.29");
                break;
            // This set of three texts repeats unchanged in cases 1, 3, 12, 16 to 20, 25, 27, 31,
            // 34, 35, 39, 48, 54, 55 and 58. A change to these labels has to be made in each of
            // those cases.
            case 1:
                priceButton01.setText("\u20ac 0.59");
                priceButton02.setText("\u20ac 0.59");
                priceButton03.setText("\u20ac 0.79");
                break;
            // Same three texts as case 67. Cases 30 and 43 share the first two labels but use a
            // different third.
            case 2:
                priceButton01.setText("$ 0.99");
                priceButton02.setText("$ 0.99");
                priceButton03.setText("$ 1.49");
                break;
            case 3:
                priceButton01.setText("\u20ac 0.59");
                priceButton02.setText("\u20ac 0.59");
                priceButton03.setText("\u20ac 0.79");
                break;
            case 4:                                   // Bolivia, Plurinational State of
                priceButton01.setText("$b 7.49");
                priceButton02.setText("$b 7.49");
                priceButton03.setText("$b 8.49");
                break;
            case 5:
                priceButton01.setText("R$ 0.99");
                priceButton02.setText("R$ 0.99");
                priceButton03.setText("R$ 1.19");
                break;
            case 6:
                priceButton01.setText("BGN 1.59");
                priceButton02.setText("BGN 1.59");
                priceButton03.setText("BGN 1.79");
                break;
            case 7:
                priceButton01.setText("CAD 0.99");
                priceButton02.setText("CAD 0.99");
                priceButton03.setText("CAD 1.25");
                break;
            // Whole-number texts with no decimal part. Cases 9, 10, 22, 24, 28, 29, 32, 44, 57 and
            // 68 follow the same pattern.
            case 8:
                priceButton01.setText("CLP 200");
                priceButton02.setText("CLP 200");
                priceButton03.setText("CLP 249");
                break;
            case 9:
                priceButton01.setText("COP 800");
                priceButton02.setText("COP 800");
                priceButton03.setText("COP 999");
                break;
            case 10:
                priceButton01.setText("\u20A1 500");
                priceButton02.setText("\u20A1 500");
                priceButton03.setText("\u20A1 599");
                break;
            case 11:
                priceButton01.setText("kn 7.00");
                priceButton02.setText("kn 7.00");
                priceButton03.setText("kn 7.99");
                break;
            case 12:
                priceButton01.setText("\u20ac 0.59");
                priceButton02.setText("\u20ac 0.59");
                priceButton03.setText("\u20ac 0.79");
                break;
            case 13:
                priceButton01.setText("K\u010D 19.99");
                priceButton02.setText("K\u010D 19.99");
                priceButton03.setText("K\u010D 24.99");
                break;
            // Cases 14, 42 and 59 start their labels with the same prefix but use different
            // amounts, so the prefix alone does not decide the texts.
            case 14:
                priceButton01.setText("kr 6.00");
                priceButton02.setText("kr 6.00");
                priceButton03.setText("kr 7.29");
                break;

            case 15:              // Egypt
                priceButton01.setText("EGP 2.00");
                priceButton02.setText("EGP 2.00");
                priceButton03.setText("EGP 3.99");
                break;
            case 16:
                priceButton01.setText("\u20ac 0.59");
                priceButton02.setText("\u20ac 0.59");
                priceButton03.setText("\u20ac 0.79");
                break;
            case 17:
                priceButton01.setText("\u20ac 0.59");
                priceButton02.setText("\u20ac 0.59");
                priceButton03.setText("\u20ac 0.79");
                break;
            case 18:
                priceButton01.setText("\u20ac 0.59");
                priceButton02.setText("\u20ac 0.59");
                priceButton03.setText("\u20ac 0.79");
                break;

            case 19:
                priceButton01.setText("\u20ac 0.59");
                priceButton02.setText("\u20ac 0.59");
                priceButton03.setText("\u20ac 0.79");
                break;
            case 20:
                priceButton01.setText("\u20ac 0.59");
                priceButton02.setText("\u20ac 0.59");
                priceButton03.setText("\u20ac 0.79");
                break;
            case 21:
                priceButton01.setText("HKD 8.00");
                priceButton02.setText("HKD 8.00");
                priceButton03.setText("HKD 10.99");
                break;
            case 22:
                priceButton01.setText("Ft 125");
                priceButton02.setText("Ft 125");
                priceButton03.setText("Ft 149");
                break;
            case 23:                 // India
                priceButton01.setText("\u20b9 10.00");
                priceButton02.setText("\u20b9 10.00");
                priceButton03.setText("\u20b9 15.00");
                break;
            case 24:             // Indonesia
                priceButton01.setText("Rp 3000");
                priceButton02.setText("Rp 3000");
                priceButton03.setText("Rp 3199");
                break;
            case 25:
                priceButton01.setText("\u20ac 0.59");
                priceButton02.setText("\u20ac 0.59");
                priceButton03.setText("\u20ac 0.79");
                break;
            case 26:             // Israel
                priceButton01.setText("\u20AA 3.00");
                priceButton02.setText("\u20AA 3.00");
                priceButton03.setText("\u20AA 4.00");
                break;
            case 27:
                priceButton01.setText("\u20ac 0.59");
                priceButton02.setText("\u20ac 0.59");
                priceButton03.setText("\u20ac 0.79");
                break;

            case 28:
                priceButton01.setText("\u00A5 100");
                priceButton02.setText("\u00A5 100");
                priceButton03.setText("\u00A5 149");
                break;
            case 29:
                priceButton01.setText("KZT 100");
                priceButton02.setText("KZT 100");
                priceButton03.setText("KZT 149");
                break;
            case 30:
                priceButton01.setText("$ 0.99");
                priceButton02.setText("$ 0.99");
                priceButton03.setText("$ 1.25");
                break;
            case 31:
                priceButton01.setText("\u20ac 0.59");
                priceButton02.setText("\u20ac 0.59");
                priceButton03.setText("\u20ac 0.79");
                break;
            case 32:
                priceButton01.setText("LBP 1500");
                priceButton02.setText("LBP 1500");
                priceButton03.setText("LBP 1599");
                break;
            // Same texts as case 60. The two names are matched separately in the first switch but
            // show identical labels.
            case 33:
                priceButton01.setText("CHF 1.00");
                priceButton02.setText("CHF 1.00");
                priceButton03.setText("CHF 1.49");
                break;
            case 34:
                priceButton01.setText("\u20ac 0.59");
                priceButton02.setText("\u20ac 0.59");
                priceButton03.setText("\u20ac 0.79");
                break;
            case 35:
                priceButton01.setText("\u20ac 0.59");
                priceButton02.setText("\u20ac 0.59");
                priceButton03.setText("\u20ac 0.79");
                break;
            case 36:
                priceButton01.setText("RM 1.00");
                priceButton02.setText("RM 1.00");
                priceButton03.setText("RM 1.49");
                break;
            case 37:
                priceButton01.setText("MXN 5.00");
                priceButton02.setText("MXN 5.00");
                priceButton03.setText("MXN 5.99");
                break;
            case 38:
                priceButton01.setText("MAD 8.59");
                priceButton02.setText("MAD 8.59");
                priceButton03.setText("MAD 9.99");
                break;
            case 39:
                priceButton01.setText("\u20ac 0.59");
                priceButton02.setText("\u20ac 0.59");
                priceButton03.setText("\u20ac 0.79");
                break;
            case 40:
                priceButton01.setText("NZD 0.99");
                priceButton02.setText("NZD 0.99");
                priceButton03.setText("NZD 1.19");
                break;
            case 41:
                priceButton01.setText("\u20a6 40.00");
                priceButton02.setText("\u20a6 40.00");
                priceButton03.setText("\u20a6 59.00");
                break;
            case 42:
                priceButton01.setText("kr 6.00");
                priceButton02.setText("kr 6.00");
                priceButton03.setText("kr 7.99");
                break;
            case 43:
                priceButton01.setText("$ 0.99");
                priceButton02.setText("$ 0.99");
                priceButton03.setText("$ 1.25");
                break;
            case 44:                  // Pakistan
                priceButton01.setText("\u20A8 110");
                priceButton02.setText("\u20A8 110");
                priceButton03.setText("\u20A8 129");
                break;
            case 45:
                priceButton01.setText("S/. 0.99");
                priceButton02.setText("S/. 0.99");
                priceButton03.setText("S/. 1.09");
                break;
            case 46:
                priceButton01.setText("\u20b1 15.00");
                priceButton02.setText("\u20b1 15.00");
                priceButton03.setText("\u20b1 19.99");
                break;
            case 47:
                priceButton01.setText("z\u0142 1.79");
                priceButton02.setText("z\u0142 1.79");
                priceButton03.setText("z\u0142 1.99");
                break;
            case 48:
                priceButton01.setText("\u20ac 0.59");
                priceButton02.setText("\u20ac 0.59");
                priceButton03.setText("\u20ac 0.79");
                break;
            case 49:
                priceButton01.setText("QAR 3.50");
                priceButton02.setText("QAR 3.50");
                priceButton03.setText("QAR 4.19");
                break;
            case 50:         // Romania
                priceButton01.setText("lei 3.59");
                priceButton02.setText("lei 3.59");
                priceButton03.setText("lei 4.19");
                break;
            case 51:           // Russia
                priceButton01.setText("RUB 15.00");
                priceButton02.setText("RUB 15.00");
                priceButton03.setText("RUB 19.99");
                break;
            case 52:            // Saudi Arabia
                priceButton01.setText("SAR 0.99");
                priceButton02.setText("SAR 0.99");
                priceButton03.setText("SAR 1.19");
                break;
            case 53:
                priceButton01.setText("SGD 0.99");
                priceButton02.setText("SGD 0.99");
                priceButton03.setText("SGD 1.49");
                break;
            case 54:               // Slovakia
                priceButton01.setText("\u20ac 0.59");
                priceButton02.setText("\u20ac 0.59");
                priceButton03.setText("\u20ac 0.79");
                break;
            case 55:                // Slovenia
                priceButton01.setText("\u20ac 0.59");
                priceButton02.setText("\u20ac 0.59");
                priceButton03.setText("\u20ac 0.79");
                break;
            case 56:
                priceButton01.setText("R 3.99");
                priceButton02.setText("R 3.99");
                priceButton03.setText("R 4.99");
                break;
            case 57:
                priceButton01.setText("\u20A9 1000");
                priceButton02.setText("\u20A9 1000");
                priceButton03.setText("\u20A9 1499");
                break;
            case 58:
                priceButton01.setText("\u20ac 0.59");
                priceButton02.setText("\u20ac 0.59");
                priceButton03.setText("\u20ac 0.79");
                break;
            case 59:
                priceButton01.setText("kr 7.00");
                priceButton02.setText("kr 7.00");
                priceButton03.setText("kr 9.99");
                break;
            case 60:
                priceButton01.setText("CHF 1.00");
                priceButton02.setText("CHF 1.00");
                priceButton03.setText("CHF 1.49");
                break;
            case 61:                                 // Taiwan
                priceButton01.setText("TWD 30.00");
                priceButton02.setText("TWD 30.00");
                priceButton03.setText("TWD 39.99");
                break;
            case 62:
                priceButton01.setText("\u0e3f 10.00");
                priceButton02.setText("\u0e3f 10.00");
                priceButton03.setText("\u0e3f 14.99");
                break;
            case 63:
                priceButton01.setText("TRY 0.59");
                priceButton02.setText("TRY 0.59");
                priceButton03.setText("TRY 0.99");
                break;
            case 64:
                priceButton01.setText("\u20b4 5.00");
                priceButton02.setText("\u20b4 5.00");
                priceButton03.setText("\u20b4 7.49");
                break;
            case 65:
                priceButton01.setText("AED 3.59");
                priceButton02.setText("AED 3.59");
                priceButton03.setText("AED 4.99");
                break;
            case 66:
                priceButton01.setText("\u00A3 0.59");
                priceButton02.setText("\u00A3 0.59");
                priceButton03.setText("\u00A3 0.79");
                break;
            case 67:
                priceButton01.setText("$ 0.99");
                priceButton02.setText("$ 0.99");
                priceButton03.setText("$ 1.49");
                break;
            case 68:
                priceButton01.setText("\u20AB 6000");
                priceButton02.setText("\u20AB 6000");
                priceButton03.setText("\u20AB 6999");
                break;
            // Repeats case 23's texts. An unmatched country, at i = -1, therefore shows the same
            // labels as India.
            default:
                priceButton01.setText("\u20b9 10.00");
                priceButton02.setText("\u20b9 10.00");
                priceButton03.setText("\u20b9 15.00");

        }


    }

    /**
     * The back button is tested first, so it closes the screen even when billingProcessor is null.
     * The null test then stops the three purchase buttons before they reach it.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.back_button_shop) {
            finish();
        } else if (billingProcessor == null) {
            // billing service is not available on this device
            return;
        } else if (v.getId() == R.id.price_button_01) {
            // Each purchase button passes its own product id, and that id string must match one of
            // those tested in a(String, k). Button 01 sends level_unlock, button 02 sends hint_buy
            // and button 03 sends hint_level.
            billingProcessor.a(this, "level_unlock");
        } else if (v.getId() == R.id.price_button_02) {

            billingProcessor.a(this, "hint_buy");
            // Only button 02 follows its first call with a second call, c, using the same id. The
            // other two buttons make one call each.
            billingProcessor.c("hint_buy");

        } else if (v.getId() == R.id.price_button_03) {
            billingProcessor.a(this,"hint_level");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same immersive flags as the other activities, set again on each resume so the bars stay
        // hidden after the screen returns to the foreground.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

    }

    /**
     * Maps a product id to its stored effect. Any id not listed here writes nothing.
     */
    @Override
    public void a(String s, com.b.a.a.a.k k) {
        if (s.equals("level_unlock")){
            // Sets the flag that HomeActivity reads on Play. A player held at chain level 101 then
            // goes to gameplay instead of back to the shop.
            this.getSharedPreferences("UNLOCK_LEVEL_ITEM",MODE_PRIVATE).edit().putBoolean("unlocklevelitem", true).apply();
        } else if (s.equals("hint_buy")){
            // A missing count reads as 0, so the first grant on a device with no stored count
            // stores 50. Starting from the 35 seeded on first run, one grant stores 85.
            int i = this.getSharedPreferences("HINT_COUNT",MODE_PRIVATE).getInt("hintcount",0);

            this.getSharedPreferences("HINT_COUNT",MODE_PRIVATE).edit().putInt("hintcount",i+50).apply();

        } else if (s.equals("hint_level")){
            // hint_level combines both effects: it sets the unlock flag and adds 50 to the hint
            // count, in that order.
            this.getSharedPreferences("UNLOCK_LEVEL_ITEM",MODE_PRIVATE).edit().putBoolean("unlocklevelitem", true).apply();
            int i = this.getSharedPreferences("HINT_COUNT",MODE_PRIVATE).getInt("hintcount",0);
            this.getSharedPreferences("HINT_COUNT", MODE_PRIVATE).edit().putInt("hintcount", i + 50).apply();
        }

    }

    /**
     * Empty body: this override and the two after it write no preferences and change no views.
     */
    @Override
    public void a(int i, Throwable throwable) {

    }

    @Override
    public void f_() {

    }

    @Override
    public void b() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the instance's call returns false, the result is passed on to the default handling.
        // When it returns true, the result stops here.
        if (!billingProcessor.a(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        // Only an instance that onCreate actually built receives the d() call, and it gets that
        // call before the superclass teardown runs.
        if (billingProcessor != null)
            billingProcessor.d();
        super.onDestroy();
    }

}
