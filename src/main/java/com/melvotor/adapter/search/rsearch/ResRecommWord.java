/*
 * Response holding a count and a list of RecommWordObj entries, plus the result code and message
 * it gets from ResBase; it exposes getters only.
 */
package com.melvotor.adapter.search.rsearch;

import com.melvotor.adapter.search.data.rsearch.RecommWordObj;

import java.util.ArrayList;

public class ResRecommWord extends ResBase {

    private int count = 0;
    private ArrayList<RecommWordObj> keyword = null;

    public int getCount() {
        return count;
    }

    public ArrayList<RecommWordObj> getRecommandWords() {
        return keyword;
    }
}
