/*
 * Holds one recent search word with its time, use count and row type. At construction it
 * precomputes split forms of the word through Word. setSpannableString swaps the word for a styled
 * copy, and clearSpannableString turns it back into plain text. The split fields do not follow
 * either call, because only init fills them. The type constants choose how RecentWordAdapter draws
 * the row.
 */
package com.melvotor.activities.search.view.autocomplteview;

import com.pritabex.melvotor.NaviObj;

public class RecentWord implements TextFilterable ,NaviObj{
	private static final String TAG = "RecentSearchWord";

	public static final int TYPE_AREA_TOP_EDIT=998;
	public static final int TYPE_AREA_TOP_EDIT_NO_EDIT=997;
	public static final int TYPE_ITEM_FOR_EDIT=999;
	public static final int TYPE_ITEM_NORMAL=0;
	
	
	/**
	 * Marked transient, so standard Java serialization leaves the word out.
	 */
	private transient CharSequence word;	
	private long time;
	private int count;
	// 검색단어(word)에 대한 Split한 문자열 배열
	private String[] splitWord;  
	// 검색단어(word)에 대한 Split한 문자열 중에 첫번째 단어
	private String splitFirstWord;  
	
	// Type :  TYPE_ITEM_NORMAL, TYPE_AREA_TOP_EDIT, TYPE_AREA_TOP_EDIT_NO_EDIT, TYPE_ITEM_FOR_EDIT
	private int m_nType;

	public RecentWord(String word,long time,int count){
		m_nType = TYPE_ITEM_NORMAL;
		setWord(word);
		setTime(time);
		setCount(count);
		init();
	}
	
	/**
	 * The chained constructor first sets TYPE_ITEM_NORMAL, and the given type then overwrites it.
	 */
	public RecentWord(int nType, String word,long time,int count){
		this(word, time, count);
		m_nType = nType;		
	}
	
	/**
	 * Only this method fills the split fields, so call it again after setWord to keep them in step
	 * with the new text.
	 */
	public void init(){
		Word wordObj = new Word(getWord());
		setSplitWord(wordObj.getSplitWord());
		setSplitFirstWord(wordObj.getSplitFirstWord());
	}
	
	public void setType(int nType){
		m_nType = nType;
	}
	
	public int getType(){
		return m_nType;
	}
	
	
    public void setWord(CharSequence word) {
        this.word = word;
    }
	
	public CharSequence getWord() {
		return word;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public long getTime() {
		return time;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public int getCount() {
		return count;
	}
	
	public void setSplitWord(String[] splitWord){
		this.splitWord = splitWord;
	}
	public String[] getSplitWord(){
		return this.splitWord;
	}
	
	public void setSplitFirstWord(String splitFirstWord){
		this.splitFirstWord = splitFirstWord;
	}
	
	public String getSplitFirstWord(){
		return this.splitFirstWord;
	}
	
    public String toString() {
        // Throws NullPointerException if the word was never set or was set to null.
        return word.toString();
    }
    
    public CharSequence getWordForFiltering() {
        return word;
    }

    public void setSpannableString(CharSequence coloredWord) {
        this.word = coloredWord;
    }
    public void clearSpannableString() {
        // toString drops any spans, so a highlighted word becomes the same characters with no
        // styling.
        this.word = word.toString();
    }
}
