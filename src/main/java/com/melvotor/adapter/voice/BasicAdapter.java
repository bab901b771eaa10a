/*
 * Reads a voice binary file's header and index table into a BasicItem, then serves one voice clip
 * at a time by reading its bytes from the file on demand. LoadFile must run first. It stores the
 * count, version and release date, then one BasicSubItem per index entry keyed by id.
 * getVoiceFullData relies on that index for each clip's position and size. The caller owns the
 * RandomAccessFile given to LoadFile, while clip reads open and close their own file.
 */
package com.melvotor.adapter.voice;

import android.util.SparseArray;

import com.melvotor.databuilder.voice.PlayItem;
import com.melvotor.utils.NaviMath;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 음성 바이너리 파일 처리
 */
public class BasicAdapter{
	/**
	 * Holds the parsed header and the id index; null only after Destroy.
	 */
	BasicItem basicItem = null;

	public BasicAdapter(){
		if(basicItem==null){
			basicItem = new BasicItem();
		}
	}

	public void Destroy() {
		basicItem=null;
	}

	/**
	 * An IOException is printed and leaves whatever was parsed before it in place.
	 */
	public void LoadFile(RandomAccessFile rfile){
		try {
			rfile.seek(VoiceDef.Offset.NUMBER_OF_VOICEINFOMATIONS);
			LoadHeader(rfile);
			LoadIdList(rfile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every field is found by absolute seek, so the file position on entry does not matter; a read
	 * returning -1 at end of file leaves that field at its default.
	 */
	public void LoadHeader(RandomAccessFile rfile){
		try {
			rfile.seek(VoiceDef.Offset.NUMBER_OF_VOICEINFOMATIONS);
			byte[] pDat=new byte[VoiceDef.Length.NUMBER_OF_VOICEINFOMATIONS];
			if(rfile.read(pDat, 0, VoiceDef.Length.NUMBER_OF_VOICEINFOMATIONS)!=-1){
				basicItem.setNumberOfVoiceInformations(NaviMath.bytesToInt(pDat));
			}

			rfile.seek(VoiceDef.Offset.VERSION);
			pDat=new byte[VoiceDef.Length.VERSION];
			if(rfile.read(pDat, 0, VoiceDef.Length.VERSION)!=-1){
				for (int i = 0; i < VoiceDef.Length.VERSION; i++) {
					basicItem.getVersion()[i]=(char) pDat[i];
				}
			}

			rfile.seek(VoiceDef.Offset.RELEASE_DATE);
			pDat=new byte[VoiceDef.Length.RELEASE_DATE];
			if(rfile.read(pDat, 0, VoiceDef.Length.RELEASE_DATE)!=-1){
				for (int i = 0; i < VoiceDef.Length.RELEASE_DATE; i++) {
					basicItem.getReleaseDate()[i]=(char) pDat[i];
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void LoadIdList(RandomAccessFile rfile){
		try {
			// Entries follow back to back from offset 36, 16 bytes each (id, play time, position,
			// size), so entry 2 starts at 36 + 2 * 16 = 68.
			rfile.seek(VoiceDef.Offset.VOICE_FILE);
			int idx = basicItem.getNumberOfVoiceInformations();
			for(int i=0;i<idx;i++){
				BasicSubItem data = new BasicSubItem();
				byte[] pDat=new byte[VoiceDef.Length.ID];
				if(rfile.read(pDat, 0, VoiceDef.Length.ID)!=-1){
					data.setId(NaviMath.bytesToInt(pDat));
				}

				pDat=new byte[VoiceDef.Length.PLAYTIME];
				if(rfile.read(pDat, 0, VoiceDef.Length.PLAYTIME)!=-1){
					data.setPlayTime(NaviMath.bytesToInt(pDat));
				}

				pDat=new byte[VoiceDef.Length.POSITION];
				if(rfile.read(pDat, 0, VoiceDef.Length.POSITION)!=-1){
					data.setPosition(NaviMath.bytesToInt(pDat));
				}

				pDat=new byte[VoiceDef.Length.SIZE];
				if(rfile.read(pDat, 0, VoiceDef.Length.SIZE)!=-1){
					data.setSize(NaviMath.bytesToInt(pDat));
				}
				// Entries that share an id replace one another, so the last one read wins; an
				// entry whose id read hit end of file keeps the id "0".
				basicItem.setIdItem(data);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when the index is empty or lacks the id, or on an IOException; otherwise the
	 * clip is the size bytes found at position in the given file.
	 */
	public PlayItem getVoiceFullData(int id, File file){
		try {
			SparseArray<BasicSubItem> map = basicItem.getmIndexer();
			if(map==null)
				return null;
			if(map.size()<=0)
				return null;

			RandomAccessFile rfile = new RandomAccessFile(file, "r");
			BasicSubItem subItem = basicItem.getIdData(id);
			if(subItem==null){
				// Closed here because the finally below covers only the read.
				rfile.close();
				return null;
			}
			int pos = subItem.getPosition();
			int size = subItem.getSize();
			byte[] pDat=new byte[size];
			try {
				rfile.seek(pos);
				rfile.read(pDat, 0, pDat.length);
			} finally {
				rfile.close();
			}

			PlayItem item = new PlayItem();
			item.setType(VoiceDef.VOICETYPE_BASIC);
			item.setId(subItem.getId());
			item.setPlayTime(subItem.getPlayTime());
			item.setData(pDat);
			return item;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns -1 once Destroy has cleared the item or the index was set to null.
	 */
	public int getNumOfVoice() {
		if(basicItem==null)
			return -1;
		SparseArray<BasicSubItem> map = basicItem.getmIndexer();
		if(map==null)
			return -1;
		return map.size();
	}
}
