/*
 * Gives a lazily created single instance that reads carrier data. init must store a Context first:
 * getInstance returns null while none is set, and getMcc uses that Context to read the SIM
 * operator. getNetworkOperator does not query the device; it returns the preference stored under
 * "keyISP", or an empty string if none is stored.
 */
package com.melvotor.network;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.melvotor.utils.PreferenceManager2;

public class NetworkOperator {

    private static Context m_ctx;

    private static NetworkOperator m_inst;

    private NetworkOperator(){}

    public static NetworkOperator getInstance(){
        if(m_inst == null){
            synchronized (NetworkOperator.class){
                if(m_ctx != null){
                    if(m_inst == null){
                        m_inst = new NetworkOperator();
                    }
                }else{
                    return null;
                }
            }
        }
        return m_inst;
    }

    public static void init(Context context){
        NetworkOperator.m_ctx = context;
    }

    public static final String SKT = "SKTelecom";
    public static final String KT = "olleh";
    public static final String LGU = "LG U+";



    public static final String MCC_SKT = "45008";
    public static final String MCC_KT = "45005";
    public static final String MCC_LGU = "45006";


    public String getMcc(){
        TelephonyManager telephonyManager = (TelephonyManager) m_ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String networkOperator = telephonyManager.getSimOperator();
        // A SIM operator code such as "45008" yields "450", its first three characters. A null
        // code, or one shorter than three characters, gives null.
        if (null != networkOperator && networkOperator.length() >=3 ) {
            if(networkOperator.length() == 3){
                return networkOperator;
            }else{
                return networkOperator.substring(0, 3);
            }

        } else {
            return null;

        }
    }

    public String getNetworkOperator() {
       return PreferenceManager2.getInstance().getString("keyISP","");
    }
}
