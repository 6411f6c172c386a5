/*
 * Starts MainActivity from the package's launch intent, so the manifest must mark it as the
 * launcher. It then clicks the six section buttons in order and checks that each starts the
 * matching class. Each started intent is also built into its activity, to show that the section
 * opens without error.
 */
package com.bravanor.bellyfatarabic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensEverySection() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage("com.bravanor.bellyfatarabic");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        int[] buttons = {R.id.btnfoods, R.id.btndiets, R.id.btntips, R.id.btnhabits, R.id.btnthings, R.id.btnweeds};
        // Paired by index with buttons, so both arrays must keep the same order.
        Class<? extends Activity>[] sections = new Class[] {Foods.class, Diets.class, GoldenTips.class, MagicalHabits.class, ThingsToAvoid.class, Weeds.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(sections[i].getName(), started.getComponent().getClassName());
            Robolectric.buildActivity(sections[i], started).setup();
        }
    }
}
