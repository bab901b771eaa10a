/*
 * Persists a list of sites in the private shared-preferences file MMC_OPTION_MANAGER, storing each
 * site as one Gson JSON string in the string set MMC_SITE_LIST. Adding reads that set, copies it,
 * inserts the new site's JSON and commits synchronously; listing parses each stored string back
 * into an MMCSite.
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

public class MMCOptionManager {
	private Context context = null;
	private Gson gson = new GsonBuilder().create();
	
	public MMCOptionManager(Context context){
		this.context = context;
	}
	
	/**
	 * Clears every key in the preferences file, not only the site list.
	 */
	public void clearMMCSite(){
		SharedPreferences sp = context.getSharedPreferences("MMC_OPTION_MANAGER",Context.MODE_PRIVATE);
		sp.edit().clear().commit();
	}
	
	public void addMMCSite(String siteName,int siteType,int posX,int posY){
		boolean success = false;
		SharedPreferences sp = context.getSharedPreferences("MMC_OPTION_MANAGER",Context.MODE_PRIVATE);
		gson = new GsonBuilder().create();
		Set<String>mmcsite_set = sp.getStringSet("MMC_SITE_LIST", null);
		if(mmcsite_set == null){
			mmcsite_set = new HashSet<String>();
		}else{
			// the set returned by SharedPreferences must not be modified in place
			mmcsite_set = new HashSet<String>(mmcsite_set);
		}
		
		MMCSite new_site = new MMCSite(siteName,siteType,posX,posY);
		String json = gson.toJson(new_site);
		// Because entries live in a set, a site with the same name, type and position produces
		// identical JSON and is stored only once.
		mmcsite_set.add(json);
		success = sp.edit().putStringSet("MMC_SITE_LIST", mmcsite_set).commit();
		Log.e("MMC Option Manager","success: "+success+" Add site gson: "+json);
		sp.getStringSet("MMC_SITE_LIST", new HashSet<String>());
	}
	
	public ArrayList<MMCSite> getMMCSiteList(){
		ArrayList<MMCSite> site_list = new ArrayList<MMCSite>();
		SharedPreferences sp = context.getSharedPreferences("MMC_OPTION_MANAGER",Context.MODE_PRIVATE);
		Set<String>sites = sp.getStringSet("MMC_SITE_LIST", new HashSet<String>());
		// Returns null rather than an empty list when nothing is stored; list order follows the
		// set's iteration, not necessarily insertion order.
		if(sites!=null&&sites.size()!=0){
			for(final String json:sites){
				MMCSite s = gson.fromJson(json, MMCSite.class);
				Log.w("MMC Option Manager", "json: "+json);
				site_list.add(s);
			}
			return site_list;
		}else {
			return null;
		}
	}
	
	
}
