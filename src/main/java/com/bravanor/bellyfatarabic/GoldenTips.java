/*
 * Lists tips read from a bundled SQLite database file and opens a detail screen for the tapped
 * one. onCreate makes sure the database file exists, copying it from the app assets through
 * copyDatabase when missing, then reads three column lists and joins them by index into
 * ListItemWeeds rows. The inner ListAdaper shows each row's title and a drawable found by name. A
 * tap sends the row's database id to GoldenTipsItem under "n", which uses it for every lookup
 * there.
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

public class GoldenTips extends AppCompatActivity {
    DatabaseHelper db = new DatabaseHelper(this);
    ListView lv;
    ListView listView;
    ArrayList<ListItemWeeds> listWeeds;
    Context context;
    AdView mAdView;
    EuConsent euConsent;
    View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_golden_tips);

        // Banner Ads
        mAdView = findViewById(R.id.adView);
        // EU Consent Ads
        euConsent = new EuConsent(this, view, mAdView);
        euConsent.euConsentFunc(this, true, view, true, false);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The copy runs only when no file is at the database path; an existing file is used as it
        // is.
        if (!getApplicationContext().getDatabasePath("database.db").exists()) {
            db.getReadableDatabase();
            // Closed again so that the copy replaces no file under an open connection.
            db.close();

            // A failed copy ends onCreate before any adapter is set, leaving the list empty; the
            // partial file was removed, so the copy is retried on the next launch.
            if (!copyDatabase(this)) {
                return;
            }
        }
        // The three queries are paired by index, so they must return equal counts in the same
        // order; the loop runs over the ids, and a shorter name or image list throws.
        final ArrayList <Integer> listids = db.get_All_tips_id();
        final ArrayList <String> listnames = db.get_All_tips_name();
        final ArrayList <String> listimgs = db.get_All_tips_img();


        ListView listView = findViewById(R.id.listView);
        listWeeds = new ArrayList<>();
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
                Intent i = new Intent(getApplicationContext(), GoldenTipsItem.class);
                // listWeeds and listids share indexes because the same loop built one from the
                // other, so position picks the matching database id.
                i.putExtra("n", listids.get(position));

                startActivity(i);
            }
        });
    }

    /**
     * Copies the asset database into the database path 1 KB at a time; any exception gives false.
     */
    private boolean copyDatabase(Context context) {
        String outFileName = context.getDatabasePath("database.db").getPath();
        try (InputStream inputStream = context.getAssets().open("database.db");
             OutputStream outputStream = new FileOutputStream(outFileName)) {

            byte[] buff = new byte[1024];
            int length = 0;

            // The loop ends when read returns -1; only the bytes just read are written, so a
            // 3000-byte asset is written as 1024, 1024 and 952 bytes.
            while ((length = inputStream.read(buff)) > 0) {

                outputStream.write(buff, 0, length);
            }

            outputStream.flush();
            outputStream.close();

            // true is reached only after every chunk has been written and flushed.
            return true;

        } catch (Exception e) {
            // A partial file would pass for a finished copy on the next start.
            context.getDatabasePath("database.db").delete();
            return false;
        }
    }

    /**
     * Adapts the listWeeds list, keeping the given reference rather than a copy.
     */
    class ListAdaper extends BaseAdapter {

        ArrayList<ListItemWeeds> listItem = new ArrayList<>();

        ListAdaper(ArrayList<ListItemWeeds> listItem){
            this.listItem = listItem;
        }

        @Override
        public int getCount() {
            return this.listItem.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the database id, while getItemId returns the plain position.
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
            // A name with no matching drawable in this package yields 0 here, and getDrawable then
            // throws, so every stored image name must exist as a drawable.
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
            // Runs the consent flow again as in onCreate, but with false as the second argument.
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
