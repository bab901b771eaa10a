/*
 * Asks Google Play services whether the device's location settings meet a high-accuracy request,
 * and prompts the user to change them when they fall short. BuildingGoogleApiClient must be called
 * first: it builds the request and client, stores the request code and starts connecting.
 * onConnected then submits the settings check, and onResult either starts the system resolution
 * dialog on the context, which must be an Activity, or disconnects. The resolution result returns
 * to that Activity's onActivityResult under the stored request code.
 */
package com.pritabex.melvotor;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

public class NaviLocationSettingMgr implements GoogleApiClient.ConnectionCallbacks,
										       GoogleApiClient.OnConnectionFailedListener,
										       ResultCallback<LocationSettingsResult> {
	private GoogleApiClient m_apiClient = null;
	private LocationRequest m_locationRequest = null;
	private Context m_context = null;
	private int m_nRequestCode;

	public NaviLocationSettingMgr(Context context)
	{
		m_context = context;
	}
	
	/**
	 * Returns false when Play services is unavailable or there is no context. Otherwise it builds
	 * the request and client only once, keeps requestCode for a later resolution dialog and starts
	 * connecting, and onConnected continues from there.
	 */
	public boolean BuildingGoogleApiClient(int requestCode) {
		if(GoogleServiceAvailable() != ConnectionResult.SUCCESS)
			return false;

		if(m_context == null)
			return false;

		if(m_locationRequest == null) {
			m_locationRequest = LocationRequest.create();
			m_locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		}

		if(m_apiClient == null) {
			m_apiClient = new GoogleApiClient.Builder(m_context)
								.addConnectionCallbacks(this)
								.addOnConnectionFailedListener(this)
								.addApi(LocationServices.API)
								.build();
		}

		if(m_apiClient == null || m_locationRequest == null)
			return false;
		
		m_nRequestCode = requestCode;
		
		if(m_apiClient != null) {
			m_apiClient.connect();
		}
		
		return true;
	}
	
	/**
	 * Disconnects but keeps the client and request, so a later BuildingGoogleApiClient call reuses
	 * them.
	 */
	public void DestroyGoogleApiClient() {
		if(m_apiClient == null)
			return;
		
		if(m_apiClient.isConnected())
			m_apiClient.disconnect();
	}
	
	/**
	 * Reconnects only a client that is already connected; a client that is unbuilt or disconnected
	 * is left alone.
	 */
	public void reConnect() {
		if(m_apiClient == null)
			return;

		if(m_apiClient.isConnected())
			m_apiClient.reconnect();
	}

	/**
	 * Reports SERVICE_DISABLED when there is no context; otherwise returns Play services'
	 * availability code, where SUCCESS means usable.
	 */
	public int GoogleServiceAvailable() {
		if(m_context == null)
			return ConnectionResult.SERVICE_DISABLED;
		
		return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(m_context);
	}
	
	@Override
	public void onConnected(Bundle arg0) {
		LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(m_locationRequest);
		// setAlwaysShow(true) asks for the resolution dialog to be offered whenever the settings
		// fall short.
		builder.setAlwaysShow(true);
		PendingResult<LocationSettingsResult> result =
				LocationServices.SettingsApi.checkLocationSettings(m_apiClient, builder.build());
		result.setResultCallback(this);
	}

	@Override
	public void onConnectionFailed(ConnectionResult arg0) {
	}

	@Override
	public void onConnectionSuspended(int arg0) {
		
	}

	@Override
	public void onResult(LocationSettingsResult arg0) {
		Status status = arg0.getStatus();
		switch (status.getStatusCode()) {
			case LocationSettingsStatusCodes.SUCCESS:
				DestroyGoogleApiClient();
				break;
			case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
				try {
					// When the app is not visible, the dialog is skipped and the client dropped,
					// except for request code 27, which always tries the dialog. If sending the
					// resolution intent fails, the client is dropped as well.
					if(m_nRequestCode != 27 && !UIActivity.isAppVisible()) {
                        DestroyGoogleApiClient();
                    } else {
                        status.startResolutionForResult((Activity)m_context, m_nRequestCode);
                    }
				} catch (IntentSender.SendIntentException e) {
					e.printStackTrace();
					DestroyGoogleApiClient();
				}
				break;
			case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
				DestroyGoogleApiClient();
				break;
			default:
				DestroyGoogleApiClient();
				break;
		}
	}
}
