/*
 * Classifies the current connection as a NetworkType2 pair, built from the active network's
 * transport and, where permitted, the telephony network type. detectNetwork picks Wi-Fi, cellular
 * or neither and passes the chosen first value to detectCellularType. detectCellularType queries
 * TelephonyManager only when AdUtils reports the phone-state permission as granted. For cellular
 * with the LTE_CA type, it also reads the service state through reflection so it can report NR
 * when NR is connected.
 */
package com.fenravan.sdk.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.velviria.common.Logger;

import java.lang.reflect.Method;

public final class NetworkTypeDetector {

    public final Context context;
    public static NetworkTypeDetector instance;

    public NetworkTypeDetector(Context context) {
        this.context = context;
    }

    /**
     * Returns the pair (2, 2) when there is no ConnectivityManager, no capabilities, or neither a
     * Wi-Fi nor a cellular transport. Wi-Fi is tested first, so a network with both transports
     * counts as Wi-Fi.
     */
    public final NetworkType2 detectNetwork() {
        NetworkType2 networkType;
        ConnectivityManager cm = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm == null) {
            networkType = new NetworkType2(2, 2);
        } else {
            Network network = cm.getActiveNetwork();
            NetworkCapabilities caps = cm.getNetworkCapabilities(network);
            if(caps == null) {
                networkType = new NetworkType2(2, 2);
            } else {
                if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    // For Wi-Fi the first value is fixed at 2 and only the second comes from
                    // telephony. For cellular, -1 tells detectCellularType to use the telephony
                    // type as the first value too.
                    networkType = this.detectCellularType(this.context, 2);
                } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    networkType = this.detectCellularType(this.context, -1);
                } else {
                    networkType = new NetworkType2(2, 2);
                }
            }
        }

        return networkType;
    }

    /**
     * When the permission is granted, returns (mNetworkType, telephony type), and mNetworkType
     * passed as -1 is replaced by the telephony type. Both values are 2 when there is no
     * TelephonyManager or no permission. For example, cellular LTE_CA with NR connected gives (20,
     * 19), and without NR it gives (19, 19).
     */
    public final NetworkType2 detectCellularType(final Context context, int mNetworkType) {
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if(telephonyManager == null) {
            return new NetworkType2(2, 2);
        }
        final boolean lacksPhoneStatePermission = AdUtils.lacksPhoneStatePermission(context);
        if (lacksPhoneStatePermission) {
            return new NetworkType2(2, 2);
        } else {
            final int networkType = telephonyManager.getNetworkType();

            if (mNetworkType == -1) {
                mNetworkType = networkType;

                // 19: LTE_CA
                if (networkType == 19) {
                    TelephonyManager manager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (manager != null) {
                        try {
                            // If the reflective lookup or call fails, the exception is caught
                            // below and the first value stays 19.
                            Method method = manager.getClass().getDeclaredMethod("getServiceState");
                            ServiceState serviceState = (ServiceState) method.invoke(manager);
                            if (serviceState != null) {
                                Integer nrState = null;
                                Method getNrStatusMethod = null;

                                // Look up the method that reports the 5G (NR) status
                                String[] methodNames = {"getNrStatus", "getNrState"}; // Possible method names for NR status

                                // Uses the first of the two names that the ServiceState class
                                // declares. If neither exists, nrState stays null and the type is
                                // unchanged.
                                for (String mname : methodNames) {
                                    try {
                                        getNrStatusMethod = serviceState.getClass().getDeclaredMethod(mname);
                                        break;
                                    } catch (NoSuchMethodException e) {
                                        // If no method is found, try the next one
                                    }
                                }

                                if (getNrStatusMethod != null) {
                                    // setAccessible lets the method be called even if it is not
                                    // public. A non-Integer result throws ClassCastException,
                                    // which the outer catch logs.
                                    getNrStatusMethod.setAccessible(true);
                                    Object result = getNrStatusMethod.invoke(serviceState);

                                    if (result != null) {
                                        nrState = (Integer) result;
                                    }
                                }

                                // 3: NR_STATE_CONNECTED, 20: NR
                                if (nrState != null && nrState == 3) {
                                    mNetworkType = 20;
                                }
                            }
                        } catch (Exception e) {
                            Logger.trace("Failed to check NR connection status " + e);
                        }
                    }
                }
            }

            return new NetworkType2(mNetworkType, networkType);
        }
    }
}
