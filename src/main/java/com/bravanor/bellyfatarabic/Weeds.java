/*
 * Lists the weeds entries and opens WeedsItem for the one tapped. On a start with no database file
 * in the app's database folder, the bundled asset "database.db" is copied there before anything is
 * read. Ids, names and image names then come from three separate queries that must line up row for
 * row; they are joined into ListItemWeeds objects that the inner adapter draws. A tap passes the
 * tapped row's database id, not its list position, as the "n" extra. The options menu finishes the
 * screen or re-runs the consent helper.
 */
package com.bravanor.bellyfatarabic;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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

public class Weeds extends AppCompatActivity {

    /**
     * Built when the activity object is created, before onCreate runs, with the activity as its
     * context.
     */
    DatabaseHelper db = new DatabaseHelper(this);
    ListView lv;
    ArrayList<ListItemWeeds> listWeeds;
    AdView mAdView;
    EuConsent euConsent;
    View view;
    ListView listView;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weeds);

        mAdView = findViewById(R.id.adView);
        euConsent = new EuConsent(this, view, mAdView);
        euConsent.euConsentFunc(this, true, view, true, false);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The copy runs only when no file exists at the database path; a file already there is
        // kept as is, so later changes to the asset do not reach an installed copy.
        if (!getApplicationContext().getDatabasePath("database.db").exists()) {
            db.getReadableDatabase();
            // Closed again so that the copy replaces no file under an open connection.
            db.close();
            // If the copy fails, onCreate stops here and the list is never filled, leaving only
            // the layout and the ad.
            if (!copyDatabase(this))
                return;
        }

        // The three lists are read separately and combined by position, so each query must return
        // rows in the same order and the name and image lists must be at least as long as the id
        // list.
        final ArrayList<Integer> listids = db.get_All_weeds_id();
        final ArrayList<String> listName = db.get_All_weeds_name();
        final ArrayList<String> listImg = db.get_All_weeds_img();

        ListView listView = findViewById(R.id.listView);

        listWeeds = new ArrayList<ListItemWeeds>();

        // Row z pairs the z-th id with the z-th name and z-th image name; for z = 0 that is the
        // first row of each query.
        for (int z = 0; z< listids.size(); z++){
            listWeeds.add(new ListItemWeeds(listids.get(z), listName.get(z), listImg.get(z)));

        }

        listView.setAdapter(new ListAdaper(listWeeds));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public  void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3){
                Intent i = new Intent(getApplicationContext(), WeedsItem.class);
                // The database id of the tapped row is sent, so a first row with id 1 opens item
                // 1, which matches the item screen's rule of hiding back below index 2.
                i.putExtra("n", listids.get(position));
                startActivity(i);
            }
        });

}
    /**
     * Copies the asset in 1024-byte chunks until read reports no more bytes, returning true on
     * success and false on any exception. Both streams are closed by the try-with-resources block,
     * so the explicit close before returning is only a repeat.
     */
    private boolean copyDatabase(Context context) {
        String outFileName = context.getDatabasePath("database.db").getPath();
        try (InputStream inputStream = context.getAssets().open("database.db");
             OutputStream outputStream = new FileOutputStream(outFileName))
        {
            byte[] buff = new byte[1024];
            int length = 0;
            while((length = inputStream.read(buff))>0)
            {
                outputStream.write(buff,0,length);
            }
            outputStream.flush();
            outputStream.close();
            return true;
        }
        catch (Exception e)
        {
            // A partial file would pass for a finished copy on the next start.
            context.getDatabasePath("database.db").delete();
            return false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.itempage, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
            case R.id.gdpr:
                euConsent.euConsentFunc(this, false, view, true, false);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Adapter over the joined list: getItem returns a row's database id while getItemId returns
     * its position.
     */
    class ListAdaper extends BaseAdapter {
        ArrayList<ListItemWeeds> listItem = new ArrayList<ListItemWeeds>();
        ListAdaper(ArrayList<ListItemWeeds> listItem){
            this.listItem = listItem;
        }
        @Override
        public int getCount() {

            return listItem.size();
        }

        @Override
        public Object getItem(int position) {
            return listItem.get(position).id;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Each call inflates a new row layout, so every visible row is built from scratch as
            // the list scrolls.
            View v = getLayoutInflater().inflate(R.layout.row_categorylistone, null);

            TextView textView = v.findViewById(R.id.title);
            ImageView imageView = v.findViewById(R.id.imageView);

            textView.setText(listItem.get(position).name);

            Resources rs = v.getResources();
            // The row's image name is resolved to a drawable in this package; an unknown name
            // gives id 0, which getDrawable rejects by throwing.
            imageView.setImageDrawable(rs.getDrawable(rs.getIdentifier(listItem.get(position).img, "drawable", "com.bravanor.bellyfatarabic")));



            return v;
        }
    }

}
