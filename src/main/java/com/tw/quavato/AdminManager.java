/*
 * Looks up region names through NativeAdmin and converts between twelve-character codes and
 * integer map points. GetInstance lazily creates one shared instance. Initialize must succeed with
 * a non-empty map path before either region lookup does anything, and later calls return true
 * without touching the native side. Region lookups decode the native bytes as MS949 and trim them,
 * and CalcRegionName keeps the result for GetRegionName, while the code and point conversions use
 * only arithmetic.
 */
package com.tw.quavato;

import android.graphics.Point;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class AdminManager {
	static AdminManager instance;
	
	private boolean initialized = false;
	
	NativeAdmin nativeAdmin = null;
	
	/**
	 * Bytes of the last decoded region, against which CalcRegionName compares new results to skip
	 * decoding. SetRegionName does not reset it, so a later lookup returning those same bytes
	 * keeps the name set by hand.
	 */
	private byte[] lastRegionBytes = null;
	
	private String regionName = "";
	private String poiName = "";
	
	private AdminManager() {
		initialized = false;	
	}
	
	public static AdminManager GetInstance() {
		if(instance == null) {
			instance = new AdminManager();
		}
		return instance;
	}

	public boolean Initialize( String strMapPath ) {
		if( initialized == true )
			return true;
		
		//Check strMapPath 
		if( strMapPath == null )
			return false;
		
		if( strMapPath.length() <= 0 )
			return false;

		nativeAdmin = new NativeAdmin();

		nativeAdmin.nativeSetBaseMapPath(strMapPath, 0);
 
		initialized = true;
		
		return true;
	}
	
	public String GetRegionNameRightNow( int x, int y ) {
		if( initialized == false )
			return "";

		// Zero coordinates are accepted here, whereas CalcRegionName also rejects zero. On an
		// encoding failure the method returns null rather than an empty string.
		if( x < 0 || y < 0 )
			return "";

		String strRtnRegionName = null;
		try {
			byte[] bytes = nativeAdmin.nativeDoSrch(x, y);
			//Read	
			strRtnRegionName = new String( bytes, "MS949" );
			//빈칸 삭제
			strRtnRegionName = strRtnRegionName.trim();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return strRtnRegionName;
	}
	
	public void CalcRegionName( int x, int y ) {

		if( x <= 0 || y <= 0)
			return;
		
		if( initialized == false )
			return;
		
		try {
			byte[] bytes = nativeAdmin.nativeDoSrch(x, y);
			
			// When the native bytes are null or match the previous result, decoding is skipped and
			// regionName is left unchanged.
			if (bytes == null || Arrays.equals(bytes, lastRegionBytes)) {
				return;
			}
			
			//Read
			regionName = new String( bytes, "MS949" );
			
			//빈칸 삭제
			regionName = regionName.trim();
			
			lastRegionBytes = bytes;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	
	public String GetRegionName() {
		return regionName;
	}
	
	public void SetRegionName(String str) {
		regionName = str;
	}
	public String GetPOIName() {
		return poiName;
	}
	
	public void SetPOIName(String str) {
		poiName = str;
	}
	public boolean icode2point(String icode, Point p) {
		double glat, glon;
		if (icode.length() != 12)
			return false;
		
		// The characters at positions 3 and 7 are skipped, so any separator works there.
		// Integer.parseInt throws NumberFormatException on non-digits.
		int mapNo = Integer.parseInt(icode.substring(0, 3));
		int zoneNo = Integer.parseInt(icode.substring(4, 7));
		int orderNo = Integer.parseInt(icode.substring(8, 12));


		int k = orderNo / 1000;
		int l = (orderNo % 1000) / 100;
		int m = (orderNo % 100) / 10;
		int n = orderNo % 10;

		// All operands are int, so the division truncates before the result is widened to double.
		// Example: "123-456-7890" gives k=7, l=8, m=9, n=0, so glon = (25650/450)*10000 + 1235 =
		// 571235 and glat = (18900/300)*10000 + 4565 = 634565.
		glon = ( ((k*3600) + (m*450) + 446400 - 450000) / 450) * 10000 + mapNo * 10 + 5;
		glat = ( ((l*2400) + (n*300) + 118800 - 119100) / 300) * 10000 + zoneNo * 10 + 5;
		
		if( glon < 0 || glon >= 576000 || glat < 0 || glat >= 660000)
		{
			p.x = -1;
			p.y = -1;
			return false;
		}
		
		p.x = (int) glon;
		p.y = (int) glat;
		return true;
	}
	
	//icode 배열로 받았을때 사용
		public boolean icode2point(String icode, int nMapCode[], int nIndexCode[]) {
			double glat, glon;			
			
			if(TextUtils.isEmpty(icode))
				return false;
			
			if (icode.length() != 12)
				return false;
			
			if(nMapCode == null || nIndexCode == null)
				return false;
			
			if(nMapCode.length <= 0 || nIndexCode.length <= 0)
				return false;
			

			int mapNo = Integer.parseInt(icode.substring(0, 3));
			int zoneNo = Integer.parseInt(icode.substring(4, 7));
			int orderNo = Integer.parseInt(icode.substring(8, 12));


			int k = orderNo / 1000;
			int l = (orderNo % 1000) / 100;
			int m = (orderNo % 100) / 10;
			int n = orderNo % 10;

			glon = ( ((k*3600) + (m*450) + 446400 - 450000) / 450) * 10000 + mapNo * 10 + 5;
			glat = ( ((l*2400) + (n*300) + 118800 - 119100) / 300) * 10000 + zoneNo * 10 + 5;
			
			if( glon < 0 || glon >= 576000 || glat < 0 || glat >= 660000)
			{
				nMapCode[0] = -1;
				nIndexCode[0] = -1;

				return false;
			}
			nMapCode[0] = (int) glon;
			nIndexCode[0] = (int) glat;
			return true;
		}

	public String icodeParse(String icode) {
		String _icode = icode.trim();
		String retIcode = "";
		StringBuffer sb = new StringBuffer(_icode);
		boolean bEnd = false;
		int dashPos = -1;
		
		// Removes every dash, keeping sb and _icode identical, before dashes are inserted after
		// the third and sixth digits. The second insert uses index 7 because the first dash
		// shifted the text. Example: "1234567890" becomes "123-456-7890".
		while(bEnd == false)
		{
			dashPos = _icode.indexOf('-');
			if(dashPos != -1)
			{
				sb.deleteCharAt(dashPos);
				retIcode = sb.toString();
				_icode = retIcode;
			}
			else
				bEnd = true;
		}
		
		if(_icode.length() > 3)
		{
			sb.insert(3, '-');
		}
		if(_icode.length() > 6)
		{
			sb.insert(7, '-');
		}
		
		retIcode = sb.toString();
		
		return retIcode;
	}

	public String point2icode(int lon, int lat) {
		int k, l, m, n;
		int order[] = new int[2];
		int ilon, zone_no, count, map_clo;
		int latlon;
		if ((lon < 0) || (lon >= 576000) || (lat < 0) || (lat >= 660000))
			return "";

		// Example: lon 571235, lat 634565 gives zone_no 57, count 63, map_clo 1235 and ilon 4565,
		// then order 475705 and 138136, digits m=8, n=8, k=1, l=0, and the code "123-456-8810".
		zone_no = lon / 10000;
		count = lat / 10000;
		map_clo = lon % 10000;

		ilon = lat % 10000;

		int min_lon = 450000 + (zone_no * 450);
		int min_lat = 119100 + (count * 300);

		latlon = (int) (min_lon + (map_clo * 0.045));
		order[0] = latlon;

		latlon = (int) (min_lat + (ilon * 0.03));
		order[1] = latlon;

		if (order[0] < 446400 || order[1] < 118800)
			return "";

		m = ((order[0] - 446400) / 3600);
		n = ((order[1] - 118800) / 2400);

		k = ((order[0] - 446400) - ((order[0] - 446400) / 3600) * 3600) / 450;
		l = ((order[1] - 118800) - ((order[1] - 118800) / 2400) * 2400) / 300;

		map_clo = map_clo / 10;
		ilon = ilon / 10;

		String str_lon, str_lat;
		// Pads to three digits.
		if (map_clo >= 0 && map_clo < 10)
			str_lon = "00" + map_clo;
		else if (10 <= map_clo && map_clo < 100)
			str_lon = "0" + map_clo;
		else
			str_lon = "" + map_clo;

		if (ilon >= 0 && ilon < 10)
			str_lat = "00" + ilon;
		else if (10 <= ilon && ilon < 100)
			str_lat = "0" + ilon;
		else
			str_lat = "" + ilon;

		return str_lon + "-" + str_lat + "-" + m + n + k + l;
	}
}
