/*
 * Shows one weeds entry chosen by the "n" extra, with name, description and image read from
 * DatabaseHelper. Back and next start a new copy of this screen one index lower or higher and
 * finish the current one, so only one item screen stays on the stack. Moving forward onto entry 3
 * also asks the consent helper to show a loaded interstitial. Share sends the name and description
 * as plain text, and the options menu either closes the screen or re-runs consent with the same
 * trailing flags as onCreate.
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

public class WeedsItem extends AppCompatActivity {

    DatabaseHelper db;
    TextView title, description;
    ImageView img;
    /**
     * All four stay 0 if the screen opens without extras, so the buttons then move to -1 or 1.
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
        setContentView(R.layout.activity_weeds_item);

        mAdView = findViewById(R.id.adView);
        euConsent = new EuConsent(this, view, mAdView);
        euConsent.euConsentFunc(this, true, view, true, true);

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

            // For n = 4: next 5, previous 3, current and item 4.
            nextIndex = idv+1;
            previousIndex = idv-1;
            currentIndex = idv;
            itemIndex = idv;

            title.setText(db.get_weeds_item_name(idv));
            description.setText(db.get_weeds_item_desc(idv));

            Resources rs = getApplicationContext().getResources();
            // An image name with no matching drawable resolves to id 0, which getDrawable rejects
            // by throwing.
            Drawable drawable = rs.getDrawable(rs.getIdentifier(db.get_weeds_item_img(idv), "drawable", "com.bravanor.bellyfatarabic"));
            img.setImageDrawable(drawable);

            // Back is hidden below index 2, so entry 1 is the first one with no way further back.
            if(currentIndex < 2) {
                back.setVisibility(View.GONE);
            }
            // Next is hidden only at exactly 6, so 6 is the last entry reached with the next
            // button.
            if(currentIndex == 6){
                next.setVisibility(View.GONE);
            }
        }

    }




    public void btnBack(View v){

        Intent i = new Intent(getApplicationContext(), WeedsItem.class);
        i.putExtra("n", previousIndex);
        startActivity(i);

        finish();

    }
    public void btnNext(View v){

        Intent i = new Intent(getApplicationContext(), WeedsItem.class);
        i.putExtra("n", nextIndex);
        startActivity(i);

        // Only the step from entry 2 to entry 3 triggers this, after the next screen has been
        // started and before this one finishes.
        if(nextIndex==3){

            euConsent.showInterstitialIfLoaded();

        }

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
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "subject");
            // The text is the name, a newline, the description and two trailing newlines for the
            // index this screen was opened with.
            sharingIntent.putExtra(Intent.EXTRA_TEXT, db.get_weeds_item_name(itemIndex) + "\n" + db.get_weeds_item_desc(itemIndex)+ "\n\n");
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
                // Same as the onCreate call except the first flag is false.
                euConsent.euConsentFunc(this, false, view, true, true);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
