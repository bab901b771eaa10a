/*
 * Uses Google Play services to check whether the device location settings allow a high-accuracy
 * location request. startLocationSettingsCheck prepares the request and the client and connects,
 * then onConnected sends the settings check with this object as the callback. onResult either
 * disconnects or asks the user to change the settings through startResolutionForResult, with the
 * context cast to Activity. requestCode is kept in a field so onResult can pass it back with the
 * resolution.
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

// Google Location API를 이용한 GPS 설정 상태 체크 helper
public class LocationSettingsHelper implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener,
		ResultCallback<LocationSettingsResult> {

	/**
	 * With a null context every check returns false or SERVICE_DISABLED.
	 */
	public Context context = null;
	public GoogleApiClient apiClient = null;
	public LocationRequest locationRequest = null;

	/**
	 * Set by startLocationSettingsCheck and read later in onResult.
	 */
	public int requestCode;


	public LocationSettingsHelper(Context mcontext) {
		context = mcontext;
	}

	/**
	 * Returns false if Play services is unavailable or context is null. Otherwise it connects
	 * if needed, and the check continues in onConnected. The request and client are created once
	 * and then reused.
	 */
	public boolean startLocationSettingsCheck(int reqcode) {


		if(checkPlayServices() != ConnectionResult.SUCCESS){
			return false;
		}

		if(context == null) {
			return false;
		}


		if(locationRequest == null){
			locationRequest = LocationRequest.create();
			locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		}


		if (apiClient == null) {
			apiClient = new GoogleApiClient.Builder(context)
					.addConnectionCallbacks(this)
					.addOnConnectionFailedListener(this)
					.addApi(LocationServices.API).build();
		}


		if(apiClient == null || locationRequest == null) {
			return false;
		}

		requestCode = reqcode;


		// A client that is already connected runs the check at once; otherwise onConnected runs it
		// after connect completes.
		if (apiClient.isConnected())
			onConnected(null);
		else
			apiClient.connect();

		return true;
	}


	public void disconnectClient(){
		if(apiClient == null)
			return;

		if(apiClient.isConnected()){
			apiClient.disconnect();
		}
	}

	/**
	 * Reconnects only a client that is currently connected; a client that is unconnected or
	 * missing is left as is.
	 */
	public void reconnectClient(){
		if(apiClient == null)
			return;

		if (apiClient.isConnected()) {
			apiClient.reconnect();
		}
	}

	public int  checkPlayServices() {

		if(context == null)
			return ConnectionResult.SERVICE_DISABLED;

		GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
		int result = googleAPI.isGooglePlayServicesAvailable(context);

		return result;
	}

	/**
	 * Needs locationRequest and apiClient, which startLocationSettingsCheck sets before
	 * connecting.
	 */
	@Override
	public void onConnected(Bundle arg0) {
		LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
				.addLocationRequest(locationRequest);

		builder.setAlwaysShow(true);
		PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi
				.checkLocationSettings(apiClient, builder.build());

		result.setResultCallback(this);

	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {}

	@Override
	public void onConnectionSuspended(int arg0) {}


	@Override
	public void onResult(LocationSettingsResult result) {


		final Status status = result.getStatus();

		// Every outcome except a shown resolution disconnects the client.
		switch (status.getStatusCode()) {

			case LocationSettingsStatusCodes.SUCCESS:
				disconnectClient();
				break;
			case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
				try {


					// A resolution is offered only when requestCode is 27 or
					// UIActivity.isSpecialMode() is true; otherwise the check ends without
					// prompting.
					if(requestCode != 27 && UIActivity.isSpecialMode() == false) {
						disconnectClient();

						return;
					}

					// context must be an Activity here, or the cast throws ClassCastException; the
					// client stays connected while the resolution runs.
					status.startResolutionForResult((Activity) context, requestCode);

				} catch (IntentSender.SendIntentException e) {

					e.printStackTrace();
					disconnectClient();
				}
				break;
			case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
				disconnectClient();
				break;
			default:
				disconnectClient();
				break;
		}
	}
}
