package com.pritabex.melvotor;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.melvotor.adapter.location.CurLocPoint;
import com.melvotor.utils.NaviGeo;
import com.pritabex.melvotor.inavidata.GpsData;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Keeps the best fix seen so far. Only fused-provider updates reach updateLocation;
 * network-provider fixes enter only through fetchLastLocation.
 */
public class INaviLocationMgr  implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
	//////////////////////////////////
	final private int minUpdateInterval = 60000;
	/**
	 * Two minutes in ms, used by isBetterLocation to decide when time alone settles the
	 * comparison.
	 */
	final private int maxLocationAge = 120000;
	//////////////////////////////////

	private LocationManager locationManager = null;
	private Location lastLocation = null;
	private CurLocPoint curLocPoint = new CurLocPoint();
	private GoogleApiClient apiClient = null;
	private LocationRequest locationRequest = null;
	private boolean started = false;

	private com.google.android.gms.location.LocationListener fusedListener =
			new com.google.android.gms.location.LocationListener()
			{
				@Override
				public void onLocationChanged(Location location)
				{
					updateLocation( location );
				}
			};


	public void Initialize(Context c)
	{
		// Initialize
		started = false;

		// Initialize GoogleApiClient Start
		if ( BuildGoogleApiClient( c ) ) {
			// started is true if either source was set up, and StopLocation does nothing while it
			// is false.
			started = true;
		}
		// Initialize GoogleApiClient End

		// LocationManager
		if (locationManager == null)
		{
			try
			{
				// Get a reference to the LocationManager object.
				locationManager = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);

				// Request Network Location
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, this);
				// These updates arrive at the empty onLocationChanged below, so they never change
				// lastLocation.
				started = true;
			}
			catch (IllegalArgumentException e)
			{
				// Left null so later fetches skip the network provider and the next Initialize
				// call tries again.
				locationManager = null;
				StringWriter errors = new StringWriter();
				e.printStackTrace(new PrintWriter(errors));
			}
			catch (java.lang.SecurityException e)
			{
				locationManager = null;
				StringWriter errors = new StringWriter();
				e.printStackTrace(new PrintWriter(errors));
			}
			catch (java.lang.RuntimeException e)
			{
				locationManager = null;
				StringWriter errors = new StringWriter();
				e.printStackTrace(new PrintWriter(errors));
			}
			catch (java.lang.Exception e)
			{
				locationManager = null;
				StringWriter errors = new StringWriter();
				e.printStackTrace(new PrintWriter(errors));
			}
		}
	}

	protected synchronized boolean BuildGoogleApiClient(Context c)
	{
		// Check Google Play Service
		int iConnectionResult = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable( c );
		// Without Play services no fused client is built, but Initialize still sets up the
		// LocationManager.
		if (iConnectionResult != ConnectionResult.SUCCESS)	return false;

		// Create the LocationRequest object
		if ( locationRequest == null )
		{
			// Built once and reused by later Initialize calls.
			locationRequest = LocationRequest.create();
			locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
			locationRequest.setInterval(1000);
			locationRequest.setFastestInterval(1000);
		}

		// Create an instance of GoogleAPIClient.
		if ( apiClient == null )
		{
			apiClient = new GoogleApiClient.Builder(c)
					.addConnectionCallbacks(this)
					.addOnConnectionFailedListener(this)
					.addApi(LocationServices.API)
					.build();
		}

		// connect is asynchronous; fused updates are requested only in onConnected.
		if ( apiClient != null )
			apiClient.connect();

		if ( apiClient == null || locationRequest == null )
			return false;

		return true;
	}

	public void StopLocation()
	{
		if ( !started )	return;

		if (locationManager!=null)
		{
			try
			{
				locationManager.removeUpdates(this);
			}
			catch (SecurityException e)
			{
			}
		}

		if ( apiClient != null )
		{
			try
			{
				// Updates are removed only while connected; the client is disconnected either way,
				// which also cancels a pending connect.
				if ( apiClient.isConnected() )
				{
					// Now stop updates
					LocationServices.FusedLocationApi.removeLocationUpdates( apiClient, fusedListener);
				}
				apiClient.disconnect();
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * A cached fix is returned without refreshing; the last-known fixes are read only while
	 * nothing is cached.
	 */
	public Location GetLastLocation()
	{
		if (lastLocation != null)
			return lastLocation;

		fetchLastLocation();

		return lastLocation;
	}

	/**
	 * Network-provider updates are ignored here on purpose: only fusedListener feeds lastLocation.
	 */
	@Override
	public void onLocationChanged(Location location)
	{
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras)
	{
	}

	@Override
	public void onProviderEnabled(String provider)
	{}

	@Override
	public void onProviderDisabled(String provider)
	{}

	private void updateLocation(Location location)
	{
		// Disregard null locations and poor quality fixes
		if (location != null && isBetterLocation(location, lastLocation))
		{
			lastLocation = location;
		}
	}

	/**
	 * The fused last location wins; the network provider is asked only when the fused one is null
	 * or absent.
	 */
	private void fetchLastLocation()
	{
		Location location = null;
		if ( apiClient != null && apiClient.isConnected() )
			location = LocationServices.FusedLocationApi.getLastLocation(apiClient);

		if (locationManager != null && location == null)
		{
			try
			{
				location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
			catch (Exception e)
			{
			}
		}

		updateLocation(location);
	}

	private boolean hasLocation()
	{
		if (lastLocation != null)
			return true;

		return false;
	}

	/**
	 * Returns null when no fix is available. Otherwise it returns the same curLocPoint instance,
	 * overwritten on every call.
	 */
	public CurLocPoint GetNetworkLocation()
	{
		boolean success = false;
		if (!hasLocation())
			fetchLastLocation();

		if (hasLocation())
		{
			double dLongitude = lastLocation.getLongitude();
			double dLatitude = lastLocation.getLatitude();

			int[] curLonlat = { 0 };
			int[] curLatlat = { 0 };

			int[]TWLonLat_Lon = new int[1];
			int[]TWLonLat_Lat = new int[1];
			// Coordinates are narrowed to float before conversion.
			NaviGeo.WGS84_LongLati2TWLonLat((float)dLongitude, (float)dLatitude, TWLonLat_Lon, TWLonLat_Lat);

			curLonlat[0] = TWLonLat_Lon[0];
			curLatlat[0] = TWLonLat_Lat[0];

			curLocPoint.Init();
			curLocPoint.set(curLonlat[0],curLatlat[0]);
			curLocPoint.setAccuracy(lastLocation.getAccuracy());
			curLocPoint.setTime(lastLocation.getTime());
			curLocPoint.setType(1); // type 1 : network location, else 2 : gps log

			success = true;

			long gpsPointTime = lastLocation.getTime();

			// 지난 GPS정보 파일의 마지막 좌표와의 이동거리가 300 미만이거나, 네트워크 위치 시간이 GPS 파일 시간보다 이전(gpsPointTime < fileTime)일 경우 마지막 GPS값으로 좌표 설정한다.
			GpsData outedPoint = M_NaviDataController.getLastGpsData(AirMainDefine.AIRMAIN_CONFIG_KEY.LAST_GPS_POINT.value());
			// A negative x or y is treated as no saved GPS point.
			if(outedPoint == null || outedPoint.x < 0 || outedPoint.y < 0 )
			{
				// curLocPoint 정보 그대로 사용
			}
			else
			{
				// GetDist is scaled by 1000 before the 300 threshold, e.g. 0.25 becomes 250, which
				// keeps the saved point.
				double dist = NaviGeo.GetDist(outedPoint.x, outedPoint.y, curLocPoint.x, curLocPoint.y) * 1000;
				long fileTime = M_NaviDataController.getLastGpsFileTime();
				// A negative value means the network fix is older than the GPS file.
				long time = gpsPointTime - fileTime;

				boolean useOldPoint = ( dist < 300 || time < 0 );

				if (useOldPoint)
				{
					// GPS파일 사용 좌표 반영
					curLocPoint.Init();
					curLocPoint.set(outedPoint.x, outedPoint.y);
					curLocPoint.setHeading(outedPoint.heading);
					// After Init, heading and time come from the saved point and file; accuracy is
					// not carried over.
					curLocPoint.setTime(fileTime);
					curLocPoint.setType(2); // type 1 : network location, else 2 : gps log
				}
			}
		}

		return success ? curLocPoint : null;
	}



	///////////////////////////////////////////////////////////////////////////
	// com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks //
	///////////////////////////////////////////////////////////////////////////
	@Override
	public void onConnected(Bundle bundle)
	{
		try
		{
			// Failures are swallowed, leaving the fused listener without updates until the next
			// connect.
			LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, fusedListener );
		}
		catch (Exception e)
		{
		}
	}
	@Override
	public void onConnectionSuspended(int i)
	{
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	// com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener //
	/////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult )
	{
	}

	/** Determines whether one Location reading is better than the current Location fix
	 * @param location  The new Location that you want to evaluate
	 * @param currentBestLocation  The current Location fix, to which you want to compare the new one
	 */
	protected boolean isBetterLocation(Location location, Location currentBestLocation) {
		if (currentBestLocation == null) {
			// A new location is always better than no location
			return true;
		}

		// Check whether the new location fix is newer or older
		long timeDelta = location.getTime() - currentBestLocation.getTime();
		// A delta of exactly 120000 ms is neither significantly newer nor older and falls through
		// to the accuracy checks.
		boolean isSignificantlyNewer = timeDelta > maxLocationAge;
		boolean isSignificantlyOlder = timeDelta < -maxLocationAge;
		boolean isNewer = timeDelta > 0;

		// If it's been more than two minutes since the current location, use the new location
		// because the user has likely moved
		if (isSignificantlyNewer) return true;
			// If the new location is more than two minutes older, it must be worse
		else if (isSignificantlyOlder) return false;

		// Check whether the new location fix is more or less accurate
		int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
		// The float difference is truncated, so a gap under 1 m (e.g. 0.6) counts as equal
		// accuracy.
		boolean isLessAccurate = accuracyDelta > 0;
		boolean isMoreAccurate = accuracyDelta < 0;
		boolean isSignificantlyLessAccurate = accuracyDelta > 200;

		// Check if the old and new location are from the same provider
		String provider1 = location.getProvider();
		String provider2 = currentBestLocation.getProvider();
		// Null-safe comparison: two null providers count as the same.
		boolean isFromSameProvider = provider1 == null ? provider2 == null : provider1.equals(provider2);

		// Determine location quality using a combination of timeliness and accuracy
		if (isMoreAccurate) return true;
		else if (isNewer && !isLessAccurate) return true;
		else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) return true;
		else return false;
	}

}
