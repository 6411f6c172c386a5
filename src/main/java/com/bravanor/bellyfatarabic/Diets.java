/*
 * Shows the diets screen with a banner ad governed by EuConsent, and opens DietsItem with the
 * number 1, 2 or 3 in extra "n", depending on which handler runs. At start the consent check runs
 * with firsttime true, banner on and interstitial off. The gdpr menu item repeats the check with
 * firsttime false, which shows the consent form to EEA or unknown-location users. The home item
 * finishes the activity.
 */
package com.bravanor.bellyfatarabic;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

@SuppressWarnings("ALL")
public class Diets extends AppCompatActivity {
    AdView mAdView;
    View view;
    EuConsent euConsent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diets);
        mAdView = findViewById(R.id.adView);
        // A single EuConsent instance serves both onCreate and the menu, so it holds mAdView for
        // every banner load.
        euConsent = new EuConsent(Diets.this, view, mAdView);
        euConsent.euConsentFunc(this, true, view, true, false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void btnone(View view) {
        Intent intent = new Intent(getApplicationContext(), DietsItem.class);
        // Each handler sends a different value: 1 here, 2 and 3 in the next two.
        intent.putExtra("n", 1);
        startActivity(intent);
    }

    public void btntwo(View view) {
        Intent intent = new Intent(getApplicationContext(), DietsItem.class);
        intent.putExtra("n", 2);
        startActivity(intent);
    }

    public void btnthree(View view) {
        Intent intent = new Intent(getApplicationContext(), DietsItem.class);
        intent.putExtra("n", 3);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.itempage, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.gdpr:
                // firsttime false makes EuConsent show the form even when a choice is already
                // stored, as long as the user is in the EEA or the location is unknown.
                euConsent.euConsentFunc(this, false, view,true, false);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
