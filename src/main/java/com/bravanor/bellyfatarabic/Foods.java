/*
 * Shows a list of foods read from a bundled SQLite database file and opens a detail screen for the
 * tapped row. onCreate first makes sure the database file exists, copying it from the app assets
 * with copyDatabase when it is missing. It then reads four column lists, joins them by index into
 * ListItemFoods rows and hands them to the inner ListAdaper, which inflates one row per item. A
 * tap sends that row's database id to FoodsItem under the extra "n".
 */
package com.bravanor.bellyfatarabic;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class Foods extends AppCompatActivity {
    DatabaseHelper db = new DatabaseHelper(this);
    ListView lv;
    ListView listView;
    ArrayList<ListItemFoods> listFoods;
    Context context;
    AdView mAdView;
    EuConsent euConsent;
    View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foods);

        // Banner Ads
        mAdView = findViewById(R.id.adView);
        // EU Consent Ads
        euConsent = new EuConsent(this, view, mAdView);
        euConsent.euConsentFunc(this, true, view, true, false);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Only a missing file triggers the copy, so a file already at the path, whatever its
        // contents, is opened as it is.
        if (!getApplicationContext().getDatabasePath("database.db").exists()) {
            db.getReadableDatabase();
            // Closed again so that the copy replaces no file under an open connection.
            db.close();

            // When the copy fails, onCreate stops here and no adapter is set, so the list stays
            // empty; the failed file was deleted, so the next launch tries the copy again.
            if (!copyDatabase(this)) {
                return;
            }
        }
        // Four separate queries are joined by index below, so they must return the same rows in
        // the same order; the loop counts the ids, and a shorter name, calories or image list
        // makes it throw at its first missing index.
        final ArrayList <Integer> listids = db.get_All_foods_id();
        final ArrayList <String> listnames = db.get_All_foods_name();
        final ArrayList <String> listcalories = db.get_All_foods_calories();
        final ArrayList <String> listimgs = db.get_All_foods_img();


        ListView listView = findViewById(R.id.listView);
        listFoods = new ArrayList<>();
        for (int i=0; i<listids.size(); i++) {
            listFoods.add(new ListItemFoods(
                    listids.get(i),
                    listnames.get(i),
                    listcalories.get(i),
                    listimgs.get(i)
            ));
        }

        listView.setAdapter(new ListAdaper(listFoods));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            // position indexes listFoods, which lines up with listids because both were filled by
            // the same loop; the database id, not the position, is what FoodsItem receives.
            public void onItemClick(AdapterView <?> parent, View view, int position,long id){
                Intent i = new Intent(getApplicationContext(), FoodsItem.class);
                i.putExtra("n", listids.get(position));

                startActivity(i);
            }
        });
    }

    /**
     * Streams the asset database into the database path in 1 KB chunks and returns false
     * on any exception, removing a partial file if the failure came mid-copy.
     */
    private boolean copyDatabase(Context context) {
        String outFileName = context.getDatabasePath("database.db").getPath();
        try (InputStream inputStream = context.getAssets().open("database.db");
             OutputStream outputStream = new FileOutputStream(outFileName)) {

            byte[] buff = new byte[1024];
            int length = 0;

            // read gives -1 at the end of the asset, which ends the loop, and each pass writes
            // only the bytes just read: a 2500-byte asset goes out as 1024, 1024 and 452 bytes.
            while ((length = inputStream.read(buff)) > 0) {

                outputStream.write(buff, 0, length);
            }

            outputStream.flush();
            outputStream.close();

            return true;

        } catch (Exception e) {
            // A partial file would pass for a finished copy on the next start.
            context.getDatabasePath("database.db").delete();
            return false;
        }
    }

    /**
     * Adapts the list built in onCreate and keeps the reference it is given rather than a copy.
     */
    class ListAdaper extends BaseAdapter {

        ArrayList<ListItemFoods> listItem = new ArrayList<>();

        ListAdaper(ArrayList<ListItemFoods> listItem){
            this.listItem = listItem;
        }

        @Override
        public int getCount() {
            return this.listItem.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem hands back the row's database id while getItemId is just the position; the
            // click listener uses neither and reads listids itself.
            return this.listItem.get(position).id;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = getLayoutInflater().inflate(R.layout.row_categorylisttwo,null);
            TextView title =  view.findViewById(R.id.title);
            TextView calories =  view.findViewById(R.id.calories);
            ImageView img = view.findViewById(R.id.imageView);

            title.setText(listItem.get(position).name);
            calories.setText(listItem.get(position).calories);

            Resources res = view.getResources();
            // Every image name must match a drawable in this package: getIdentifier returns 0 for
            // an unknown name, and getDrawable(0) throws.
            int drawableId = res.getIdentifier(listItem.get(position).img,"drawable","com.bravanor.bellyfatarabic");

            Drawable drawable = res.getDrawable(drawableId);
            img.setImageDrawable(drawable);

            return view;
        }
    }

    // Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.itempage, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.gdpr) {
            // Repeats the consent call made in onCreate, with the second argument false instead of
            // true.
            euConsent.euConsentFunc(this, false, view, true, false);
            return true;
        }
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
