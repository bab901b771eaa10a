/*
 * Reads the opening text lines of a file whose path PathUtils resolves from a PrefKeys storage
 * key, and caches them in lines when the object is built. The accessors read only that cache and
 * return an empty string for any line that was never filled.
 */
package com.pritabex.melvotor.inavidata;

import com.pritabex.melvotor.PrefKeys;
import com.pritabex.melvotor.PathUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class TextConfig {	
    static final int lineCount = 2;
	public TextConfig() {
	    // The array must exist before loadLines runs, because loadLines writes into it by index.
	    lines = new String[lineCount];
	    loadLines();
	}
	
	public String secondLine(){
	    String secondLine = lines[1];	    
	    return secondLine == null ? "" : secondLine;
	}
	
	public String firstLine() {
	    String firstLine = lines[0];       
        return firstLine == null ? "" : firstLine;
	};
    
    // Reads the first two lines of the SIMSAFEEL data file (EUC-KR encoded).
    public final void loadLines() {
    	try {
    	    String line = null;
    	    
    	    String sengSafeelFilePath = PathUtils.getFullPath(PrefKeys.StoragePathKey.SIMSAFEEL.getValue());
    	    
    	    FileInputStream fis = new FileInputStream(sengSafeelFilePath);    	    
    	    BufferedReader in = new BufferedReader(new InputStreamReader(fis, "euc-kr"));    	    
    	    // Past the end of the file readLine returns null, so a file with fewer than two lines
    	    // leaves the later entries null.
    	    for (int i = 0; i < lineCount; i++) {
    	        line = in.readLine();
    	        lines[i] = line;
    	    }

    	    in.close();
    	    fis.close();        
    	} 
    	catch (IOException ioe) {
    		System.out.println("Error");
    	} catch (Exception e) {
    		System.out.println("Error");
    	}
    }
    
    public String[] lines;
}
