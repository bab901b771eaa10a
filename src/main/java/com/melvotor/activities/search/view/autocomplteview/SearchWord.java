/*
 * Holds one autocomplete suggestion: its text, a time, a count, a view type from the TYPE_
 * constants, and optionally a user point or a recent-place point. The word field is both the
 * display text and the text the filter reads. A filter may replace it with a highlighted
 * CharSequence through setSpannableString, and clearSpannableString turns it back into a plain
 * String. Each constructor ends in the three-argument one, which calls init so that splitWord and
 * splitFirstWord are derived from the word.
 */
package com.melvotor.activities.search.view.autocomplteview;

import com.melvotor.adapter.recentpositions.data.PointData;
import com.pritabex.melvotor.Marker;
import com.tw.cynebex.NUserPoint;

/**
 * AutoCompleteTextView 의 문자열 입력에 따른 필터링 DataSet
 * UI 표시를 갖는 Object 정의
 * Interface: FilterableSuggestion, Marker
 *
 */
public class SearchWord implements FilterableSuggestion, Marker {
	private static final String TAG = "RecentSearchWord";
	
	private long time;
	/**
	 * Transient, so Java serialization skips it; it may hold a span-bearing CharSequence rather
	 * than a String.
	 */
	private transient CharSequence word;
	private String[] splitWord;
	private String splitFirstWord;

	private int count;
	
	/**
	 * Holds one of the TYPE_ constants, 0 (TYPE_ITEM_NORMAL) unless a typed constructor sets it.
	 */
	private int m_nType = 0; 		// View Type
	private NUserPoint userPointData;
	private PointData recentPointData;
	

	public static final int TYPE_ITEM_NORMAL = 0;
	public static final int TYPE_ITEM_HOME = 100;
	public static final int TYPE_ITEM_COMPANY = 101;
	public static final int TYPE_ITEM_MY_PLACE = 102;
	public static final int TYPE_ITEM_RECENT_PLACE = 103;
	public static final int TYPE_ITEM_RECOMMEND = 104;
	public static final int TYPE_AREA_TOP_EDIT = 998;
	public static final int TYPE_ITEM_FOR_EDIT = 999;
	public static final int TYPE_AREA_TOP_EDIT_NO_EDIT = 997;
	
	public SearchWord(int type, String word, long time, int count, NUserPoint point){
		// Delegates first, so init has run on the word before the type and point are assigned.
		this(word, time, count);
		m_nType = type;
		userPointData = point;
	}

	public SearchWord(int type, String word, long time, int count, PointData point){
		this(word, time, count);
		m_nType = type;
		recentPointData = point;
	}

	public SearchWord(String word, long time, int count){
		setWord(word);
		setTime(time);
		setCount(count);
		init();
	}
	
	public SearchWord(int type, String word, long time, int count){
		this(word, time, count);
		m_nType = type;
	}
	
	public NUserPoint getUserPointData() {
		return userPointData;
	}

	public void setUserPointData(NUserPoint userPointData) {
		this.userPointData = userPointData;
	}
	
	public PointData getRecentPointData() {
		return recentPointData;
	}

	public void setRecentPointData(PointData recentPointData) {
		this.recentPointData = recentPointData;
	}

	@Override
	public void setSpannableString(CharSequence s) {
		word = s;
	}
	
	@Override
	public void clearSpannableString() {
		// Keeps the same characters but drops any spans; this throws if word is null.
		word = word.toString();
	}

	public CharSequence getWord() {
		return word;
	}

	public void setWord(CharSequence word) {
		this.word = word;
	}

	public String[] getSplitWord() {
		return splitWord;
	}


	public void setSplitWord(String[] splitWord) {
		this.splitWord = splitWord;
	}


	public String getSplitFirstWord() {
		return splitFirstWord;
	}


	public void setSplitFirstWord(String splitFirstWord) {
		this.splitFirstWord = splitFirstWord;
	}


	public long getTime() {
		return time;
	}

	@Override
	public CharSequence getWordForFiltering() {
		return word;
	}

	public void setTime(long time) {
		this.time = time;
	}
	
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * setWord does not call this, so the split fields keep the values from the earlier word until
	 * init runs again.
	 */
	public void init(){
		// 단어를 분해하여 초성 배열과 자모 문자열 저장
		KoreanSearchText text = new KoreanSearchText(getWord());
		setSplitWord(text.initials);
		setSplitFirstWord(text.jamoText);

	}
	@Override
	public String toString() {
		// Returns the plain text, without spans.
		return word.toString();
	}

	public int getType() {
		return m_nType;
	}

	public void setType(int mType) {
		m_nType = mType;
	}

}
