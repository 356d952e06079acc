/*
 * Has two modes. Given a position, it shows that position read-only and hides the send button.
 * Otherwise it takes the last known position from the first enabled provider that has one, or
 * waits for the first fix. Send then returns the latitude, longitude and the typed address as the
 * result. Any listener still pending is removed in onDestroy.
 */
package com.galnovex.sns.im.uapmobile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galnovex.uap.um.util.ResourceUtil;

/**
 * A place: started for a result, it offers the device's last known position with an address to
 * send; started with a position (RESULT_FROM_LOCATION_LATITUDE, _LONGITUDE, _ADRESS), it shows
 * that place. There is no map.
 */
public class MultyLocationActivity extends Activity {

	public static final String LATITUDE = "RESULT_FROM_LOCATION_LATITUDE";
	public static final String LONGITUDE = "RESULT_FROM_LOCATION_LONGITUDE";
	public static final String ADDRESS = "RESULT_FROM_LOCATION_ADRESS";
	private double latitude;
	private double longitude;
	private LocationListener listener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutId(this, "yyim_activity_multy_location"));
		TextView position = (TextView) findViewById(ResourceUtil.getId(this, "yyim_location_list_info"));
		final EditText address = (EditText) findViewById(ResourceUtil.getId(this, "yyim_map_search"));
		Button send = (Button) findViewById(ResourceUtil.getId(this, "yyim_multy_location_send"));
		Intent intent = getIntent();
		// The presence of the latitude extra alone decides the mode. In this mode all three values
		// are read as strings.
		if (intent.hasExtra(LATITUDE)) {
			position.setText(intent.getStringExtra(LATITUDE) + ", " + intent.getStringExtra(LONGITUDE));
			address.setText(intent.getStringExtra(ADDRESS));
			address.setEnabled(false);
			send.setVisibility(View.GONE);
			// The viewing mode stops here, so it neither reads the location nor sets a click
			// listener.
			return;
		}
		Location last = lastKnown();
		if (last != null) {
			latitude = last.getLatitude();
			longitude = last.getLongitude();
			position.setText(latitude + ", " + longitude);
		} else {
			position.setText(ResourceUtil.getStringId(this, "locationing"));
			// Send stays disabled until the first fix arrives, so it can never return 0, 0 as a
			// position.
			send.setEnabled(false);
			requestUpdates(position, send);
		}
		send.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The result holds doubles, unlike the strings read in viewing mode.
				setResult(RESULT_OK, new Intent().putExtra(LATITUDE, latitude).putExtra(LONGITUDE, longitude)
						.putExtra(ADDRESS, address.getText().toString()));
				finish();
			}
		});
	}

	/**
	 * Registers one listener with every enabled provider. The first fix from any of them fills the
	 * position and enables Send.
	 */
	private void requestUpdates(final TextView position, final Button send) {
		final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		listener = new LocationListener() {
			public void onLocationChanged(Location location) {
				latitude = location.getLatitude();
				longitude = location.getLongitude();
				position.setText(latitude + ", " + longitude);
				send.setEnabled(true);
				// Unregisters from all providers after the first fix, because one listener serves
				// them all.
				manager.removeUpdates(this);
				// Cleared so that onDestroy does not remove the listener a second time.
				listener = null;
			}

			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			public void onProviderEnabled(String provider) {
			}

			public void onProviderDisabled(String provider) {
			}
		};
		try {
			for (String provider : manager.getProviders(true)) {
				// Zero minimum time and distance ask for a fix as soon as a provider has one.
				manager.requestLocationUpdates(provider, 0, 0, listener);
			}
		} catch (SecurityException e) {
			// no permission to read the position
		}
	}

	@Override
	protected void onDestroy() {
		// Non-null only while no fix has arrived, so a page closed early stops its location
		// updates here.
		if (listener != null) {
			((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(listener);
			listener = null;
		}
		super.onDestroy();
	}

	/**
	 * Returns the first non-null position in the order getProviders lists them, or null if none
	 * has one or the permission is missing.
	 */
	private Location lastKnown() {
		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		try {
			for (String provider : manager.getProviders(true)) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null) return location;
			}
		} catch (SecurityException e) {
			// no permission to read the position
		}
		return null;
	}
}
