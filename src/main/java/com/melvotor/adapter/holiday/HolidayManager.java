/*
 * Keeps the holiday table from holiday.bin in memory and answers whether a given year, month and
 * day is a holiday. The lazily created single instance loads the whole file at construction.
 * readIndex then parses a header of start year and year count, followed by one data offset and
 * entry count pair per year, all as little-endian 16-bit values. is_legal_holiday asks
 * loadHolidays for the year, which decodes that year's two-byte month and day entries into
 * holidayEntries and keeps them until another year is requested.
 */
package com.melvotor.adapter.holiday;

import com.pritabex.melvotor.AirMainDefine.AIRMAIN_FILE_PATH;
import com.pritabex.melvotor.M_NaviDataController;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.HolidayEntry;
import unnamed.HolidayIndexEntry;
import unnamed.HolidayHeader;

public class HolidayManager 
{
	private static HolidayManager instance;	

	private	byte []    holidayData;		// holiday.bin 을 로딩하고 있음.
	private String     holidayFilePath;
	private int        loadedIndex = 0;
	private HolidayEntry [] holidayEntries = null;
	private HolidayHeader   header = new HolidayHeader(this);
	private ArrayList<HolidayIndexEntry>  indexEntries = new ArrayList<HolidayIndexEntry>();

	private HolidayManager()
	{
		String strRootPath = M_NaviDataController.getPath(AIRMAIN_FILE_PATH.AIR_ROOT.value());
		init(strRootPath);
	}
	
	public static HolidayManager getInstance() 
	{
		if( instance == null )
			instance = new HolidayManager();
		return instance;
	}

	/**
	 * 
	 * 파일 로딩, 및 인덱스 정보를 읽어들임
	 * 
	 * @param filepath
	 */
	public void init( String filepath ) 
	{
		// The root path is joined without a separator, so it must already end with one.
		holidayFilePath = filepath + "mapData" + File.separator + "mrdata" + File.separator + "holiday.bin";
		File holidayFile = new File( holidayFilePath );
		// A missing file has length 0 and gives an empty buffer, so readIndex reads a zero header
		// and any later lookup of a positive year returns -254.
		holidayData =  new byte[(int) holidayFile.length()];
		
		FileInputStream fis = null;
		BufferedInputStream bis = null;
		DataInputStream dis = null;
		
		try{
			
			/* 
			 * step1 : 파일 로딩 및 버퍼에 저장한다.
			 */
			
			fis = new FileInputStream(holidayFilePath);
			bis = new BufferedInputStream(fis);
			dis = new DataInputStream(bis);
			
			dis.read(holidayData);
		}catch(FileNotFoundException e){
			
		}catch(IOException e){
			
		}finally{
			// Closing runs only when all three streams were opened, outermost first.
			if( dis != null ){
				try {
					dis.close();
					bis.close();
					fis.close();
				} catch (IOException e) {
				}
			}
			
		}
		
		/*
		 * 	step2 : 공휴일 인덱스 정보를 읽어들인다.
		 */
		if( holidayData != null )
			readIndex();
	}
	
	private void readIndex() 
	{
		ByteArrayInputStream bais = new ByteArrayInputStream(holidayData);
		DataInputStream dis = new DataInputStream(bais);
		try{
			header.startIndex = readShort(dis);
			header.indexCount = readShort(dis);
		
			indexEntries.clear();
			// indexEntries.get(year - startIndex) relies on entries being added one per year in
			// order from startIndex.
			for( int i = 0; i < header.indexCount;i++ ){
				HolidayIndexEntry tempEntry = new HolidayIndexEntry(this, (byte) 0);
				
				tempEntry.dataOffset = readShort(dis);
				tempEntry.entryCount = readShort(dis);
				
				indexEntries.add(tempEntry);
			}
		}finally{
			try {
				dis.close();
				bais.close();
			} catch (IOException e) {
			}
		}
	}

	// Reads a little-endian unsigned 16-bit value
	private static int readShort( DataInputStream dis ) 
	{
		int a;
		int b;
		
		byte []  buffer = new byte[2];			
		
		// Low byte first: bytes 0x34 and 0x12 give 0x1234. Bytes a short stream could not supply
		// stay zero, and an IOException yields -255.
		try {
			dis.read(buffer, 0, 2);
			a = buffer[0] & 0xFF;b = buffer[1] & 0xFF;
		}catch (IOException e) {
			e.printStackTrace();
			return -255;
		}
		return (a << 0) + (b << 8);
	}
		
    /**
     * 공휴일 유효성을 검사하여 준다.
     * 
     * @param number [0] - 년도, [1] - 월, [2] - 일 (year, month, day)
     * @return 0 : 공휴일아님, 1 : 공휴일
     */
	public int is_legal_holiday( int []number )
	{
		int ret;
		
		ret = loadHolidays( number[0] );
		
		// Nonzero codes such as -254 for a year outside the table pass straight through, so
		// callers can see negative values besides 0 and 1.
		if( ret != 0 )
			return ret;
		
		// Uses the same year-to-position arithmetic as loadHolidays, so entry_count matches the
		// length of holidayEntries.
		int index = loadedIndex - header.startIndex;
		int entry_count = indexEntries.get(index).entryCount;
	
		for( int i = 0; i < entry_count ; i++ )
		{
			if( (number[1] == number[1]) && (number[1] == holidayEntries[i].month) ){
				
				if( (number[2] == holidayEntries[i].day) )
					return 1;
				
			}
		}
		
		return 0;
	}

	/**
	 * Only the most recent year is cached, and loadedIndex 0 means nothing has been loaded.
	 * Accepted years run from startIndex through startIndex + indexCount - 1.
	 */
	private int loadHolidays( int year )
	{
		if( loadedIndex == year ) return 0;
		
		int start = header.startIndex ;
		int count = header.indexCount;
		
		if( (year < start) || (year > (start + count - 1)) ){
			return -254;
		}
		
		int index = year - start;
		int entry_count = indexEntries.get(index).entryCount ;
		int data_offset = indexEntries.get(index).dataOffset ;		
		
		holidayEntries = new HolidayEntry[entry_count];
		
		if( holidayEntries == null  ){
			return -3;
		}
		else{
			// Each entry is two bytes, month then day, so the window is entry_count * 2 bytes from
			// data_offset; for example, 15 entries read 30 bytes.
			ByteArrayInputStream bais = new ByteArrayInputStream(holidayData,data_offset,entry_count * ( Byte.SIZE/8 * 2 ) );
			DataInputStream dis = new DataInputStream(bais);
			int a,b;
			try {
				for (int i = 0; i < entry_count; i++) 
				{
					// Bytes are signed, so a stored value above 127 would come back negative.
					a = new Integer(Byte.toString(dis.readByte()));
					b = new Integer(Byte.toString(dis.readByte()));						
					
					holidayEntries[i] = new HolidayEntry(this);
					holidayEntries[i].day = b;
					holidayEntries[i].month = a;
				}
			}catch (NumberFormatException e) {
				
			} catch (IOException e) {
			}finally{
				// Set in finally, so the year counts as loaded even if reading stopped early, and
				// later calls reuse whatever entries were filled.
				loadedIndex = year;
				try {
					dis.close();
					bais.close();
				} catch (IOException e) {
				}
			}
		}
		
		return 0;
	}
}
