/*
 * Carries a count and a list of RecommWordObj entries, readable only through getters, plus the
 * result code and message inherited from SearchResponse.
 */
package com.melvotor.adapter.search.rsearch;

import com.melvotor.adapter.search.data.rsearch.RecommWordObj;

import java.util.ArrayList;

public class RecommWordResponse extends SearchResponse {
    private int count;
    private ArrayList<RecommWordObj> keyword;
    public int getCount() {
        return count;
    }
    public ArrayList<RecommWordObj> getRecommandWords() {
        return keyword;
    }


}
