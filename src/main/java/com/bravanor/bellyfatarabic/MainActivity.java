/*
 * Acts as the home screen: each of the six handlers starts one section screen with an intent that
 * carries no extras. MainActivity never finishes itself, so Back from any section returns here.
 * MainActivityTest clicks every button in turn and checks which class each one starts.
 */
package com.bravanor.bellyfatarabic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen with one button per section, each opening that section's screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void btnfoods(View view) {
        startActivity(new Intent(getApplicationContext(), Foods.class));
    }

    public void btndiets(View view) {
        startActivity(new Intent(getApplicationContext(), Diets.class));
    }

    public void btntips(View view) {
        startActivity(new Intent(getApplicationContext(), GoldenTips.class));
    }

    public void btnhabits(View view) {
        startActivity(new Intent(getApplicationContext(), MagicalHabits.class));
    }

    public void btnthings(View view) {
        startActivity(new Intent(getApplicationContext(), ThingsToAvoid.class));
    }

    public void btnweeds(View view) {
        startActivity(new Intent(getApplicationContext(), Weeds.class));
    }
}
