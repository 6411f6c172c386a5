/*
 * Decides, from the consent SDK's status and the user's location, whether to load ads
 * personalized, load them flagged as non-personalized, or show a consent form first. It then loads
 * a banner into the given AdView, an interstitial, or both. euConsentFunc starts an asynchronous
 * status request, and its callback routes to showForm or to one of the two load methods. The
 * form's close callback in turn routes to a load method. mInterstitialAd is created only by a load
 * with interstitial true, and showInterstitialIfLoaded reads it.
 */
package com.bravanor.bellyfatarabic;

import android.content.Context;
import android.os.Bundle;
import android.text.Layout;
import android.util.Log;
import android.view.View;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.net.MalformedURLException;
import java.net.URL;

public class EuConsent {
    View view;
    Layout layout;
    private InterstitialAd mInterstitialAd;
    private ConsentForm form;
    private Context context;
    private AdView mAdView;

    EuConsent(Context context, View view, AdView mAdView) {
        this.context = context;
        this.view = view;
        this.mAdView = mAdView;
    }

    /**
     * firsttime true accepts a stored choice, while false always shows the form to EEA or
     * unknown-location users. banner and interstitial pick which ad types load. The results arrive
     * in callbacks, so nothing has loaded when this method returns.
     */
    public void euConsentFunc(final Context context, final Boolean firsttime,final View view,final Boolean banner, final Boolean interstitial) {

        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        String[] publisherIds = {"pub-XXXXXXXXXXXXXXXX"};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
                if (ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown()) {
                    // An UNKNOWN status always leads to the form, whatever firsttime is. Outside
                    // the EEA, personalized ads load without asking.
                    if (consentStatus == ConsentStatus.PERSONALIZED || consentStatus == ConsentStatus.NON_PERSONALIZED) {
                        if (firsttime) {
                            if (consentStatus == ConsentStatus.PERSONALIZED)
                                showPersonalizedAds(banner, interstitial);
                            if (consentStatus == ConsentStatus.NON_PERSONALIZED)
                                showNonPersonalizedAds(banner, interstitial);
                        } else showForm(context,banner,interstitial);
                    } else showForm(context,banner,interstitial);
                } else showPersonalizedAds(banner,interstitial);
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // When the status request fails, only the error is logged and no ad of either kind
                // is loaded.
                Log.d("errorDescription", errorDescription);
            }
        });

    }

    /**
     * Builds a form that offers personalized, non-personalized and ad-free choices, and shows it
     * as soon as it finishes loading.
     */
    private void showForm(Context context, final Boolean banner, final Boolean interstitial) {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("http://publisher.example/pp/privacy.html");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        form = new ConsentForm.Builder(context, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // form is assigned by the build below before load starts, so the field is
                        // set by the time this callback runs.
                        form.show();
                    }

                    @Override
                    public void onConsentFormOpened() {
                        // Consent form was opened.
                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Consent form was closed.
                        if (consentStatus == ConsentStatus.PERSONALIZED)
                            showPersonalizedAds(banner, interstitial);
                        // An ad-free choice or an UNKNOWN status matches neither check, so no ad
                        // loads after the form closes.
                        if (consentStatus == ConsentStatus.NON_PERSONALIZED)
                            showNonPersonalizedAds(banner, interstitial);
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        Log.d("errorDescription", errorDescription);
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withAdFreeOption()
                .build();

        // Loading is asynchronous; the form appears from onConsentFormLoaded, not here.
        form.load();
    }

    private void showNonPersonalizedAds(final Boolean banner, final Boolean interstitial) {
        Bundle extras = new Bundle();
        // Setting npa to 1 in the AdMob adapter extras marks every request built from this bundle
        // as non-personalized.
        extras.putString("npa", "1");
        MobileAds.initialize(context,
                "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        final AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        if (banner) {
            mAdView.loadAd(adRequest);
        }
        if (interstitial) {
            // Each call with interstitial true creates a new InterstitialAd and replaces any
            // earlier one in the field.
            mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Reloading with the same adRequest keeps the npa extra, so the next
                    // interstitial is also non-personalized and is ready for the next show.
                    mInterstitialAd.loadAd(adRequest);
                }
            });
        }
    }

    private void showPersonalizedAds(final Boolean banner, final Boolean interstitial) {
        MobileAds.initialize(context,
                "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        if (banner) {
            mAdView.loadAd(adRequest);
        }
        if (interstitial) {
            mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // The reload builds a plain request, so it matches the personalized choice.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }
    }

    public void showInterstitialIfLoaded() {
        // The field stays null until a load ran with interstitial true. After that, the ad is
        // shown only once its current request has finished loading.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }
}
