/*
 * Shows one "things to avoid" entry, whose name, description and image are read from
 * DatabaseHelper by the index passed in the "n" extra. The back and next buttons start a fresh
 * copy of this screen with the index one lower or higher and then finish the current one, so
 * stepping through entries keeps one item screen on the stack. The share button sends the same
 * name and description as plain text through a chooser. The consent helper is set up first in
 * onCreate and is run again from the options menu.
 */
package com.bravanor.bellyfatarabic;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

public class ThingsToAvoidItem extends AppCompatActivity {

    DatabaseHelper db;
    TextView title, description;
    ImageView img;
    /**
     * Set from the "n" extra in onCreate and left at 0 when the screen is started without extras,
     * so the buttons and share then use index 0 or its neighbours.
     */
    int nextIndex = 0;
    int currentIndex = 0;
    int previousIndex = 0;
    int itemIndex = 0;
    AdView mAdView;
    EuConsent euConsent;
    View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_things_to_avoid_item);

        mAdView = findViewById(R.id.adView);
        euConsent = new EuConsent(this, view, mAdView);
        euConsent.euConsentFunc(this, true, view, true, false);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        title = findViewById(R.id.title);
        description = findViewById(R.id.description);
        img = findViewById(R.id.imageView);

        Button back = findViewById(R.id.btnBack);
        Button next = findViewById(R.id.btnNext);

        db = new DatabaseHelper(this);

        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            int idv = extras.getInt("n");

            nextIndex = idv+1;
            // For n = 5 this gives next 6, previous 4, current and item 5.
            previousIndex = idv-1;
            currentIndex = idv;
            itemIndex = idv;

            title.setText(db.get_things_item_name(idv));
            description.setText(db.get_things_item_desc(idv));

            Resources rs = getApplicationContext().getResources();

            // The drawable is found by the name stored in the database row, looked up in this
            // package; a name with no matching drawable gives id 0, which getDrawable rejects by
            // throwing.
            Drawable drawable = rs.getDrawable(rs.getIdentifier(db.get_things_item_img(idv), "drawable", "com.bravanor.bellyfatarabic"));
            img.setImageDrawable(drawable);

            // Back is hidden for indexes below 2, so opening entry 1 shows no back button and the
            // previous index 0 is never reached from it.
            if(currentIndex < 2) {
                back.setVisibility(View.GONE);
            }
            // Next is hidden only at exactly 11, which makes 11 the last entry reachable with the
            // next button.
            if(currentIndex == 11){
                next.setVisibility(View.GONE);
            }
        }

    }



    public void btnBack(View v){

        Intent i = new Intent(getApplicationContext(), ThingsToAvoidItem.class);
        i.putExtra("n", previousIndex);
        startActivity(i);

        // Finishing after the start replaces this screen with the neighbouring entry instead of
        // stacking it.
        finish();

    }
    public void btnNext(View v){

        Intent i = new Intent(getApplicationContext(), ThingsToAvoidItem.class);
        i.putExtra("n", nextIndex);
        startActivity(i);

        finish();

    }

    public void btnShare(View v){

        Bundle extras = getIntent().getExtras();
        Intent intent = getIntent();

        if (intent == null) {
            intent.getIntExtra("duaID", 1);
        }
        else {

            extras.getInt("duaID");
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
            // The shared text is the name, a newline, the description and two trailing newlines,
            // all read again from the database for the shown index.
            sharingIntent.putExtra(Intent.EXTRA_TEXT, db.get_things_item_name(itemIndex) + "\n" + db.get_things_item_desc(itemIndex)+ "\n\n");
            startActivity(Intent.createChooser(sharingIntent, "شارك التطبيق"));

        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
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
                // Same consent call as in onCreate but with the first flag false.
                euConsent.euConsentFunc(this, false, view, true, false);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
