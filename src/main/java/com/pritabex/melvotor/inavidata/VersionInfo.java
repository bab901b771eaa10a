/*
 * Reads the first two lines of a version file, decoded as EUC-KR, once at construction, and serves
 * them through two getters that return an empty string for any line not read.
 */
package com.pritabex.melvotor.inavidata;

import com.pritabex.melvotor.AirMainDefine.AIRMAIN_FILE_PATH;
import com.pritabex.melvotor.M_NaviDataController;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class VersionInfo {
	String[] versionLines = new String[2];


	public VersionInfo() {
		loadVersionFile();
	}
	
	private void loadVersionFile(){
		try {			
			FileInputStream fis = new FileInputStream(M_NaviDataController.getPath(AIRMAIN_FILE_PATH.SIMSAFEEL.value()));
			BufferedReader br = new BufferedReader(new InputStreamReader(fis, "euc-kr"));			
			
	        // readLine yields null past the end of the file, so a file with fewer than two lines
	        // leaves the missing slots null.
	        for(int i = 0; i < 2; i++){
	        	versionLines[i] = br.readLine();
	        }
	        

			br.close();
			fis.close(); // 스트림 닫기			
			
		}catch (IOException e1) {
			System.out.println("Error");
		}catch (Exception e) {
			System.out.println("Error");
		}
	}
	
	public String GetSimSaFeel() {
		String str = "";
		if(versionLines[0] != null)
			str = versionLines[0];

		return str;
	}
	
	public String GetDaSi() {
		String str = "";
		if(versionLines[1] != null)
			str = versionLines[1];

		return str;
	}
}
