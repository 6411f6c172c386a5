/*
 * Drives each list screen and its item page under Robolectric against the bundled database. walk()
 * opens the first row and steps Next until the last id, checking that Back and Next hide at the
 * ends. It then compares the last title with the list's last row and checks the share intent. Each
 * section test only supplies its row count, which must equal its item page's last id. Two further
 * tests cover the first-start copy of database.db and DatabaseHelper replacing an older file.
 */
package com.bravanor.bellyfatarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Searches the decor view, so ids anywhere in the activity's window resolve.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Opens the first row of a fresh list, steps with Next to the last id, then shares that entry. */
    private Activity walk(Class<? extends Activity> listClass, Class<? extends Activity> itemClass, int rows) {
        Activity list = Robolectric.buildActivity(listClass).setup().get();
        ListView listView = list.findViewById(R.id.listView);
        assertEquals(rows, listView.getAdapter().getCount());
        // Taken from the adapter before navigating, so the final check ties the list's last row to
        // the page reached at id rows.
        String lastName = text(listView.getAdapter().getView(rows - 1, null, listView), R.id.title);
        // Clicks position 0. The list passes that row's database id, which the loop below treats
        // as 1.
        listView.performItemClick(null, 0, 0);
        Activity page = Robolectric.buildActivity(itemClass, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, page.findViewById(R.id.btnBack).getVisibility());
        // Ids must run from 1 to rows with no gap: each Next must start a page whose n is exactly
        // the loop's n, for example 2, 3, up to 8 for the habits.
        for (int n = 2; n <= rows; n++) {
            assertEquals(View.VISIBLE, page.findViewById(R.id.btnNext).getVisibility());
            page.findViewById(R.id.btnNext).performClick();
            Intent next = shadowOf(page).getNextStartedActivity();
            assertEquals(n, next.getIntExtra("n", 0));
            page = Robolectric.buildActivity(itemClass, next).setup().get();
        }
        assertEquals(View.GONE, page.findViewById(R.id.btnNext).getVisibility());
        assertEquals(lastName, text(page, R.id.title));

        page.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String description = text(page, R.id.description);
        assertTrue(description.length() > 0);
        assertEquals(lastName + "\n" + description + "\n\n", send.getStringExtra(Intent.EXTRA_TEXT));
        return page;
    }

    @Test
    public void foodsListOpensEachFoodAndSteps() {
        Foods list = Robolectric.buildActivity(Foods.class).setup().get();
        ListView listView = list.findViewById(R.id.listView);
        View row = listView.getAdapter().getView(1, null, listView);
        assertEquals("التفاح", text(row, R.id.title));
        assertEquals("52 سعرة حرارية لكل 100 غرام", text(row, R.id.calories));
        // Row position 1 is the apple entry, whose id is 2, so the started page receives n = 2.
        listView.performItemClick(row, 1, 1);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(2, open.getIntExtra("n", 0));
        FoodsItem apple = Robolectric.buildActivity(FoodsItem.class, open).setup().get();
        assertEquals("التفاح", text(apple, R.id.title));
        assertEquals("52 سعرة حرارية لكل 100 غرام", text(apple, R.id.calories));
        assertEquals("غني بالألياف التي تبطئ الهضم وتطيل الشعور بالشبع.", text(apple, R.id.description));
        // Back from id 2 must carry 1 and finish the apple page.
        apple.findViewById(R.id.btnBack).performClick();
        assertEquals(1, shadowOf(apple).getNextStartedActivity().getIntExtra("n", 0));
        assertTrue(apple.isFinishing());

        walk(Foods.class, FoodsItem.class, 27);
    }

    @Test
    public void goldenTipsWalkToTheLastTip() {
        walk(GoldenTips.class, GoldenTipsItem.class, 6);
    }

    @Test
    public void magicalHabitsWalkToTheLastHabit() {
        walk(MagicalHabits.class, MagicalHabitsItem.class, 8);
    }

    @Test
    public void thingsToAvoidWalkToTheLastThing() {
        walk(ThingsToAvoid.class, ThingsToAvoidItem.class, 11);
    }

    @Test
    public void herbsWalkToTheLastHerb() {
        walk(Weeds.class, WeedsItem.class, 6);
    }

    @Test
    public void aLaterStartKeepsTheLocalDatabase() {
        // The first start copies database.db. The second start must keep the edited row, so the
        // copy happens only when the file is missing.
        Robolectric.buildActivity(Weeds.class).setup();
        String path = RuntimeEnvironment.getApplication().getDatabasePath("database.db").getPath();
        SQLiteDatabase local = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        local.execSQL("update weeds set name = ? where id = ?", new Object[] {"تجربة", 1});
        local.close();

        Weeds again = Robolectric.buildActivity(Weeds.class).setup().get();
        ListView listView = again.findViewById(R.id.listView);
        assertEquals("تجربة", text(listView.getAdapter().getView(0, null, listView), R.id.title));
    }

    @Test
    public void aVersionBumpReplacesAnOlderDatabase() {
        File file = RuntimeEnvironment.getApplication().getDatabasePath("database.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file.getPath(), null);
        old.execSQL("create table foods(id integer, name text, calories text, description text, img text)");
        old.execSQL("insert into foods values (?, ?, ?, ?, ?)", new Object[] {1, "قديم", "", "", "i_apple"});
        // Marks an older file with version 3 and one food. The test expects DatabaseHelper to
        // replace it with the bundled database's 27 foods on open.
        old.setVersion(3);
        old.close();

        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        helper.getReadableDatabase();
        // 27 is the same row count that walk() uses for Foods.
        assertEquals(27, helper.get_All_foods_id().size());
    }
}
