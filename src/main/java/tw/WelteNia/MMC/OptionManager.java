/*
 * Persists a set of MMCSite entries in a private shared-preferences file, storing each site as its
 * Gson JSON string under one key and decoding them again on read.
 */
package tw.WelteNia.MMC;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class OptionManager {

        public static final String PREFS_NAME = "MMC_OPTION_MANAGER";
        public static final String SITE_LIST_KEY = "MMC_SITE_LIST";

        public Gson gson = new GsonBuilder().create();


        public Context context;

        public OptionManager(Context context) {
            this.context = context;
        }

        public void addSite(String url, int lthreshold, int rthreshold, int tthreshold) {
            SharedPreferences setting = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

            gson = new GsonBuilder().create();

            Set<String> set = setting.getStringSet(SITE_LIST_KEY, null);
            if(set == null) {
                set = new HashSet<>();
            } else {
                // the stored set must not be modified in place
                set = new HashSet<>(set);
            }
            MMCSite webSite = new MMCSite(url, lthreshold, rthreshold, tthreshold);
            String json = gson.toJson(webSite);
            // The set holds JSON text, so adding a site whose fields serialize identically to a
            // stored one leaves a single entry.
            set.add(json);
            // commit writes synchronously and returns whether the write succeeded, which is only
            // logged.
            boolean success = setting.edit().putStringSet(SITE_LIST_KEY, set).commit();
            Log.e("MMC Option Manager", "success: " +success+ " Add site gson: " + json);
            setting.getStringSet(SITE_LIST_KEY, new HashSet<>());
        }

        public void clearSites() {
            SharedPreferences setting = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = setting.edit();
            // Removes every key in this preferences file, not just the site list.
            editor.clear();
            editor.commit();
        }

        /**
         * return sites if exists
         * otherwise return null
         */
        public ArrayList<MMCSite> getSites() {
            ArrayList<MMCSite> sites = new ArrayList<>();
            SharedPreferences setting = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            Set<String> mySet = setting.getStringSet(SITE_LIST_KEY, new HashSet<>());

            if(mySet == null || mySet.size() == 0) {
                return null;
            }

            // Sites come back in the set's iteration order, not the order they were added.
            for (String aMySet : mySet) {
                // Each stored string must be JSON that Gson can map onto MMCSite; a malformed
                // entry makes fromJson throw and aborts the whole read.
                MMCSite site = gson.fromJson(aMySet, MMCSite.class);
                Log.w("MMC Option Manager", "json: " + aMySet);
                sites.add(site);
            }

            return sites;
        }
    }
