/*
 * Checks the Diets menu and DietsItem pages under Robolectric with a personalized choice stored
 * beforehand, so no consent form opens and any dialog seen comes from an interstitial. step()
 * clicks a button, then checks the started intent's n and whether a dialog exists. Dialogs are not
 * cleared between steps, so the test resets them itself. The expected ids are the ones DietsItem
 * produces, not a simple plus or minus one, and interstitials appear only on steps from the apple
 * diet.
 */
package com.bravanor.bellyfatarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DietsTest {

    @Before
    public void storedConsent() {
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(ConsentStatus.PERSONALIZED);
    }

    private static String text(DietsItem page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static DietsItem open(Intent intent) {
        return Robolectric.buildActivity(DietsItem.class, intent).setup().get();
    }

    /** Clicks a button of the page and returns the diet it starts, checking whether an interstitial showed. */
    private static Intent step(DietsItem page, int button, int diet, boolean interstitial) {
        page.findViewById(button).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(diet, next.getIntExtra("n", 0));
        // Checks only whether any dialog exists since the last reset, so an earlier interstitial
        // would make a later false expectation fail.
        assertEquals(interstitial, ShadowDialog.getLatestDialog() != null);
        return next;
    }

    @Test
    public void dietsOpenEachDietAndStepAsTheCodeSays() {
        Diets diets = Robolectric.buildActivity(Diets.class).setup().get();
        diets.findViewById(R.id.btnone).performClick();
        DietsItem banana = open(shadowOf(diets).getNextStartedActivity());
        assertEquals("رجيم الموز", text(banana, R.id.title));
        assertEquals(R.drawable.i_bananadiet, shadowOf(((ImageView) banana.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, banana.findViewById(R.id.day1).getVisibility());
        assertEquals(View.GONE, banana.findViewById(R.id.day5desc).getVisibility());
        assertEquals("المدة: ثلاثة أيام", text(banana, R.id.duration));
        assertEquals("فقدان ثلاثة كيلوغرامات من منطقة الوسط", text(banana, R.id.resultdesc));
        // From the banana diet, Back opens diet 3 and shows no interstitial.
        assertEquals(3, step(banana, R.id.btnback, 3, false).getIntExtra("n", 0));

        DietsItem apples = open(step(banana, R.id.btnnext, 2, false));
        assertEquals("رجيم التفاح", text(apples, R.id.title));
        assertEquals(View.VISIBLE, apples.findViewById(R.id.day1).getVisibility());
        assertEquals(text(apples, R.id.day1desc), text(apples, R.id.day2desc));
        assertEquals("المدة: خمسة أيام", text(apples, R.id.duration));
        // From the apple diet, both Back and Next show an interstitial.
        step(apples, R.id.btnback, 3, true);
        // Closing the interstitial makes the app's listener load the next one.
        ShadowDialog.getLatestDialog().dismiss();
        // Runs the queued main-thread work, so the listener's reload has finished before Next is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.reset();
        step(apples, R.id.btnnext, 1, true);
        ShadowDialog.reset();

        diets.findViewById(R.id.btnthree).performClick();
        DietsItem water = open(shadowOf(diets).getNextStartedActivity());
        assertEquals("رجيم الماء", text(water, R.id.title));
        assertEquals("طريقة الاستعمال", text(water, R.id.day1));
        assertEquals(View.GONE, water.findViewById(R.id.day2).getVisibility());
        // From the water diet, Next opens 2 and Back opens 1, neither with an ad.
        step(water, R.id.btnnext, 2, false);
        step(water, R.id.btnback, 1, false);

        diets.findViewById(R.id.btntwo).performClick();
        assertEquals(2, shadowOf(diets).getNextStartedActivity().getIntExtra("n", 0));
    }

    @Test
    public void withoutExtrasTheLayoutTextsStayAndTheButtonsDoNothing() {
        // Built without extras: DietsItem keeps the layout's own texts, neither button starts
        // anything, and the banner view still exists.
        DietsItem page = Robolectric.buildActivity(DietsItem.class).setup().get();
        assertEquals("اليوم الأول", text(page, R.id.day1));
        assertEquals("التالي", text(page, R.id.btnnext));
        page.findViewById(R.id.btnnext).performClick();
        page.findViewById(R.id.btnback).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
        assertNotNull(page.findViewById(R.id.adView));
    }
}
