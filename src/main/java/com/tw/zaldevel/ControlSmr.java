/*
 * Keeps a local copy of SMR map files in step with a server. It downloads and checksums the manage
 * and meshinfo files, creates the meshdata store and opens the cacheinfo store through jc_smr,
 * then runs a background thread that keeps pulling mesh files and appending them. InitStart
 * prepares the folder, calls init_smr and records the base URL. RunStart passes the folder on,
 * opens every store through open_smr and starts the worker; RunStop stops the worker, waits for it
 * and closes. Downloads go through receive_file, which leaves the body in the shared file_data
 * field, and the synchronized methods serialize jc_smr access between the worker and callers.
 */
package com.tw.zaldevel;

import android.os.Environment;
import android.util.Log;

import com.pritabex.melvotor.PathUtils;
import com.pritabex.melvotor.PrefKeys;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import tws.air.httpConn.HttpUtil;

public class ControlSmr {
	private static final String TAG = "SMR_LOG";
	
	public static final int ERR_OPEN_SMR =				300;		
	public static final int ERR_INVALID_OPERATION =		-12;		
	public static final int ERR_MALLOC_FAIL =			-13;		
	public static final int ERR_NOTMATCH_CHECKSUM =		-14;		
	public static final int ERR_BAD_PARAM = 			-15;		
	public static final int ERR_NULL =	 				-16;		
	public static final int ERR_INVALID_DATA =			-17;		
	public static final int ERR_FILE_OPEN = 			-18;		
	public static final int ERR_BAD_HANDLE = 			-19;		
	public static final int ERR_WRITE_FAIL =			-20;		
	public static final int ERR_NOT_FOUND = 			-21;		
	public static final int ERR_EMPTY_DATA =			-22;		
	public static final int ERR_CHECK_SUM =				-23;		
	public static final int ERR_OPEN_SMR_MANAGE =		-24;
	public static final int ERR_OPEN_SMR_MESHINFO =		-25;
	public static final int ERR_OPEN_SMR_CACHEINFO =	-26;
	public static final int ERR_OPEN_SMR_MESHDATA =		-27;
	public static final int ERR_LIMIT =                 -28;
	
	public static final int ERR_SMR_MANAGE_CHECKSUM =   -29;
	public static final int ERR_SMR_MESHINFO_CHECKSUM = -30;
	public static final int ERR_SMR_CACHEINFO_CHECKSUM= -31;
	public static final int ERR_SMR_MESHDATA_CHECKSUM = -32;
	
	public static final int ERR_SMR_MANAGE_HANDLE = 	-33;
	public static final int ERR_SMR_MESHINFO_HANDLE = 	-34;
	public static final int ERR_SMR_CACHEINFO_HANDLE =	-35;
	public static final int ERR_SMR_MESHDATA_HANDEL = 	-36;
	
	public static final int ERR_SMR_MANAGE_DATA = 	    -37;
	public static final int ERR_SMR_MESHINFO_DATA = 	-38;
	public static final int ERR_SMR_CACHEINFO_DATA =	-39;
	public static final int ERR_SMR_MESHDATA_DATA = 	-40;
	
    public static final int SUCCESS =   0;
    public static final int ERR_UNKNOWN =   -1;
    public static final int ERR_FAIL =  -1;
    
    public static final int ERR_NO_DATA = 100;
    public static final int ERR_INPUT_PARAMETER =101;
    public static final int ERR_INVAILD_DATA = 102;
    
    /**
     * Capacity of the index arrays, so one fetch_smr pass handles at most this many mesh indices.
     */
    public static final int SIDX_SIZE = 50;
    /**
     * Soft cap of 1 GiB (1024*1024*1024 bytes) on one fetch batch; the file that pushes the
     * running total past it is still kept, and then the batch stops.
     */
    public static final int MAX_FILE_WRITE_SIZE = 1024 * 1024 * 1024;
    
    jcsMRman jc_sMRman = new jcsMRman();
    jcSMR jc_smr = new jcSMR();
    
    private String n_auth_key = null;
    private String n_source = null;
    private String n_device = null;
    private String n_mdn = null;
    private String n_port = null;
    private HttpUtil http_url = new HttpUtil();
	private String n_url_path = null;
    
    /**
     * result and file_data are shared by receive_file and its callers: receive_file stores the
     * downloaded body here, and open_smr later hands file_data to the write calls.
     */
    private int result = 0;
    private byte[] file_data = null;
    
    SrankManager    n_srank_manager = new SrankManager();
    SmapHeader      n_smap_header = new SmapHeader();

	SMRMapIndexer smrMapIndexer = new SMRMapIndexer();
    
    String n_dir = null;
    
    /**
     * Milliseconds the worker sleeps before each fetch_smr call.
     */
    int n_period = 800;
    
    /**
     * sidx holds the indices returned by jc_smr.sidxMultiGet, ended by -1; get_sidx and get_offset
     * are parallel arrays of the indices actually downloaded and each one's byte offset in the
     * batch buffer.
     */
    private int[] sidx = new int[SIDX_SIZE];
    private int[] get_sidx = new int[SIDX_SIZE];
    private int[] get_offset = new int[SIDX_SIZE];

    Thread m_SmrThread = null;
    /**
     * isPlay asks the worker to keep looping, and isEnd is true whenever no worker loop is
     * running; both are volatile because the worker thread and the caller of RunStop read and
     * write them.
     */
    private volatile boolean isPlay = false;
    private volatile boolean isEnd = true;
	
    public ControlSmr(){
    	
    }
    
    /**
     * Computes a 16-bit one's-complement sum over buffer after its first 4 bytes, which hold the
     * stored checksum. Bytes are summed as little-endian words and an odd last byte is added
     * alone. The carries are folded back in twice, and the result is inverted and masked to 16
     * bits. Example: bytes 01 02 03 after the header give 0x0201 + 0x03 = 0x0204, no carry, so the
     * result is ~0x0204 & 0xFFFF = 0xFDFB.
     */
    private int CheckSum(byte[] buffer) {
		long crc = 0;
		int nread = 0;
		DataInputStream dis = null;
		ByteArrayInputStream bais = new ByteArrayInputStream(buffer,4,buffer.length-4);
		dis = new DataInputStream(bais);
		try {
			// available() counts the bytes still unread, so the loop takes pairs until zero or one
			// byte is left.
			for (nread = dis.available(); nread > 1; nread = dis.available()) {
				crc += byte2UnsignedShort(dis);
			}
			if (nread == 1)
				crc += byte2UnsignedChar(dis);
			// 1.Add both 16 bits words
			// 2.Add the carry to the result
			// 3.Add the carry to that result
			// 4.Take the 1's complement by real value
			long sum = (crc & 0xffff) + (crc >> 16);
			crc = ~(sum + (sum >> 16)) & 0xffffL;
		} catch (IOException e) {
			// the partial sum is returned
		} finally {
			try {
				dis.close();
				bais.close();
			} catch (IOException e) {
			}
		}
		return (int) crc;
	}

	/**
	 * Reads two bytes and joins them low byte first, so 34 12 gives 0x1234.
	 */
	private int byte2UnsignedShort(DataInputStream dis) {
		byte[] readbyte = new byte[2];
		try {
			dis.read(readbyte, 0, 2);
			int value = 0;
			value = value + ((readbyte[0] & 0xFF));
			value = value + ((readbyte[1] & 0xFF) << 8);
			return value;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return -255;
	}
	
	private int byte2UnsignedChar(DataInputStream dis) {
		byte[] readbyte = new byte[1];
		try {
			dis.read(readbyte, 0, 1);
			int value = 0;
			value = value + ((readbyte[0] & 0xFF));
			return value;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return -255;
	}

	/**
	 * Builds the mrdata folder under the map-data storage path and creates it with any missing
	 * parents; n_dir is set to this path even when creation fails, and only the return value
	 * reports the failure.
	 */
	public boolean createDirIfNotExists() {
	    boolean ret = true;
	    File file = new File(PathUtils.path(PrefKeys.StoragePathKey.MAPDATA.getValue()) + "mrdata");
	    if (!file.exists()) {
	        if (!file.mkdirs()) {
	            Log.e(TAG, "ERR: Problem creating folder[" + file.getPath() + "]");
	            ret = false;
	        }
	    }
	    n_dir = file.getPath();
	    return ret;
	}

    public synchronized int delete_smr(){
        return jc_smr.delete();
    }

    /**
     * Returns -1 when no indexer exists; otherwise SMRMapIndexer uses the argument as a record
     * index.
     */
    public int GetMapXRatio(int leftLon) {
        if (smrMapIndexer == null)
		    return -1;
    	return smrMapIndexer.GetMapXRatio(leftLon);
    }
	
	/**
	 * Must run before RunStart: it sets n_dir, which RunStart's set_dir(null) then passes on, and
	 * it sets the URL prefix used by every download.
	 */
	public void InitStart(String path) {
		createDirIfNotExists();
		init_smr();
        set_url_path(path);
	}
	
	public boolean IsFetch() {
		return isPlay;
	}
	
	public int RunStart(boolean nIsMakeCache) {
		// Passing null keeps the current n_dir but still pushes it to jc_smr and the indexer, so
		// open_smr works in the folder chosen by createDirIfNotExists.
		set_dir(null);
		int ret = open_smr();
		if ( 0 != ret ) {
			Log.e(TAG, "ERR: open_smr() fail");
			return ret;
		}
		else {
			if (nIsMakeCache) {
				makeSmrCacheinfo();
			}
	        // isPlay must be true before the thread starts, or the worker loop would see false and
	        // exit at once; isEnd is cleared here as well, so a RunStop issued right after this
	        // call waits for the thread.
	        startFetch();
			m_SmrThread = new Thread(m_smrRunnable);
			m_SmrThread.setName("SMR Thread");
			isEnd = false;
			m_SmrThread.start();
		}
		
		return ret;
	}
	
    public void RunStop(boolean nIsEndClose) {
        // Clearing isPlay ends the loop after the current pass, and the interrupt cuts the sleep
        // short so the worker need not wait out n_period.
        stopFetch();
        if (m_SmrThread != null)
            m_SmrThread.interrupt();
        
        // Polls every 30 ms until the worker reports it has left its loop, so close_smr never runs
        // while a fetch is in progress; if no worker was started, isEnd is still true and this
        // loop is skipped.
        while (!isEnd) {
        	try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
        }
        
        close_smr();
        
        if (nIsEndClose) {
            end_smr();
        }
        m_SmrThread = null;
    }
	
    private Runnable m_smrRunnable = new Runnable() {
		@Override
		public void run() {
			isEnd = false;
			
			while (isPlay && !Thread.currentThread().isInterrupted()) {
				try {
					Thread.sleep(n_period);
					
					fetch_smr();
					
				} catch (InterruptedException e) {
                    // An interrupt during sleep clears isPlay and restores the interrupt flag, so
                    // both conditions of the while end the loop.
                    isPlay = false;
					Thread.currentThread().interrupt();
					e.printStackTrace();
				}
			}
			isEnd = true;
		}
	};    

    public synchronized void close_smr(){
        jc_smr.close();
    }

    public synchronized void end_smr(){
        jc_smr.end();
    }

    /**
     * Each pass resets the three index arrays to -1 and asks jc_smr for up to SIDX_SIZE mesh
     * indices. It downloads each index's file, concatenates the bodies into one buffer and hands
     * the buffer to writeMeshdata with each index and its starting offset. Nothing is written when
     * the index query fails, returns no index, or no file downloads.
     */
    public synchronized void fetch_smr(){

    	for ( int i=0; i < SIDX_SIZE; i++ ) {
            sidx[i] = -1;		// array clear
            get_sidx[i] = -1;
            get_offset[i] = -1;
        }

    	int fr = -1;
        fr = jc_smr.sidxMultiGet(sidx);
        if ( 0 != fr ){
            return;
        }

        for ( int i=0; i < SIDX_SIZE; i++ ) {
        	if (sidx[i] == -1) {
                break;
            }
        }

        if (  sidx[0] == -1 )
        {
        	return;
        }

        ByteArrayOutputStream smr_baos = new ByteArrayOutputStream();
        
        int nOffset = 0;
        int nIndex = 0;

        for (int i=0 ; i < SIDX_SIZE; i++) {
        	if ( sidx[i] == -1 )
        		break;
        	
			if ( sidx[i] < 0 || sidx[i] > Integer.MAX_VALUE ) {
				fr = -1;
			}
			else {
				// Files are grouped by thousands: index 123456 is fetched from folder 0000000123/
				// as smr_0000123456.bin, with both numbers padded to ten digits.
				int nDir = sidx[i] / 1000;
				fr = receive_file(String.format("%s%010d/",n_url_path,nDir),String.format("smr_%010d.bin",sidx[i]));							
			}
			
			// A failed download is skipped without an entry, so get_sidx and get_offset stay
			// packed and nIndex counts only downloaded files.
			if ( fr == SUCCESS ){
				try{
		        	file_data = http_url.readFile();
		        }catch( Exception e){
		        	Log.e(TAG, "ERR: http_url.readFile()");
		            e.printStackTrace(System.out);
					return;
				}
				try {
					smr_baos.write(file_data);
				} 
				catch (IOException e){
					Log.e(TAG, "ERR: bais.write()");
					e.printStackTrace();
					return;
				}
				get_sidx[nIndex] = sidx[i];
				// The offset is the buffer length before this file is appended; with bodies of 100
				// and 50 bytes the offsets are 0 and 100.
				get_offset[nIndex] = nOffset;
				nOffset += file_data.length;
				nIndex++;
				if(nOffset > MAX_FILE_WRITE_SIZE)
					break;	
			}
       }
        
        byte[] multi_baos =  smr_baos.toByteArray();
		if ( multi_baos == null ) 
            return;
		
        if ( multi_baos.length <= 0 )
            return;
        
        int ret = jc_smr.writeMeshdata(multi_baos, get_sidx, get_offset, nIndex);

        // After a failed write the meshdata store is reopened so the next pass can write again.
        if(ret != SUCCESS){
        	Log.e(TAG, "ERR: writeMeshdata()["+ret+"]");
            ret = jc_smr.openMeshdata();
           	if ( ret != 0 ) {
           		Log.e(TAG, "ERR: openMeshdata()["+ret+"]");
            }
        }        
	}
    
    public int getNowFetchCount() {
    	return jc_smr.getNowFetchCount();
    }
    
    public String get_dir() {
        return n_dir;
    }

    public synchronized void init_smr(){
        jc_smr.init();
        jc_smr.start();
    }

    /**
     * Returns true only for MEDIA_MOUNTED; a read-only mount or any other state gives false.
     */
    public boolean isExternalStoragePresent() {
        boolean isAvailable = false;
        boolean isWriteable = false;
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            isAvailable = isWriteable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // We can only read the media
            isAvailable = true;
            isWriteable = false;
        } else {
            // Something else is wrong. It may be one of many other states, but all we need to know is we can neither read nor write
            isAvailable = isWriteable = false;
        }

        if (!isAvailable || !isWriteable) {
            return false;
        }
        else {
            return true;
        }
    }

    public synchronized int makeSmrCacheinfo() {
        result = jc_smr.makeSmrCacheinfo();

        return result;
    }
	
    /**
     * Opens four stores in order: manage, meshinfo, meshdata and cacheinfo. Each stage gets at
     * most four attempts and returns ERR_OPEN_SMR when they run out. Missing manage and meshinfo
     * files are downloaded and missing meshdata is created. A file failing its checksum or data
     * check is closed and deleted before the next attempt. On success it fills n_srank_manager and
     * n_smap_header and builds the map index from numOfMesh, so n_dir must already be set.
     */
    public synchronized int open_smr() {
    	
        boolean tField = false;
        int ret = -1;
        int nExist = 0;
        int nCheckCount = 0;
        
        // smr manage open, each step is tried at most four times
        while ( true ) {
            // nCheckCount is 0 to 3 on the four allowed attempts; the fifth test exceeds 3.
            if ( nCheckCount++ > 3 ) {
                return ERR_OPEN_SMR;
            }
            // A nonzero result from fileExist is handled as the file being absent.
            nExist = jc_smr.fileExist("smrmanage.bin");
            if ( nExist != 0 ) {
                Log.e(TAG,"ERR: fileExist[smrmanage.bin]["+nExist+"]");
                // tField records that the file was already downloaded in this stage, so later
                // attempts reuse the bytes held in file_data and only retry the write, even after
                // a corrupt file has been deleted.
                if ( tField != true ) {
                	ret = receive_file(n_url_path,"smrmanage.bin");					
                	if ( ret != 0 ) {
                		Log.e(TAG,"ERR: receive_file[smrmanage.bin]["+ret+"]");
                        continue;
                    }
	
					try {
						file_data = http_url.readFile();
						tField = true;
					} catch (InterruptedException e) {
						Log.e(TAG, "ERR: http_url.readFile()[smrmanage.bin]");
						e.printStackTrace();
						Thread.currentThread().interrupt();
						return ERR_OPEN_SMR;
					}
				}

				ret = jc_smr.writeSmrManage(file_data);
				if (ret != 0) {
					Log.e(TAG,"ERR: writeSmrManage[smrmanage.bin][" + ret + "]");
					continue;
				}
			}
			ret = jc_smr.openManage();
			if (ret != 0) {
				Log.e(TAG, "ERR: openManage()[" + ret + "]");
				continue;
			}			

			// smrmanage.bin fail then delete
			ret = jc_smr.readSmrManage();
			if (ret != 0) {
				Log.e(TAG, "ERR: readSmrManage[" + ret + "]");
				if (ret == ERR_SMR_MANAGE_CHECKSUM
						|| ret == ERR_SMR_MANAGE_DATA) {
					jc_smr.closeManage();
					ret = jc_smr.fileDelete("smrmanage.bin");
					Log.e(TAG, "fileDelete[smrmanage.bin][" + ret + "]");
					continue;
				} 
			}
			// Any other nonzero read result falls through here and simply takes another attempt.
			if (ret == 0) {
				break;
			}
		}

       // smr meshinfo open
       nCheckCount = 0;
       // Reset so the meshinfo stage downloads its own file instead of reusing the manage bytes.
       tField = false;

       while ( true ) {
            if ( nCheckCount++ > 3 ) {
                return ERR_OPEN_SMR;
            }
            nExist = jc_smr.fileExist("smrmeshinfo.bin");
	        if ( nExist != 0 ) {
	            Log.e(TAG,"ERR: fileExist[smrmeshinfo.bin]["+nExist+"]");
	        	if ( tField != true ) {
	                ret = receive_file(n_url_path,"smrmeshinfo.bin");

		            if ( ret != 0 ) {
	                    Log.e(TAG,"ERR: receive_file[smrmeshinfo.bin]["+ret+"]");
	                    continue;
	                }
					
					try {
						file_data = http_url.readFile();
						tField = true;
					} catch (InterruptedException e) {
						Log.e(TAG, "ERR: http_url.readFile()[smrmeshinfo.bin]");
						e.printStackTrace();
						Thread.currentThread().interrupt();
						return ERR_OPEN_SMR;
					}
		        }
		        
		        ret = jc_smr.writeSmrMeshinfo(file_data);
		        if ( ret != 0 ) {
		        	Log.e(TAG,"ERR: writeSmrMeshinfo[smrmeshinfo.bin][" + ret + "]");
		            continue;
		        }
	        }

	        ret = jc_smr.openMeshinfo();
	        if ( ret != 0 ) {
            	Log.e(TAG,"ERR: openMeshinfo()["+ret+"]");
	            continue;
	        }

	        // smrmeshinfo.bin fail then delete
			ret = jc_smr.readSmrMeshinfo();
		    if (ret != 0) {
		        Log.e(TAG,"ERR: readSmrMeshinfo["+ret+"]");
	            if (ret == ERR_SMR_MESHINFO_CHECKSUM
	            		|| ret == ERR_SMR_MESHINFO_DATA) {
	            	jc_smr.closeMeshinfo();
		            ret = jc_smr.fileDelete("smrmeshinfo.bin");							
	            	Log.e(TAG,"fileDelete[smrmeshinfo.bin]["+ret+"]");
	            	continue;
	            }
	        }
		    else {
		        // A valid meshinfo file still counts as failed unless mappingInit and then
		        // ridxInit also succeed; their error codes cause another attempt.
		        ret = jc_smr.mappingInit();
		        if(ret != SUCCESS){
		        	Log.e(TAG,"ERR: mappingInit["+ret+"]");
		        }
		        else {
			        ret = jc_smr.ridxInit();
			        if(ret != SUCCESS){
			        	Log.e(TAG,"ERR: ridxInit["+ret+"]");
			        }
		        }
		    }
		    if (ret == 0) {
		    	break;
		    }
		}
	    
	    // smr meshdata open
	    nCheckCount = 0;
	    
		while ( true ) {
            if ( nCheckCount++ > 3 ) {
                return ERR_OPEN_SMR;
            }
            nExist = jc_smr.fileExist("smrmeshdata.bin");
			if ( nExist != 0 ) {
			    Log.e(TAG,"ERR: fileExist[smrmeshdata.bin]["+nExist+"]");

	            // The meshdata store is created locally rather than downloaded; fetch_smr fills it
	            // later.
	            ret = jc_smr.createSmrMeshdata();	
		        if ( ret != 0 ) {
	            	Log.e(TAG,"ERR: createSmrMeshdata()["+ret+"]");
	                continue;
	            }
	        }
	        ret = jc_smr.openMeshdata();	
			if (ret != 0) {
				Log.e(TAG, "ERR: openMeshdata()[" + ret + "]");
				continue;
			}
			break;
		}
		
		// smr cacheinfo open
		nCheckCount = 0;
		
		while (true) {
            if ( nCheckCount++ > 3 ) {
                return ERR_OPEN_SMR;
            }

			// Without a cacheinfo file, readCacheinfo is called with ERR_OPEN_SMR_CACHEINFO before
			// opening. With one, the file is opened first and read with 0, and only then can a
			// checksum or data error delete it.
			if (jc_smr.fileExist("smrcacheinfo.bin") != 0) {
				ret = jc_smr.readCacheinfo(ERR_OPEN_SMR_CACHEINFO);
				if (ret != 0) {
					Log.e(TAG, "readCacheinfo()["+ret+"]");
				}
				else {
					ret = jc_smr.openCacheinfo();
					if (ret != 0) {
						Log.e(TAG, "openCacheinfo()["+ret+"]");
					}
				}
			} 
			else {
				ret = jc_smr.openCacheinfo();
				if (ret != 0) {
					Log.e(TAG, "openCacheinfo()["+ret+"]");
				}
				else {
					ret = jc_smr.readCacheinfo(0); // 캐시 파일을 읽어 냅니다.
					if (ret != 0) {
						Log.e(TAG, "readCacheinfo()["+ret+"]");
						
						if (ret == ERR_SMR_CACHEINFO_CHECKSUM
								|| ret == ERR_SMR_CACHEINFO_DATA) {
							jc_smr.closeCacheinfo();
							ret = jc_smr.fileDelete("smrcacheinfo.bin");
							Log.e(TAG, "fileDelete[smrcacheinfo.bin][" + ret + "]");
							continue;
						}
					}
				}
			}

			if (ret == 0) {
				break;
			}
		}
		
		// Reached only when every stage succeeded, so ret is 0 here.
		jc_smr.openSet(1);
		jc_smr.getSrankManager(n_srank_manager);
    	jc_smr.getSmapHeader(n_smap_header);
    	
    	// Initialize reads smrmanage.bin from the folder set through set_dir; after one success,
    	// later calls do nothing.
    	smrMapIndexer.Initialize(n_srank_manager.numOfMesh);
		
		return ret;
	}
    
    /**
     * Connects to cgi_name followed by filename and, when connectFile returns 0, reads the body
     * into file_data. A body longer than 4 bytes must begin with a little-endian int equal to
     * CheckSum over the remaining bytes, or the result is ERR_CHECK_SUM. A null body or any
     * exception gives ERR_FAIL, and bodies of 4 bytes or fewer skip the check. Any nonzero
     * connectFile result is returned as is.
     */
    public synchronized int receive_file(String cgi_name,String filename){
    	result = http_url.connectFile(cgi_name+""+filename);

    	if ( result == 0 ) {
    		try {
    			file_data = http_url.readFile();
    			
    			if ( file_data == null ) {
    				result = ERR_FAIL;	// -1
    				Log.e(TAG, "ERR: file_data is null");
    			}
    			else {
    				if (file_data.length > 4) {
		            	// getInt on a fresh little-endian buffer reads bytes 0 to 3, the same four
		            	// bytes CheckSum leaves out.
		            	ByteBuffer bfData = ByteBuffer.wrap(file_data);
		            	bfData.order(ByteOrder.LITTLE_ENDIAN);	
		            	int readSum = bfData.getInt();
		            	int sum = CheckSum(file_data);
		            		            		
		            	if (readSum != sum) {
			            	Log.e(TAG, "ERR: receive_file::checksum["+sum+"] read_sum["+readSum+"]");			            	
			            	result = ERR_CHECK_SUM;	// -23			            	
		            	}
    				}
				}
    		}
    		catch(Exception e){
    			result = ERR_FAIL;
    			e.printStackTrace(System.out);
    		}
    	}
    		
    	Log.v(TAG, "ControlSmr::receive_file("+filename+") result["+result+"]");
    	return result;
    }
    
    public void set_auth_key(String key) {
        n_auth_key = key;
    }

    public void set_device(String n_device) {
        this.n_device = n_device;
    }

    public void set_dir(String n_dir) {
    	// A null argument keeps the previous folder; either way, jc_smr and the indexer are given
    	// the current value.
    	if(n_dir != null) {
    		this.n_dir = n_dir;
    	}

        jc_smr.setDir(this.n_dir);
    	smrMapIndexer.SetDir(this.n_dir);
    }

    public void set_mdn(String mdn) {
        n_mdn = mdn;
    }

    /**
     * Read by the worker before each sleep, so a change applies from its next pass.
     */
    public void set_period(int n_period) {
        this.n_period = n_period;
    }
    
    public void set_source(String n_source) {
        this.n_source = n_source;
    }
    
    public void set_url_path(String url_path) {
    	this.n_url_path = url_path;
    }

    public void startFetch() {
        isPlay = true;
    }

    public void stopFetch() {
        isPlay = false;
    }

    public void test1() {
		jc_smr.intFromJNI(sidx);
		jc_smr.getSrankManager(n_srank_manager);
        jc_smr.getSmapHeader(n_smap_header);
	}
    
    public void testReadNodeList(int numOfMesh) {
    	jc_smr.testReadNodeList(numOfMesh);
    }
    
    public void testgetRealMesh(int meshId, int meshInCnt) {
    	jc_smr.getRealMesh(meshId, meshInCnt);
    }
}
