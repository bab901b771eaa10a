/*
 * Links grid x/y coordinates to a native base-map library and to address codes of the form
 * XXX-XXX-XXXX. initBaseMap must succeed first: it creates the NativeAdmin and sets ready, and
 * both search methods return early until then. searchText decodes each native reply as MS949 text
 * and returns it, while fetchSearch stores the decoded text in result. parseCodeToArrays and
 * parseCodeToPoint turn a code into x/y, and buildCode turns x/y back into a code.
 */
package com.tw.quavato;

import android.graphics.Point;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class AddressResolver
{
	public NativeAdmin	nativeAdmin	= null;
	public byte[] 		lastBytes	= null;
	public String		result		= "";
	public String		label		= "";

	public static AddressResolver	instance	= null;
	public boolean 				ready = false;

	public static AddressResolver getInstance()
	{
		// Creates the shared instance on the first call and returns that same object afterwards.
		if (instance == null) instance = new AddressResolver();
		return instance;
	}

	public String getLabel()
	{
		return label;
	}

	public String getResult()
	{
		return result;
	}

	/**
	 * Accepts zero coordinates, unlike fetchSearch. Returns "" before initBaseMap or for a
	 * negative coordinate, but returns null if MS949 decoding throws, since compiledText keeps its
	 * initial value.
	 */
	public String searchText(int x,int y)
	{
		if(ready==false)
		{
			return "";
		}
		//---------------------------------
		if(x >= 0 && y >=0)
		{
		}
		else
		{
			return "";
		}
		//---------------------------------
		String compiledText = null;
		try
		{
			byte[] locationBytes = nativeAdmin.nativeDoSrch(x,y);
			compiledText = new String(locationBytes, "MS949");
			compiledText = compiledText.trim();
		} 
		catch (UnsupportedEncodingException uee)
		{
			uee.printStackTrace();
		}
		return compiledText;
	}

	/**
	 * Both coordinates must be strictly positive. result and lastBytes change only when the native
	 * bytes differ from the previous call. A null reply is ignored.
	 */
	public void fetchSearch(int x,int y)
	{
		if(x > 0 && y >0)
		{
		}
		else
		{
			return;
		}

		if(ready==false)
		{
			return;
		}

		try
		{
			byte[] locationBytes = nativeAdmin.nativeDoSrch(x,y);
			byte[] bytes 		 = locationBytes;
			// lastBytes is replaced only after the bytes decode without error, so a failed decode
			// leaves both fields as they were.
			if (bytes == null || Arrays.equals(bytes, lastBytes)) 
			{
				return;
			}
			String tmp = new String(bytes,"MS949");
			result = tmp.trim();
			lastBytes = bytes;
		}
		catch (UnsupportedEncodingException uee)
		{
			uee.printStackTrace();
		}
	}

	public boolean initBaseMap(String path)
	{
		// Once ready, later calls return true and ignore the new path; a null or empty path
		// returns false without creating a NativeAdmin.
		if(ready) return true;

		if(path == null) return false;
		if(path.length() < 1) return false;
		nativeAdmin = new NativeAdmin(0);

		nativeAdmin.nativeSetBaseMapPath(path,0);
		ready = true;
		return true;
	}

	public void setResult(String result)
	{
		this.result = result;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	//주소코드를 입력받아서 좌표로 세팅 
	//xy 순서대로 총 2개 좌표 필요
	public boolean parseCodeToArrays(String strCode,int[] ax,int[] ay)
	{
		if(TextUtils.isEmpty(strCode))
		{
			return false;
		}

		if (strCode.length() != 12)
		{
			return false;
		}


		if (ax == null || ay == null)
		{
			return false;
		}

		if (ax.length < 1 || ay.length < 1)
		{
			return false;
		}

		// Characters 3 and 7 are skipped as separators, so "123-456-2345" splits into 123, 456 and
		// 2345; non-digit text makes parseInt throw NumberFormatException.
		int kx = Integer.parseInt(strCode.substring(0, 3));
		int ky = Integer.parseInt(strCode.substring(4, 7));
		int re = Integer.parseInt(strCode.substring(8, 12));

		int nx = (re / 1000);
		int ny = (re % 1000) / 100;
		int n1 = ((re % 1000) % 100) / 10;
		int n2 = ((re % 1000) % 100) % 10;

		// Integer arithmetic makes the quotients 8·nx + n1 − 8 and 8·ny + n2 − 1. For
		// 123-456-2345, tx = 1230 + 12·10000 + 5 = 121235 and ty = 4560 + 28·10000 + 5 = 284565,
		// and buildCode(121235, 284565) returns the same code.
		double tx = kx * 10 + (((3600 * nx) + (450 * n1) - 3600) / 450) * 10000 + 5;
		double ty = ky * 10 + (((2400 * ny) + (300 * n2) - 300) / 300) * 10000 + 5;

		if (tx<0 || tx >= 576000 || ty <0 || ty >= 660000)
		{
			// Only index 0 is written; the earlier returns leave both arrays untouched.
			ax[0] = -1;
			ay[0] = -1;
			return false;
		}
		else
		{
			ax[0] = (int) tx;
			ay[0] = (int) ty;
		}
		return true;
	}

	//스트링으로 좌표 전달해서 Point에 넣어주는 방식
	public boolean parseCodeToPoint(String strCode,Point pp)
	{
		// Same decoding as parseCodeToArrays but without the empty check, so strCode and pp must
		// be non-null.
		if (strCode.length() != 12)
		{
			return false;
		}
		int kx = Integer.parseInt(strCode.substring(0, 3));
		int ky = Integer.parseInt(strCode.substring(4, 7));
		int re = Integer.parseInt(strCode.substring(8, 12));
		int nx = (re / 1000);
		int ny = (re % 1000) / 100;
		int n1 = ((re % 1000) % 100) / 10;
		int n2 = ((re % 1000) % 100) % 10;

		double tx = kx * 10 + (((3600 * nx) + (450 * n1) - 3600) / 450) * 10000 + 5;
		double ty = ky * 10 + (((2400 * ny) + (300 * n2) - 300) / 300) * 10000 + 5;
		if (tx<0 || tx >= 576000 || ty <0 || ty >= 660000)
		{
			pp.x = -1;
			pp.y = -1;
			return false;
		}
		else
		{
			pp.x = (int) tx;
			pp.y = (int) ty;
		}
		return true;
	}

	//주소코드를 XXX-XXX-XXXX 꼴로 정리.
	public String formatCode(String strCode)
	{
		String code = strCode.trim();
		StringBuffer buffer = new StringBuffer(code);

		boolean check = false;
		// Each pass deletes the first dash from buffer and re-reads code from it, so the two stay
		// equal until no dash remains.
		while (!check)
		{
			int pos = code.indexOf('-');

			if (pos != -1)
			{
				code = buffer.deleteCharAt(pos).toString();
			}
			else
			{
				check = true;
			}
		}

		// Lengths are of the dash-free code, and the second insert is at 7 because the first dash
		// shifted it. "1234567890" becomes "123-456-7890" and "123456" becomes "123-456".
		if (code.length() > 3)
		{
			buffer.insert(3, '-');
		}

		if (code.length() > 6)
		{
			buffer.insert(7, '-');
		}         

		return buffer.toString();
	}

	//좌표를 입력받아서 주소코드 출력
	public String buildCode(int x,int y)
	{

		//xy 좌표를 10000으로 나누면, additude, longitude의 두자리 동서남북그리드 좌표가 나오고 이를 letterCode라고 명명한다.
		//나머지가 우리가 사용하는 남은 4자리의 세밀한 좌표이다. 

		if ( x < 0 || x >= 576000.0)
		{
			return "";
		}
		if ( y < 0 || y >= 660000.0) 
		{
			return "";
		}

		int				latititudeLetterCode, longitudeLetterCode, latitude, longitude, latititudeSpare, longitudeSpare;
		int nPt2XD2 = y, nPt1YD2 = x;
		// The quotient by 10000 picks a grid cell and the remainder a place inside it; spare·0.045
		// stays below 450 and spare·0.03 below 300, so it never spills into the next cell.
		latititudeLetterCode = nPt1YD2 / 10000;
		longitudeLetterCode = nPt2XD2 / 10000;
		latititudeSpare = nPt1YD2 % 10000;
		longitudeSpare = nPt2XD2 % 10000;

		latitude = (int) (450000 + (latititudeLetterCode * 450) + (latititudeSpare * 0.045));
		longitude = (int) (119100 + (longitudeLetterCode * 300) + (longitudeSpare * 0.03));

		if(latitude >= 446400 && longitude >= 118800)
		{
		}
		else
		{
			return "";
		}

		int						br = 446400;
		int						bc = 118800;

		latitude -= br;
		longitude -= bc;

		// For in-range input, row and column are at most 8 and qx and qy at most 7, so the last
		// group is always four digits.
		int				row = (latitude / 3600), column = (longitude / 2400);

		latitude -= ((row * 3600));
		longitude -= ((column * 2400));

		int						qx = latitude / 450;
		int 					qy = longitude / 300;

		// Dividing by 10 drops the last digit, which the parsers fill with 5. qz and qw range
		// 0..999, and the branches below zero-pad each to three digits.
		int						qz = latititudeSpare / 10;
		int 					qw = longitudeSpare / 10;

		if ( qz >= 0 && qz < 10)
		{
			if( qw >= 0 && qw < 10)
			{ 
				return "00" + qz + "-00" + qw + "-" + row + column + qx + qy;
			}
			else if ( qw >= 10 && qw < 100)
			{
				return "00" + qz + "-0" + qw + "-" + row + column + qx + qy;
			}
			else
			{
				return "00" + qz + "-" + qw + "-" + row + column + qx + qy;
			}
		}
		else if ( qz >= 10 && qz < 100)
		{
			if ( qw >= 0 && qw < 10)
			{
				return "0" + qz + "-00" + qw + "-" + row + column + qx + qy;
			}
			else if ( qw >= 10 && qw < 100)
			{
				return "0" + qz + "-0" + qw + "-" + row + column + qx + qy;
			}
			else
			{
				return "0" + qz + "-" + qw + "-" + row + column + qx + qy;
			}
		}
		else
		{
			if  ( qw >= 0 && qw < 10)
			{
				return qz + "-00" + qw +  "-" + row + column + qx + qy;
			}
			else if ( qw >= 10 && qw < 100)
			{
				return qz + "-0" + qw + "-" + row + column + qx + qy;
			}
			else
			{
				return qz + "-" + qw + "-" + row + column + qx + qy;
			}
		}
	}
}
