/*
 * Displays one habit picked by the integer extra "n", filling the title, description and image
 * from DatabaseHelper lookups keyed by that id. Back and Next each start a new copy of this
 * activity with n minus or plus one, then finish the current copy, so stepping replaces the page
 * rather than stacking pages. One EuConsent object, set up in onCreate, also serves the
 * interstitial on Next and the consent item in the menu.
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

/**
 * Shows one habit by id and steps to adjacent ids, which must be consecutive.
 */
public class MagicalHabitsItem extends AppCompatActivity {
    DatabaseHelper db;
    TextView title,description;
    ImageView img;
    /**
     * All four come from the same extra. They stay 0 if the intent carries no extras, and
     * sharePosition always equals currentPosition.
     */
    int nextPosition = 0,currentPosition=0,previousPosition=0,sharePosition=0;
    AdView mAdView;
    EuConsent euConsent;
    View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magical_habits_item);

        // Banner Ads
        mAdView = findViewById(R.id.adView);
        // EU Consent Ads
        euConsent = new EuConsent(this, view, mAdView);
        euConsent.euConsentFunc(this, true, view, true, true);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        title = findViewById(R.id.title);
        description = findViewById(R.id.description);
        img = findViewById(R.id.imageView);
        Button btnback = findViewById(R.id.btnBack);
        Button btnnext = findViewById(R.id.btnNext);

        db = new DatabaseHelper(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int position = bundle.getInt("n");

            nextPosition = position+1;
            previousPosition = position-1;
            currentPosition = position;
            sharePosition = position;

            title.setText(db.get_habits_item_name(position));
            description.setText(db.get_habits_item_desc(position));

            //set image
            Resources res = getApplicationContext().getResources();
            // The row's img column holds a drawable name. getIdentifier returns 0 when no drawable
            // in this package has that name, so each habit row must name an existing drawable.
            int drawableId = res.getIdentifier(db.get_habits_item_img(position),"drawable","com.bravanor.bellyfatarabic");

            Drawable drawable = res.getDrawable(drawableId);
            img.setImageDrawable(drawable);

            // back button hide on 1st position
            if(currentPosition < 2){
                // For n = 1, Back would carry 0, which no habit has, so the button is removed. For
                // n = 2 it stays and opens habit 1.
                btnback.setVisibility(View.GONE);
            }

            // next button hide on last position
            if(currentPosition == 8){
                // 8 is the last habit id, matching the eight rows ContentTest steps through.
                // Adding a habit means raising this bound.
                btnnext.setVisibility(View.GONE);
            }

        }
    }

    public void btnBack(View view) {
        Intent i = new Intent(getApplicationContext(), MagicalHabitsItem.class);
        i.putExtra("n", previousPosition);
        startActivity(i);
        finish();
    }

    public void btnNext(View view) {
        Intent i = new Intent(getApplicationContext(), MagicalHabitsItem.class);
        i.putExtra("n", nextPosition);
        startActivity(i);

        // Ads
        if(nextPosition == 3){
            // Only Next on page 2, heading to 3, asks for an interstitial. AdsTest expects a
            // dialog after exactly that click.
            euConsent.showInterstitialIfLoaded();
        }
        finish();
    }

    /**
     * Shares the shown habit's name and description through a chooser.
     */
    public void btnShare(View view) {
        Bundle bundle = getIntent().getExtras();
        Intent bIntent = getIntent();

        if(bIntent == null){
            bIntent.getIntExtra("duaID", 1);
        } else {
            bundle.getInt("duaID");

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);

            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");
            // Built from sharePosition, the id this page opened with: the name, a newline, the
            // description, then two newlines. ContentTest compares this text exactly.
            sendIntent.putExtra(Intent.EXTRA_TEXT, db.get_habits_item_name(sharePosition) + "\n" + db.get_habits_item_desc(sharePosition) + "\n\n");
            startActivity(Intent.createChooser(sendIntent, "شارك التطبيق"));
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
            // This is the same call as in onCreate, but with false as the second argument.
            // MenuTest shows that it opens the consent form even when a choice is already stored.
            euConsent.euConsentFunc(this, false, view, true, true);
            return true;
        }
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
