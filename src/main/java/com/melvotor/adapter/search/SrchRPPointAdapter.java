package com.melvotor.adapter.search;

import com.melvotor.adapter.search.data.rsearch.SrchRPPointObj;
import com.melvotor.utils.NaviGeo;
import com.pritabex.melvotor.AirMainDefine.AIRMAIN_FILE_PATH;
import com.pritabex.melvotor.M_NaviDataController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Cache of converted route points, keyed by commandMask. It is kept in memory and mirrored to
 * srchrppoint.bin under the data path.
 */
public class SrchRPPointAdapter {

	private static SrchRPPointAdapter instance;
	private final int cacheLimit = 30;	//30개 까지만 ..
	private HashMap<Integer, ArrayList> cache = null;
	private String cacheFilePath = "";

	private int lastState = -1;	

	private SrchRPPointAdapter(){
		
		//정보 읽어오기
		if(cache == null) {
			cache = new HashMap<Integer, ArrayList>();
		}
		// The path is fixed here, and loadFromFile and every later save use it.
		cacheFilePath = M_NaviDataController.getPath( AIRMAIN_FILE_PATH.INAVIDATA.value())	+ "srchrppoint.bin";
		loadFromFile();
		lastState = -1;
	}

	public static SrchRPPointAdapter GetInstance(){
		if(instance == null){
			instance = new SrchRPPointAdapter();
		}
		return instance;
	}
	
	// 값들을 메모리에 적재
	// 30개가 넘었을 때에는 메모리에서 한개를 삭제하고
	// 다시 파일값을 읽어 올 때에는 삭제한 값은 읽어오지 않음
	// 삭제한 이후부터 데이터 적재
	public boolean AddSrchRPPoint(int commandMask, ArrayList<SrchRPPointObj> aryRPPoint){
		// Returns false with the cache untouched when the list is null or empty, or when any point
		// fails to parse or convert. Otherwise it returns the result of saveToFile.
		if(this.cache == null) return false;
		
		if(aryRPPoint == null) return false;
		
		int size = aryRPPoint.size();
		
		if(size <= 0) return false;

		ArrayList<SrchRPPointInfo> aryResult;
		
		aryResult = new ArrayList<SrchRPPointInfo>(size); 
		
		int RPX, RPY;
		int OwnerX = 0, OwnerY = 0;

		//저장값들을 보정해서 담기.
		for(int i = 0; i < size; i++){
			try {
				RPX = Integer.parseInt(aryRPPoint.get(i).getSrchRpX());
				RPY = Integer.parseInt(aryRPPoint.get(i).getSrchRpY());
			}
			catch(Exception e) {
				return false;
			}
			
			try {
				// X 좌표는 1.2배로 보정해서 변환
				OwnerX = NaviGeo.reg2Lon(RPX * 1.2);
				OwnerY = NaviGeo.reg2Lat(RPY);
			}
			catch(Exception e) {
				return false;
			}
			
			SrchRPPointInfo info = new SrchRPPointInfo(RPX, RPY);
			info.SetLon(OwnerX);
			info.SetLat(OwnerY);
			
			aryResult.add(info);
		}
		
		// 이미 같은 값이 있을 경우 삭제
		if(cache.containsKey(commandMask)){
			cache.remove(commandMask);
		}
		
		// 현재 개수가 30개를 넘으면, 한개 삭제
		if(cache.size()  > cacheLimit){
			
			List<Integer> keySetList = new ArrayList<Integer>(cache.keySet());
			// This takes the first key in HashMap iteration order, which is not necessarily the
			// oldest entry.
			int randomIndex = keySetList.get(0);
			cache.remove(randomIndex);
		}
		
		// 정보 적재
		cache.put(commandMask, aryResult);

		return saveToFile();
	}
	
	// 메모리에서 정보 가져옴.
	public ArrayList<SrchRPPointInfo> GetSrchRPPoint(int commandMask){
		// Returns the stored list itself, or null for an unknown mask.
		if(cache == null) return null;
		return cache.get(commandMask);
	}
	
	// 속도를 높이려면 디스크 바로 쓰는 시점 잘 정해야 함.
	// 저장 실패 여부와 관계없이 true 반환
	private boolean saveToFile(){
		try{
			FileOutputStream fos = new FileOutputStream(cacheFilePath);
			try{
				ObjectOutputStream os = new ObjectOutputStream(fos);
		        os.writeObject(cache);
		        os.flush();
		        os.close();
			}catch(IOException e){
			}finally{
				try{
					fos.close();
				}catch(IOException e){
				}
			}
		}catch(FileNotFoundException e){
		}	
		return true;
	}
	
	private boolean loadFromFile(){
		try{
			FileInputStream fis = new FileInputStream(cacheFilePath);
			try{
				ObjectInputStream is = new ObjectInputStream(fis);
				try{
					// Replaces the map created in the constructor.
					cache = (HashMap<Integer, ArrayList>) is.readObject();
					is.close();
				}catch(ClassNotFoundException e){
					// 저장된 객체의 클래스를 찾을 수 없음.	
				}catch(ClassCastException e){					
					cache = null;
					is.close();
					//손상된 파일 날려버림 
					File f = new File(cacheFilePath);
					f.delete();
				}
				
			}catch(StreamCorruptedException e){
				e.printStackTrace();
			}catch(IOException e){
				e.printStackTrace();
			}finally{
				try{
					fis.close();
				}catch(IOException e){
				}
			}
			
		}catch(FileNotFoundException e){
			e.printStackTrace();
		}	
		// The cache is null here only after a ClassCastException. Every other failure keeps the
		// empty map created in the constructor.
		if(cache == null){
			cache = new HashMap<Integer, ArrayList>();
		}
		return true;
	}
}
