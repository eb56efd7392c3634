/*
 * Reverse-geocodes a Location passed in the intent, on the IntentService worker thread, and
 * reports back through a ResultReceiver from the same intent. Result code 1 carries an error
 * message when the lookup throws or finds nothing. Result code 0 carries the country code of the
 * first address found.
 */
package seldelor.com.seldelor.service;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.utils.Logger;

public class FetchAddressIntentService extends IntentService {
    private static final String LOG_TAG = FetchAddressIntentService.class.getSimpleName();

    /**
     * Set at the start of each intent and read by sendResult.
     */
    protected ResultReceiver receiver;

    public FetchAddressIntentService(String name) {
        super(name);
    }

    /**
     * Android needs a no-argument constructor to instantiate a service declared in the manifest.
     */
    public FetchAddressIntentService() {
        super(LOG_TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        receiver = intent.getParcelableExtra("seldelor.com.seldelor.RECEIVER");

        // Without a receiver nothing is sent, so it returns before geocoding.
        if (receiver == null) {
            Logger.logDisabled(LOG_TAG, "No receiver received. There is nowhere to send the results.");
            return;
        }

        Location location = intent.getParcelableExtra("seldelor.com.seldelor.LOCATION_DATA_EXTRA");

        List<Address> addresses = null;
        String errorMessage = "";

        try {
            // Asks for at most one address.
            addresses = geocoder.getFromLocation(
                    location.getLatitude(),
                    location.getLongitude(),
                    1);
        } catch (IOException ioException) {
            errorMessage = getString(R.string.service_not_available);
            Logger.logDisabled(LOG_TAG, errorMessage);
        } catch (IllegalArgumentException illegalArgumentException) {
            errorMessage = getString(R.string.invalid_lat_long_used);
            Logger.logDisabled(LOG_TAG, errorMessage + ". " +
                    "Latitude = " + location.getLatitude() +
                    ", Longitude = " +
                    location.getLongitude());
        }

        // An exception's message takes precedence. "No address found" is used only when the lookup
        // ran without throwing but returned nothing. Example: an IOException sends
        // service_not_available with code 1.
        if (addresses == null || addresses.size() == 0) {
            if (errorMessage.isEmpty()) {
                errorMessage = getString(R.string.no_address_found);
                Logger.logDisabled(LOG_TAG, errorMessage);
            }
            sendResult(1, errorMessage);
        } else {
            Address address = addresses.get(0);
            ArrayList<String> addressFragments = new ArrayList<String>();

            for(int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                addressFragments.add(address.getAddressLine(i));
            }

            Logger.logDisabled(LOG_TAG, getString(R.string.address_found));
            Logger.logDisabled(LOG_TAG, "countryCode=" + address.getCountryCode() + "countryName=" + address.getCountryName());

            // Only the country code is returned, not the address lines.
            sendResult(0, address.getCountryCode());
        }
    }

    private void sendResult(int resultCode, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("seldelor.com.seldelor.RESULT_DATA_KEY", message);
        receiver.send(resultCode, bundle);
    }
}
