/*
 * Holds the parsed header of a voice binary file and an index from integer voice id to its
 * BasicSubItem entry; BasicAdapter fills it and then looks entries up by id.
 */
package com.melvotor.adapter.voice;

import android.util.SparseArray;

public class BasicItem{
	/**
	 * Keyed by the entry's string id parsed as an int, so id "17" is stored under 17.
	 */
	private SparseArray<BasicSubItem> indexer = null;
	private int numberOfVoiceInformations = 0;
	private char[] version = new char[VoiceDef.Length.VERSION];
	private char[] releaseDate = new char[VoiceDef.Length.RELEASE_DATE];

	public BasicItem(){
		if(indexer==null){
			indexer = new SparseArray<BasicSubItem>();
		}else{
			indexer.clear();
		}
	}

	public int getNumberOfVoiceInformations() {
		return numberOfVoiceInformations;
	}

	public void setNumberOfVoiceInformations(int numberOfVoiceInformations) {
		this.numberOfVoiceInformations = numberOfVoiceInformations;
	}

	public char[] getVersion() {
		return version;
	}

	public void setVersion(char[] version) {
		this.version = version;
	}

	public char[] getReleaseDate() {
		return releaseDate;
	}

	public void setReleaseDate(char[] releaseDate) {
		this.releaseDate = releaseDate;
	}

	public SparseArray<BasicSubItem> getmIndexer() {
		return indexer;
	}

	public void setmIndexer(SparseArray<BasicSubItem> indexer) {
		this.indexer = indexer;
	}

	public void setIdItem(BasicSubItem item){
		// Integer.parseInt throws NumberFormatException for a non-numeric id; put replaces any
		// entry already stored under that key.
		indexer.put(Integer.parseInt(item.getId()), item);
	}
	
	public BasicSubItem getIdData(int id){
		// Returns null when no entry has this id.
		return indexer.get(id);
	}
}
