/*
 * Lists habits read from a bundled SQLite database file and opens MagicalHabitsItem for the tapped
 * one. onCreate first ensures the database file exists, copying it from the app assets with
 * copyDatabase if missing. It then reads id, name and image lists and zips them by index into
 * ListItemWeeds rows. The inner ListAdaper inflates a row with title and a drawable chosen by
 * name. A tap passes the row's database id under "n", so the detail screen looks the habit up by
 * id, not by list position.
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

public class MagicalHabits extends AppCompatActivity {
    DatabaseHelper db = new DatabaseHelper(this);
    ListView lv;
    ListView listView;
    ArrayList <ListItemWeeds> listWeeds;
    Context context;
    AdView mAdView;
    EuConsent euConsent;
    View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magical_habits);

        // Banner Ads
        mAdView = findViewById(R.id.adView);
        // EU Consent Ads
        euConsent = new EuConsent(this, view, mAdView);
        euConsent.euConsentFunc(this, true, view, true, false);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Only a missing file is copied over; any file already at the path is opened unchanged.
        if (!getApplicationContext().getDatabasePath("database.db").exists()) {
            db.getReadableDatabase();
            // Closed again so that the copy replaces no file under an open connection.
            db.close();

            // If copying fails, onCreate returns before setting an adapter, so no rows appear; the
            // partial file has been deleted, so the next start copies again.
            if (!copyDatabase(this)) {
                return;
            }
        }
        // These lists are combined by index, so the queries must yield the same count in the same
        // order; a name or image list shorter than the ids makes the loop throw.
        final ArrayList <Integer> listids = db.get_All_habits_id();
        final ArrayList <String> listnames = db.get_All_habits_name();
        final ArrayList <String> listimgs = db.get_All_habits_img();


        ListView listView = findViewById(R.id.listView);
        listWeeds = new ArrayList <>();
        for (int i=0; i<listids.size(); i++) {
            listWeeds.add(new ListItemWeeds(
                    listids.get(i),
                    listnames.get(i),
                    listimgs.get(i)
            ));
        }

        listView.setAdapter(new ListAdaper(listWeeds));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            public void onItemClick(AdapterView <?> parent, View view, int position,long id){
                Intent i = new Intent(getApplicationContext(), MagicalHabitsItem.class);
                // listids and listWeeds share indexes since one loop built listWeeds from it, so
                // this picks the tapped row's database id.
                i.putExtra("n", listids.get(position));

                startActivity(i);
            }
        });
    }

    /**
     * Copies the asset database into the database path in 1 KB chunks; returns false on any exception.
     */
    private boolean copyDatabase(Context context) {
        String outFileName = context.getDatabasePath("database.db").getPath();
        try (InputStream inputStream = context.getAssets().open("database.db");
             OutputStream outputStream = new FileOutputStream(outFileName)) {

            byte[] buff = new byte[1024];
            int length = 0;

            // read returns -1 at the end, stopping the loop; each write covers only the bytes
            // read, so a 1500-byte asset is written as 1024 then 476 bytes.
            while ((length = inputStream.read(buff)) > 0) {

                outputStream.write(buff, 0, length);
            }

            outputStream.flush();
            outputStream.close();

            // Returned only once the whole asset has been written and flushed.
            return true;

        } catch (Exception e) {
            // A partial file would pass for a finished copy on the next start.
            context.getDatabasePath("database.db").delete();
            return false;
        }
    }

    /**
     * Adapts the listWeeds list built in onCreate, holding the same reference rather than a copy.
     */
    class ListAdaper extends BaseAdapter {

        ArrayList <ListItemWeeds> listItem = new ArrayList <>();

        ListAdaper(ArrayList <ListItemWeeds> listItem){
            this.listItem = listItem;
        }

        @Override
        public int getCount() {
            return this.listItem.size();
        }

        @Override
        public Object getItem(int position) {
            // Gives the row's database id; getItemId below only returns the position.
            return this.listItem.get(position).id;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = getLayoutInflater().inflate(R.layout.row_categorylistone,null);
            TextView title =  view.findViewById(R.id.title);
            ImageView img = view.findViewById(R.id.imageView);

            title.setText(listItem.get(position).name);

            Resources res = view.getResources();
            // Each image name must match a drawable in this package, since getIdentifier returns 0
            // for an unknown name and getDrawable(0) throws.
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
            // The same consent call as in onCreate, but with false as the second argument.
            euConsent.euConsentFunc(this, false, view, true, false);
            return true;
        }

        // Closes this screen when the up arrow enabled in onCreate is pressed.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
