/*
 * Reads two boolean flags from the server response and turns them into the list of birth-type
 * codes the caller may offer.
 */
package com.melvotor.activities.mymenu.data;

import com.melvotor.adapter.search.rsearch.SearchResponse;

import java.util.ArrayList;
import java.util.List;

public class BirthTypeResponse extends SearchResponse {
    private boolean lunar;
    private boolean sLunar;

    /**
     * Builds a new list on each call and always puts "S" first. "L" is added when lunar is true
     * and "LI" when sLunar is true, in that order. Both flags set gives ["S", "L", "LI"]; only
     * sLunar set gives ["S", "LI"].
     */
    public List<String> getValidBirthType() {
        List<String> birthTypeList = new ArrayList<>();
        birthTypeList.add("S");

        if (isLunar()) {
            birthTypeList.add("L");
        }

        if (issLunar()) {
            birthTypeList.add("LI");
        }

        return birthTypeList;
    }

    public boolean isLunar() {
        return lunar;
    }

    public boolean issLunar() {
        return sLunar;
    }
}
