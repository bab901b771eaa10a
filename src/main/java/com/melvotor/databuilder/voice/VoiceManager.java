/*
 * Holds one process-wide voice guidance object that turns guide keys into audio clips and hands
 * them to a player. Init must run first: it records the base path and context, copies the chosen
 * raw voice pack to a file under base/voice, and indexes it. It also loads the direction cache and
 * creates the player and the effect sound manager once. Numeric keys are read from the voice pack
 * file and other keys come from the direction adapter, and GuidePlay and EffectSoundPlay gather
 * the items they find into one PlayGuideItem. Destory releases the player and clears the
 * singleton, so the next getInstance builds a fresh object.
 */
package com.melvotor.databuilder.voice;

import android.content.Context;
import android.content.res.Resources;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.melvotor.adapter.voice.BasicAdapter;
import com.melvotor.adapter.voice.DirectionAdapter;
import com.melvotor.utils.Digit;
import com.melvotor.utils.NaviFileUtil;
import com.melvotor.utils.PrefManager;
import com.pritabex.melvotor.AppController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;

import tws.air.SoundEffectManager.SoundEffectManager;

public class VoiceManager {

	/**
	 * Created lazily by getInstance without locking, and set back to null by Destory.
	 */
	private static VoiceManager instance;
	
	/**
     * 기본 안내 음성 처리
     */
	BasicAdapter basicAdapter;
	
	/**
	 * Resolves non-numeric guide keys and keeps the downloaded direction cache for basePath.
	 */
	DirectionAdapter directionAdapter;
	
	SoundEffectManager effectSoundManager;
	
	AudioPlayer audioPlayer;
	
	/**
	 * Path of the extracted voice pack, base/voice/svoice, rebuilt by every loadBasicVoice call.
	 */
	String svoicePath;
	
	String basePath;
	
	Context context;
	
	/**
	 * The extracted voice pack that numeric keys are read from; while it is null, GetGuideSound
	 * returns null for numeric keys.
	 */
	File voiceFile;
	
	int voiceType;
	
    private VoiceManager(){
    	basicAdapter = null;
		directionAdapter = null;
		effectSoundManager = null;
		audioPlayer = null;
		svoicePath = null;
		basePath = null;
		context = null;
		voiceFile = null;
		voiceType = 0;
    }
	
    /**
     * The last mute state applied to the player; both muteVoice overloads return early when asked
     * for the state already held.
     */
    private boolean muted = false;

	public static VoiceManager getInstance()
    { 
    	if(instance == null)
    		instance = new VoiceManager(); 		
        return instance; 
    } 
	
	/**
	 * The player and effect manager survive repeated calls, but the voice pack and direction cache
	 * are reloaded on every call.
	 */
	public void Init(String base, int type, Context c) {
		voiceType = type;
		basePath = base;
		context = c;
		loadBasicVoice(base, type);
		loadDirectionCache(base);
		if(audioPlayer == null)
			audioPlayer = new AudioPlayer(base);
		if(effectSoundManager == null)
			effectSoundManager = new SoundEffectManager();
	}
	
	public void deleteCache() {
		if(directionAdapter != null) {
			directionAdapter.deleteCache(basePath);
			directionAdapter.clearMappingTable();
		}
	}

	/**
	 * Clears the old mapping table before reloading, so direction entries from the previous voice
	 * type are dropped; basePath must already be set by Init.
	 */
	public void ChangeVoice(int type) {
		voiceType = type;
		svoicePath = null;
		if(directionAdapter != null)
			directionAdapter.clearMappingTable();
		loadBasicVoice(basePath, type);
		loadDirectionCache(basePath);
	}
	
	public void playMute() {
		if(audioPlayer != null)
			audioPlayer.playSpeedOver();
	}

	public void stopMutePlayer() {
		if(audioPlayer != null)
			audioPlayer.releaseSpeedOver();
	}

	/**
	 * Keys that resolve to nothing are dropped, and nothing plays when none resolve; for example,
	 * keys "425", "" and "425" give two clips. The action type is carried over to TurnAnimation by
	 * constant name, so valueOf throws IllegalArgumentException if TurnAnimation lacks a constant
	 * with that name.
	 */
	public void GuidePlay(ArrayList<String> guideItem, PlayGuideActionType actionType) {
		ArrayList<PlayItem> playitems = new ArrayList<PlayItem>();
		PlayItem play = null;
		for(String key : guideItem) {
			play = GetGuideSound(key);
			if(play != null) {
				playitems.add(play);
			}
		}
		if(playitems.isEmpty()) return;
		PlayGuideItem result = new PlayGuideItem();
		result.setPlayItems(toClips(playitems));
		result.setActionType(TurnAnimation.valueOf(actionType.name()));
		if(audioPlayer != null)
			audioPlayer.playVoice(result);
	}

	/** The player takes VoiceClips; a PlayItem carries the same clip fields. */
	private static ArrayList<VoiceClip> toClips(ArrayList<PlayItem> items) {
		ArrayList<VoiceClip> clips = new ArrayList<VoiceClip>();
		for (PlayItem item : items) {
			// The fifth VoiceClip argument is always 0, since PlayItem supplies no value for it.
			clips.add(new VoiceClip(item.getType(), item.getId(), item.getFileName(), item.getPlayTime(), 0, item.getSize(), item.getData()));
		}
		return clips;
	}

	/**
	 * Ids 0, 4 and 5 play named effect sounds, and ids 3, 7, 8, 9, 10 and 11 each play one
	 * numbered clip from the basic voice pack; any other id does nothing.
	 */
	public void EffectSoundPlay(int effectID) {
		switch (effectID) {
		case 0: // route success
		case 4: // speed over
		case 5: // safety end guide
			if (effectSoundManager == null) return;
			String resId = null;
			switch (effectID) {
			case 0:
				resId = "routesuccess";
				break;
			case 4:
				resId = "speedover";
				break;
			case 5:
				resId = "safetyendguide";
				break;
			}
			if(TextUtils.isEmpty(resId)) return;
			boolean noloop;
			// Only id 5 passes false as noloop; ids 0 and 4 pass true.
			if(effectID == 5)
				noloop = false;
			else
				noloop = true;
			effectSoundManager.play(resId,noloop);
			break;
		case 7:
		case 8:
		case 11:
		case 3:
		case 9:
		case 10:
			// traffic notices use the basic voice set
			ArrayList<PlayItem> playitems = new ArrayList<PlayItem>();
			PlayItem play = null;
			switch (effectID) {
			case 3:
				play = GetGuideSound("425");
				break;
			case 7:
				play = GetGuideSound("426");
				break;
			case 8:
				play = GetGuideSound("427");
				break;
			case 9:
				play = GetGuideSound("434");
				break;
			case 10:
				play = GetGuideSound("424");
				break;
			case 11:
				play = GetGuideSound("428");
				break;
			}
			// A missing clip, such as one requested before the voice pack is loaded, ends the call
			// silently; these notices carry no action type.
			if(play == null) return;
			playitems.add(play);
			PlayGuideItem result = new PlayGuideItem();
			result.setPlayItems(toClips(playitems));
			if(audioPlayer != null)
				audioPlayer.playVoice(result);
			break;
		}
	}
	
	public float getVolume() {
		return AudioPlayer.getVolume();
	}
	
	/**
	 * Any value at or below -1 restores the saved "keyVolume" preference, which defaults to 1.0;
	 * for example, -1 applies the stored value, while 0.5 is applied directly.
	 */
	public void setVolume(float volume) {
		if(volume <= -1f) {
			PrefManager pref = PrefManager.getInstance();
			float defaultVolume = pref.getFloat("keyVolume", 1.0f);
			AudioPlayer.applyVolume(defaultVolume);
		}
		else 
			AudioPlayer.applyVolume(volume);
	}
	
	public boolean existValidDirection(String address) {
		if(directionAdapter == null) return false;
		return directionAdapter.existValidDirection(address);
	}
	
	public boolean isCache(String dirString) {
		if(directionAdapter == null) return false;
		return directionAdapter.isCache(dirString);
	}
	
	public boolean isCachedInNoData(String dirString) {
		if(directionAdapter == null) return false;
		return directionAdapter.isNotExistData(dirString);
	}
	
	/**
	 * Passes 2 as the second argument, the same value loadDirectionCache passes when loading the
	 * cache.
	 */
	public void DoDirVoiceDownLoad(String url) {
		if(directionAdapter == null) return;
		directionAdapter.DownloadDirectionInfo(url,2);
	}
	
	/**
	 * Returns -1 before Init creates the adapter; after that, it returns the voice count the
	 * adapter reports.
	 */
	public int isBasicSoundLoaded() {
		if(basicAdapter == null)
			return -1;
		return basicAdapter.getNumOfVoice();
	}
	
	private void loadBasicVoice(String base, int type) {
		
		if(basicAdapter == null)
			basicAdapter = new BasicAdapter();
		
		StringBuffer voicePath = new StringBuffer(base);
		voicePath.append(File.separator);
		voicePath.append("voice");
		
		// The voice folder must exist before the pack is written into it.
		NaviFileUtil.CreateFolder(voicePath.toString());
		
		svoicePath = voicePath.append(File.separator).append("svoice").toString();
		
		// Type 1 selects one raw voice resource, and every other type selects the other.
		int resource = 0;
		switch (type) {
		case 1:
			resource = 2131689486;
			break;
		default:
			resource = 2131689485;
			break;
		}
		
		try {
			voiceFile = prepareVoiceFile(svoicePath, resource);
			if(voiceFile == null) return;
			RandomAccessFile file = new RandomAccessFile(voiceFile, "r");
			file.seek(0);
			// A file of zero or one byte is treated as unusable: it is deleted and never passed to
			// the adapter.
			if(file.length() <= 1) {
				if (voiceFile != null)
					voiceFile.delete();
				return;
			}
			// The handle is closed only after LoadFile returns normally; the File itself is kept
			// for later numeric lookups in GetGuideSound.
			basicAdapter.LoadFile(file);
			file.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Copies the raw resource into path in 512 KiB reads and returns the file, or null when the
	 * resource is missing or copying throws. When a file already exists at path, it is deleted and
	 * the method calls itself, so an existing copy is replaced by a new one.
	 */
	private File prepareVoiceFile(String path, int id) {
		try {
			File file = new File(path);
			if(file.exists()) {
				file.delete();
				prepareVoiceFile(path, id);
				return file;
			}
			Resources res = AppController.getInstance().getResources();
			try (InputStream is = res.openRawResource(id);
				 FileOutputStream fileOutputStream = 
					new FileOutputStream(file)) {
				byte[] buffer = new byte[524288];
				int read;
				while ((read = is.read(buffer, 0, buffer.length)) != -1) {
					fileOutputStream.write(buffer, 0, read); 
				}
				fileOutputStream.flush();
			}
			return file;
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * The adapter is created once, with the first base path it sees; later calls only reload its
	 * cache.
	 */
	private void loadDirectionCache(String base) {
		if(directionAdapter == null)
			directionAdapter = new DirectionAdapter(base, null);
		directionAdapter.getLoadCacheFile(base, 2);
	}
	
	/**
	 * Looks up each key in turn but returns only the last key's result; for example, {"425","abc"}
	 * returns the item for "abc", and an empty array returns an empty new PlayItem.
	 */
	public PlayItem GetGuideSound(String[] keys) {
		if(keys == null)
			return null;
		PlayItem result = new PlayItem();
		for(String key : keys) {
			result = GetGuideSound(key);
		}
		return result;
	}

	/**
	 * Keys accepted by Digit.isDigit are parsed as voice numbers in the basic pack, and all other
	 * keys go to the direction adapter; a null or empty key returns null.
	 */
	public PlayItem GetGuideSound(String key) {
		if(TextUtils.isEmpty(key))
			return null;
		PlayItem result = null;
		if(Digit.isDigit(key)) {
			if (basicAdapter == null) return result;
			if (voiceFile == null) return result;
			result = basicAdapter.getVoiceFullData(Integer.parseInt(key), voiceFile);
		}
		else {
			if(directionAdapter == null) return result;
			result = directionAdapter.getGuideDirection(key);
		}
 		return result;
	}
	
	/**
	 * Unmuting is refused while the phone's call state is not idle, which keeps guidance silent
	 * during a call; muting skips that check. Unmuting reads context, which Init sets.
	 */
	public void muteVoice(boolean mute) {
		if(mute == muted) return;
		if(!mute) {
			TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			if(tm != null && tm.getCallState() != TelephonyManager.CALL_STATE_IDLE) {
				return;
			}
		}
		if(audioPlayer != null) {
			audioPlayer.stopPlayback(mute);
		}
		muted = mute;
	}
	
	/**
	 * Behaves like muteVoice(boolean), but takes the call state from the caller instead of asking
	 * TelephonyManager.
	 */
	public void muteVoice(boolean mute, int state) {
		if(mute == muted) return;
		if(!mute && state != TelephonyManager.CALL_STATE_IDLE) return;
		if(audioPlayer != null)
			audioPlayer.stopPlayback(mute);
		muted = mute;
	}
	
	/**
	 * After this call, getInstance returns a new object, and Init must run again before anything
	 * can play.
	 */
	public void Destory() {
		if(audioPlayer != null)
			audioPlayer.release();
		basicAdapter = null;
		directionAdapter = null;
		effectSoundManager = null;
		audioPlayer = null;
		svoicePath = null;
		basePath = null;
		context = null;
		voiceFile = null;
		instance = null;
	}
	
}
