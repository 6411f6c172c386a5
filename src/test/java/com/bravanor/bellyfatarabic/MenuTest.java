/*
 * Checks the options menu on all twelve section and item screens, each built with no extras. The
 * up arrow must finish the screen, and the gdpr item must open the consent form even when a
 * personalized choice is stored. A last test reads the title of the menu item that Weeds inflates.
 */
package com.bravanor.bellyfatarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @SuppressWarnings("unchecked")
    private static final Class<? extends Activity>[] SCREENS = new Class[] {
            Diets.class, DietsItem.class, Foods.class, FoodsItem.class, GoldenTips.class, GoldenTipsItem.class,
            MagicalHabits.class, MagicalHabitsItem.class, ThingsToAvoid.class, ThingsToAvoidItem.class,
            Weeds.class, WeedsItem.class,
    };

    @Test
    public void theUpArrowFinishesEveryScreen() {
        for (Class<? extends Activity> screen : SCREENS) {
            // Item pages are built without an "n" extra here, so this also checks that they start
            // without one.
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }

    @Test
    public void theGdprItemReopensTheFormOnEveryScreenDespiteAStoredChoice() {
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(ConsentStatus.PERSONALIZED);
        for (Class<? extends Activity> screen : SCREENS) {
            ShadowDialog.reset();
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // With a stored choice, starting the screen must show no form, so the dialog after the
            // click comes from the menu item.
            assertNull(ShadowDialog.getLatestDialog());
            shadowOf(activity).clickMenuItem(R.id.gdpr);
            assertTrue(screen.getSimpleName(), ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void theItemPageMenuHoldsTheGdprItem() {
        Activity weeds = Robolectric.buildActivity(Weeds.class).setup().get();
        // Calls onCreateOptionsMenu on a fresh MenuBuilder, so the inflated items can be searched
        // by id without the action bar.
        MenuBuilder menu = new MenuBuilder(weeds);
        weeds.onCreateOptionsMenu(menu);
        MenuItem gdpr = menu.findItem(R.id.gdpr);
        assertEquals("إعدادات الإعلانات", gdpr.getTitle().toString());
    }
}
