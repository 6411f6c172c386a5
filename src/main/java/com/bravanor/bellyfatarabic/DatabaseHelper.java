/*
 * Serves lists and single fields from a SQLite file that is bundled as an app asset and copied
 * over the app's database file when the helper's version rises. Every query method runs the same
 * sequence: openDatabase performs any pending copy and opens mDatabase read-write if needed, then
 * a raw select runs on one of five tables (foods, habits, things, tips, weeds), then the cursor is
 * read, then closeDatabase runs. mNeedUpdate is the state shared between onUpgrade, which sets it,
 * and openDatabase, which acts on it and clears it. Because each query closes mDatabase at its
 * end, no connection stays open between calls.
 */
package com.bravanor.bellyfatarabic;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

@SuppressWarnings("ALL")
public class DatabaseHelper extends SQLiteOpenHelper {
    Context mContext;
    /**
     * The connection every query uses. Only openDatabase assigns it, and closeDatabase closes it
     * without setting it to null, so a closed instance can remain here between calls.
     */
    private SQLiteDatabase mDatabase;
    /**
     * Set by onUpgrade and cleared by openDatabase after the copy attempt. It lives only in this
     * helper instance, so a new helper starts with it false.
     */
    private boolean mNeedUpdate = false;
    public static final String DBNAME = "database.db";
    public static final String DBLOCATION = Environment.getDataDirectory()
            + "/data/com.bravanor.bellyfatarabic/databases/";

    public DatabaseHelper(Context context) {
        // SQLiteOpenHelper compares version 4 with the version stored in the file. A stored
        // version below 4 leads to onUpgrade with the old value as i and 4 as i1, which sets
        // mNeedUpdate.
        super(context, DBNAME, null, 4);
        this.mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Only a version increase replaces the file, so the bundled data is refreshed once per
        // bump and any rows changed on the device are overwritten. The copy waits for openDatabase,
        // as this runs inside the helper's open connection and transaction.
        if (i1 > i) {
            mNeedUpdate = true;
        }
    }


    /**
     * Streams the asset file byte for byte over the database path; on an exception the cause is
     * logged and the partial file is removed, so the next start copies it again.
     */
    private void copyDatabase(Context context) {
        Log.e("copydatabase", "entered");
        // Written to getDatabasePath, the same file that openDatabase reads.
        String outFileName = context.getDatabasePath(DBNAME).getPath();
        try (InputStream myInput = context.getAssets().open(DBNAME);
             OutputStream myOutput = new FileOutputStream(outFileName)) {
            // The stream is copied in 1 KB chunks. read returns -1 at the end of the stream, which
            // ends the loop, and each write uses only the length actually read, so a short last
            // chunk adds no stale buffer bytes.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
            myOutput.close();
        } catch (Exception e) {
            Log.e("copydatabase", "false", e);
            // Removing the partial file keeps a half-written file from being opened as a database.
            // openDatabase opens without a create flag, so it cannot open a path whose file was
            // removed here.
            context.getDatabasePath(DBNAME).delete();
        }

    }

    /**
     * Called first by every query method. The pending copy runs before the open check, so a set
     * flag always closes the helper and replaces the file first. OPEN_READWRITE without
     * CREATE_IF_NECESSARY means the file at dbPath must already exist.
     */
    public void openDatabase() {
        String dbPath = mContext.getDatabasePath(DBNAME).getPath();
        if (mNeedUpdate) {
            // The helper's own connection is closed first, so the copy replaces no open file.
            close();
            copyDatabase(mContext);
            // Cleared after the copy attempt whether it succeeded or failed, so the copy runs at
            // most once each time the flag is set.
            mNeedUpdate = false;
        }
        // closeDatabase leaves mDatabase non-null but closed, so isOpen, not a null check, decides
        // whether a new connection is opened. A connection that is still open is reused as is.
        if (mDatabase != null && mDatabase.isOpen()) {
            return;
        }
        mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    public void closeDatabase() {
        // The null check covers a call made before any openDatabase has assigned the field.
        if (mDatabase != null) {
            mDatabase.close();
        }
    }

    /**
     * Returns the id of every foods row in cursor order. The sibling get_All_foods_* lists match
     * this one by index only when each separate select returns rows in the same order, and none of
     * them uses ORDER BY.
     */
    public ArrayList<Integer> get_All_foods_id() {
        ArrayList<Integer> array_list = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("select * from foods", null);
        // On an empty table isAfterLast is already true after moveToFirst, so the loop body never
        // runs and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Example: rows with ids 1, 2 and 3 read in that order yield [1, 2, 3].
            array_list.add(cursor.getInt(cursor.getColumnIndex("id")));
            cursor.moveToNext();
        }
        // The cursor is closed before closeDatabase because it reads through that connection.
        cursor.close();
        closeDatabase();
        return array_list;
    }

    /**
     * Same walk as get_All_foods_id, but reads the name column as text. A NULL cell adds a null
     * entry.
     */
    public ArrayList<String> get_All_foods_name() {
        ArrayList<String> array_list = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("select * from foods", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            array_list.add(cursor.getString(cursor.getColumnIndex("name")));
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return array_list;
    }

    /**
     * getString returns calories as text whatever its storage type, so an INTEGER 250 is added as
     * "250".
     */
    public ArrayList<String> get_All_foods_calories() {
        ArrayList<String> array_list = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("select * from foods", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            array_list.add(cursor.getString(cursor.getColumnIndex("calories")));
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return array_list;
    }

    /**
     * Adds each row's img value as stored. A NULL cell adds a null entry, so the list length
     * always equals the row count.
     */
    public ArrayList<String> get_All_foods_img() {
        ArrayList<String> array_list = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("select * from foods", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            array_list.add(cursor.getString(cursor.getColumnIndex("img")));
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return array_list;
    }

    /**
     * The habits, things, tips and weeds getters repeat the foods walk on their own table. Only
     * foods also has a calories list.
     */
    public ArrayList<Integer> get_All_habits_id() {
        ArrayList<Integer> array_list = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("select * from habits", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            array_list.add(cursor.getInt(cursor.getColumnIndex("id")));
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return array_list;
    }

    /**
     * Same walk over habits, reading name. The order matches get_All_habits_id only while both
     * selects return rows in the same order.
     */
    public ArrayList<String> get_All_habits_name() {
        ArrayList<String> array_list = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("select * from habits", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            array_list.add(cursor.getString(cursor.getColumnIndex("name")));
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return array_list;
    }

    public ArrayList<String> get_All_habits_img() {
        ArrayList<String> array_list = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("select * from habits", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            array_list.add(cursor.getString(cursor.getColumnIndex("img")));
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return array_list;
    }

    /**
     * Collects the id of every things row. An empty table gives an empty list.
     */
    public ArrayList<Integer> get_All_things_id() {
        ArrayList<Integer> array_list = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("select * from things", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            array_list.add(cursor.getInt(cursor.getColumnIndex("id")));
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return array_list;
    }

    public ArrayList<String> get_All_things_name() {
        ArrayList<String> array_list = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("select * from things", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            array_list.add(cursor.getString(cursor.getColumnIndex("name")));
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return array_list;
    }

    public ArrayList<String> get_All_things_img() {
        ArrayList<String> array_list = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("select * from things", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            array_list.add(cursor.getString(cursor.getColumnIndex("img")));
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return array_list;
    }

    /**
     * Collects the id of every tips row in cursor order.
     */
    public ArrayList<Integer> get_All_tips_id() {
        ArrayList<Integer> array_list = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("select * from tips", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            array_list.add(cursor.getInt(cursor.getColumnIndex("id")));
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return array_list;
    }

    public ArrayList<String> get_All_tips_name() {
        ArrayList<String> array_list = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("select * from tips", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            array_list.add(cursor.getString(cursor.getColumnIndex("name")));
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return array_list;
    }

    public ArrayList<String> get_All_tips_img() {
        ArrayList<String> array_list = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("select * from tips", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            array_list.add(cursor.getString(cursor.getColumnIndex("img")));
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return array_list;
    }

    /**
     * Collects the id of every weeds row in cursor order.
     */
    public ArrayList<Integer> get_All_weeds_id() {
        ArrayList<Integer> array_list = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("select * from weeds", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            array_list.add(cursor.getInt(cursor.getColumnIndex("id")));
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return array_list;
    }

    public ArrayList<String> get_All_weeds_name() {
        ArrayList<String> array_list = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("select * from weeds", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            array_list.add(cursor.getString(cursor.getColumnIndex("name")));
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return array_list;
    }

    /**
     * The last list getter. Like the others, it opens and closes the connection around its single
     * query.
     */
    public ArrayList<String> get_All_weeds_img() {
        ArrayList<String> array_list = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("select * from weeds", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            array_list.add(cursor.getString(cursor.getColumnIndex("img")));
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return array_list;
    }

    /**
     * The int is inlined into a LIKE pattern with no wildcard, so id like '7' matches rows whose
     * id reads as 7. Only the first matching row is read.
     */
    public String get_foods_item_name(int param) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("select * from foods where id like '" + param + "'", null);
        // When no row matches, moveToFirst returns false and getString on the empty cursor throws,
        // so param must be an existing id.
        cursor.moveToFirst();
        String retnum = cursor.getString(cursor.getColumnIndex("name"));
        cursor.close();
        closeDatabase();
        return retnum;
    }

    /**
     * Same lookup as get_foods_item_name, returning calories as text, so a stored 250 comes back
     * as "250".
     */
    public String get_foods_item_calories(int param) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("select * from foods where id like '" + param + "'", null);
        cursor.moveToFirst();
        String retnum = cursor.getString(cursor.getColumnIndex("calories"));
        cursor.close();
        closeDatabase();
        return retnum;
    }

    /**
     * Returns the description column of the matching foods row. A NULL value comes back as null.
     */
    public String get_foods_item_desc(int param) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("select * from foods where id like '" + param + "'", null);
        cursor.moveToFirst();
        String retnum = cursor.getString(cursor.getColumnIndex("description"));
        cursor.close();
        closeDatabase();
        return retnum;
    }

    /**
     * Returns the img value of the foods row whose id matches param.
     */
    public String get_foods_item_img(int param) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("select * from foods where id like '" + param + "'", null);
        cursor.moveToFirst();
        String retnum = cursor.getString(cursor.getColumnIndex("img"));
        cursor.close();
        closeDatabase();
        return retnum;
    }

    /**
     * The weeds, tips, things and habits item getters use the same id lookup and first-row read as
     * the foods ones. They offer only name, desc and img.
     */
    public String get_weeds_item_name(int param) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("select * from weeds where id like '" + param + "'", null);
        cursor.moveToFirst();
        String retnum = cursor.getString(cursor.getColumnIndex("name"));
        cursor.close();
        closeDatabase();
        return retnum;
    }

    /**
     * Reads description for the matching weeds row. An id with no row throws, as in the foods
     * lookup.
     */
    public String get_weeds_item_desc(int param) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("select * from weeds where id like '" + param + "'", null);
        cursor.moveToFirst();
        String retnum = cursor.getString(cursor.getColumnIndex("description"));
        cursor.close();
        closeDatabase();
        return retnum;
    }

    public String get_weeds_item_img(int param) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("select * from weeds where id like '" + param + "'", null);
        cursor.moveToFirst();
        String retnum = cursor.getString(cursor.getColumnIndex("img"));
        cursor.close();
        closeDatabase();
        return retnum;
    }

    /**
     * Lookup by id in tips, returning the first matching row's name.
     */
    public String get_tips_item_name(int param) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("select * from tips where id like '" + param + "'", null);
        cursor.moveToFirst();
        String retnum = cursor.getString(cursor.getColumnIndex("name"));
        cursor.close();
        closeDatabase();
        return retnum;
    }

    public String get_tips_item_desc(int param) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("select * from tips where id like '" + param + "'", null);
        cursor.moveToFirst();
        String retnum = cursor.getString(cursor.getColumnIndex("description"));
        cursor.close();
        closeDatabase();
        return retnum;
    }

    public String get_tips_item_img(int param) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("select * from tips where id like '" + param + "'", null);
        cursor.moveToFirst();
        String retnum = cursor.getString(cursor.getColumnIndex("img"));
        cursor.close();
        closeDatabase();
        return retnum;
    }

    /**
     * Lookup by id in things, returning the name column.
     */
    public String get_things_item_name(int param) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("select * from things where id like '" + param + "'", null);
        cursor.moveToFirst();
        String retnum = cursor.getString(cursor.getColumnIndex("name"));
        cursor.close();
        closeDatabase();
        return retnum;
    }

    public String get_things_item_desc(int param) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("select * from things where id like '" + param + "'", null);
        cursor.moveToFirst();
        String retnum = cursor.getString(cursor.getColumnIndex("description"));
        cursor.close();
        closeDatabase();
        return retnum;
    }

    public String get_things_item_img(int param) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("select * from things where id like '" + param + "'", null);
        cursor.moveToFirst();
        String retnum = cursor.getString(cursor.getColumnIndex("img"));
        cursor.close();
        closeDatabase();
        return retnum;
    }

    /**
     * Lookup by id in habits. As in every item getter, param must name an existing row.
     */
    public String get_habits_item_name(int param) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("select * from habits where id like '" + param + "'", null);
        cursor.moveToFirst();
        String retnum = cursor.getString(cursor.getColumnIndex("name"));
        cursor.close();
        closeDatabase();
        return retnum;
    }

    public String get_habits_item_desc(int param) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("select * from habits where id like '" + param + "'", null);
        cursor.moveToFirst();
        String retnum = cursor.getString(cursor.getColumnIndex("description"));
        cursor.close();
        closeDatabase();
        return retnum;
    }

    /**
     * Reads img for the matching habits row, then closes both the cursor and the connection before
     * returning.
     */
    public String get_habits_item_img(int param) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("select * from habits where id like '" + param + "'", null);
        cursor.moveToFirst();
        String retnum = cursor.getString(cursor.getColumnIndex("img"));
        cursor.close();
        closeDatabase();
        return retnum;
    }
}
