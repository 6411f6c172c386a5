// Stand-in for Google's Consent SDK, which no registry here serves: a plain dialog offers the
// options that were built in, stores the pick and reports it to the listener.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ConsentForm {
    private final Builder builder;

    private ConsentForm(Builder builder) {
        this.builder = builder;
    }

    /**
     * Reports the form as loaded at once, without fetching anything. The Consent SDK instead loads
     * its web form asynchronously and may call onConsentFormError.
     */
    public void load() {
        builder.listener.onConsentFormLoaded();
    }

    public void show() {
        final List<String> labels = new ArrayList<>();
        final List<ConsentStatus> picks = new ArrayList<>();
        if (builder.personalized) {
            labels.add("Personalized ads");
            picks.add(ConsentStatus.PERSONALIZED);
        }
        if (builder.nonPersonalized) {
            labels.add("Non-personalized ads");
            picks.add(ConsentStatus.NON_PERSONALIZED);
        }
        if (builder.adFree) {
            labels.add("Ad-free");
            picks.add(ConsentStatus.UNKNOWN);
        }
        new AlertDialog.Builder(builder.context)
                .setTitle("Ads")
                .setCancelable(false)
                .setItems(labels.toArray(new String[0]), (dialog, which) -> {
                    ConsentStatus status = picks.get(which);
                    ConsentInformation.getInstance(builder.context).setConsentStatus(status);
                    builder.listener.onConsentFormClosed(status, status == ConsentStatus.UNKNOWN);
                })
                .show();
        builder.listener.onConsentFormOpened();
    }

    public static class Builder {
        private final Context context;
        private ConsentFormListener listener = new ConsentFormListener() {
        };
        private boolean personalized, nonPersonalized, adFree;

        /**
         * The privacy policy URL is ignored here, while the SDK links it from its form.
         */
        public Builder(Context context, URL privacyPolicyUrl) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalized = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalized = true;
            return this;
        }

        public Builder withAdFreeOption() {
            adFree = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
