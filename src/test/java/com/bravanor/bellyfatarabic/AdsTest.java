/*
 * Checks, under Robolectric, how the stored consent status drives ads across screens. An unknown
 * status shows the consent form and no banner until a pick is made. A stored pick loads a banner
 * at once, and the ad-free pick loads none and asks again on the next start. Next on item pages
 * shows an interstitial only on certain steps. banner() reads the text of the AdView's first
 * child, so "Ad" versus "Ad (non-personalized)" tells which request loaded.
 */
package com.bravanor.bellyfatarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Writes the status before an activity is built, so that activity's onCreate finds it.
     */
    private static void store(ConsentStatus status) {
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(status);
    }

    private static String banner(Activity activity) {
        AdView adView = activity.findViewById(R.id.adView);
        return adView.getChildCount() == 0 ? "" : ((TextView) adView.getChildAt(0)).getText().toString();
    }

    @Test
    public void theFormAsksOnFirstStartAndItsPickLoadsAndStays() {
        store(ConsentStatus.UNKNOWN);
        Weeds weeds = Robolectric.buildActivity(Weeds.class).setup().get();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        assertEquals("", banner(weeds));
        assertEquals(3, shadowOf(form).getItems().length);
        // ConsentForm.show lists personalized, non-personalized and ad-free in that order when all
        // three are built in. So item 1 picks non-personalized and stores it.
        shadowOf(form).clickOnItem(1);
        assertEquals("Ad (non-personalized)", banner(weeds));

        // Cleared so that a null latest dialog proves Foods raised none; the stored pick lets
        // Foods skip the form.
        ShadowDialog.reset();
        Foods foods = Robolectric.buildActivity(Foods.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("Ad (non-personalized)", banner(foods));
    }

    @Test
    public void aStoredChoiceLoadsAtOnceAndAdFreeLoadsNothing() {
        store(ConsentStatus.PERSONALIZED);
        assertEquals("Ad", banner(Robolectric.buildActivity(Diets.class).setup().get()));
        store(ConsentStatus.NON_PERSONALIZED);
        assertEquals("Ad (non-personalized)", banner(Robolectric.buildActivity(Diets.class).setup().get()));
        assertNull(ShadowDialog.getLatestDialog());

        store(ConsentStatus.UNKNOWN);
        Diets diets = Robolectric.buildActivity(Diets.class).setup().get();
        // Item 2 is ad-free, which stores UNKNOWN. So no banner loads now, and the next Diets
        // start shows the form again.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("", banner(diets));
        ShadowDialog.reset();
        Robolectric.buildActivity(Diets.class).setup();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void itemPagesShowTheInterstitialOnlyAtTheirSteps() {
        store(ConsentStatus.PERSONALIZED);
        // Any list screen copies the bundled database that the item pages read.
        Robolectric.buildActivity(Foods.class).setup();
        // Each entry is a page, a starting id, and whether Next from that id should show an
        // interstitial. For example, ThingsToAvoidItem shows none from 2.
        Object[][] steps = {
                {FoodsItem.class, 2, true}, {FoodsItem.class, 3, false}, {FoodsItem.class, 21, true},
                {GoldenTipsItem.class, 2, true}, {GoldenTipsItem.class, 3, false},
                {MagicalHabitsItem.class, 2, true}, {WeedsItem.class, 2, true}, {ThingsToAvoidItem.class, 2, false},
        };
        for (Object[] step : steps) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> page = (Class<? extends Activity>) step[0];
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), page).putExtra("n", (int) step[1]);
            Activity item = Robolectric.buildActivity(page, intent).setup().get();
            // Reset after setup so that only a dialog raised by the Next click counts. With
            // PERSONALIZED stored, no consent form appears during setup.
            ShadowDialog.reset();
            item.findViewById(R.id.btnNext).performClick();
            assertEquals(page.getSimpleName() + " " + step[1], step[2], ShadowDialog.getLatestDialog() != null);
        }
    }
}
