/*
 * Supplies static string helpers for display: address and area trimming, number, size, distance,
 * money and time formatting, error message splitting, null-tolerant comparisons and a two-part
 * styled TextView append. The comparison helpers route through strTrim, so null and blank inputs
 * act as an empty string. The date helpers share static SimpleDateFormat fields, and toDateString
 * and toHourMinString read the digit layout that toStringyyyyMMddHHmmss writes.
 */
package com.melvotor.kt.userpoint;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class HTextUtils {

	/**
	 * Returns the last token, or the last two when the last looks like a house number: "A B 12-3"
	 * gives "B 12-3". The pattern needs at least two digits, so a lone "7" is returned by itself.
	 * With no earlier space index is -1 and the whole trimmed string comes back.
	 */
	public static String getLastAddressPattern(String address) {
		address = address.trim();

		int index = address.lastIndexOf(' ');

		// 마지막 토큰이 번지수이면 그 앞 토큰부터 반환
		if (index > 0 && address.substring(index + 1).matches("(\\d{1,5}-?\\d{1,5})") == true) {
			index = address.substring(0, index - 1).lastIndexOf(' ');
		}

		return address.substring(index + 1);
	}
	
	/**
	 * length 길이만큼 잘라내고 그 뒤에 "..." 을 붙인다.
	 * @param originalText 원글이다.
	 * @param length 잘라낼 길이다.
	 * @return length 길이만큼 잘라내고 그 뒤에 "..." 이 붙은 문자열
	 */
	public static String getCutOverLength(String originalText, int length) {

		// A cut result is length + 3 chars: ("abcdef", 3) gives "abc..."; text at or under length
		// comes back unchanged.
		if (originalText.length() > length) {
			originalText = originalText.substring(0, length);
			originalText += "...";
		}

		return originalText;
	}

    public static String getSiDo(String input) {
        if (TextUtils.isEmpty(input)) {
            return null;
        }

        int index = input.indexOf(' ');

        // First space-separated token, or the whole input when it has no space.
        String siDo = index < 0 ? input : input.substring(0, index);

        return siDo;

    }
	
	public static String toStringCommaNumber(int number) {
		String retValue = "0";

		// Zero and negatives return "0". Groups are taken from the right and zero-padded except
		// the leftmost: 1005 yields "005" then "1", joined as "1,005".
		if (number > 0) {
			retValue = "";
			int gap = 1000;

			while (number > 0) {
				if (number >= gap)
					retValue = String.format("%03d", number % gap) + retValue;
				else
					retValue = Integer.toString(number % gap) + retValue;
				number /= gap;
				if (number > 0) {
					retValue = "," + retValue;
				}
			}
		}

		return retValue;
	}
	
	public static String getFileNameFromRPRG(String folderName, String roadName, String filestring) {
		String nowTime = dateTimeFormat.format(Calendar.getInstance().getTime());

		// The space-to-underscore replace covers the whole path, folderName included.
		return (folderName + "/" + roadName + "_" + filestring + "_" + nowTime + ".rprg").replace(' ', '_');

	}
	
	public static String getFileNameFromMultiRP(String folderName, String roadName, String filestring) {
		String nowTime = dateTimeFormat.format(Calendar.getInstance().getTime());

		return (folderName + "/" + roadName + "_" + filestring + "_" + nowTime + ".multirp").replace(' ', '_');

	}

	/**
	 * Formats as 14 digits, year down to seconds, with no separators; used for file name stamps
	 * and the layout toDateString reads.
	 */
	private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	
	public static String toStringyyyyMMddHHmmss(Date date) {
		return dateTimeFormat.format(date);
	}

	private static final SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH\ufffd\ufffdmm\ufffd\ufffd");

	public static String dateToStringHHMM(Date date) {
		return hourMinuteFormat.format(date);
	}
	
	public static String toSecondsTimeText( int seconds) {	

		// Seconds are dropped and hours never wrap: 3725 gives "01:02", 90000 gives "25:00".
		int hour = seconds / 3600;
		int min = (seconds % 3600)/60;

		return String.format("%02d:%02d", hour, min);
	}
	
	public static int REMAIN_TIME_LIMITS = 6000;
	public static String REMAIN_TIME_LIMITS_TEXT = "\ufffd\ufffd \ufffd\ufffd \ufffd\ufffd\ufffd\ufffd";
	
	public static String toRemainTimeText( long milltime) {

		// Divides to whole seconds, then splits into m minutes and s seconds: 125000 gives m=2,
		// s=5. From 6000 minutes on, REMAIN_TIME_LIMITS_TEXT is returned instead.
		long minutes = milltime / 1000;
		
		int s = (int) (minutes % 60);
		int m = (int) (minutes / 60);

		if(m < REMAIN_TIME_LIMITS)
			return String.format("\ufffd\ufffd\ufffd\ufffd\ufffd\u00f0\ufffd : %3d \ufffd\ufffd %02d \ufffd\ufffd", m, s);
		else
			return REMAIN_TIME_LIMITS_TEXT;
	}
	
	private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

	public static String toDateHHMMSSText(Date date) {
		return timeFormat.format(date);
	}
		
	public static String dateToTextByFormat(Date date, SimpleDateFormat format) {
		return format.format(date);
	}
	
	/**
	 * Grouped with one decimal place: 1572864 bytes becomes "1.5MB", 1536 bytes "1.5KB".
	 */
	private final static DecimalFormat decimalFormat = new DecimalFormat("#,##0.0");
	
	public static String byte2MB(int bytes) {
		return decimalFormat.format(bytes / 1024.0 / 1024.0) + "MB";
	}
	
	public static String byte2MB(long bytes) {
		return decimalFormat.format(bytes / 1024.0 / 1024.0) + "MB";
	}
	
	public static String byte2KB(int bytes) {
		return decimalFormat.format(bytes / 1024.0) + "KB";
	}
	
	public static String byte2KB(long bytes) {
		return decimalFormat.format(bytes / 1024.0) + "KB";
	}
	
	public static double Bytes2MegaBytes(int bytes){
		return bytes / 1024.0 / 1024.0;
	}
	
	public static double Bytes2MegaBytes(long bytes){
		return bytes / 1024.0 / 1024.0;
	}

	public static double Bytes2KiloBytes(int bytes){
		return bytes / 1024.0;
	}
	
	public static double Bytes2KiloBytes(long bytes){
		return bytes / 1024.0;
	}
	
	public static String byte2String(int bytes) {
		
		// Only strictly more than 1 MiB switches to MB, so exactly 1048576 bytes prints as
		// "1,024.0KB".
		if (bytes > 1024*1024) {
			return byte2MB(bytes);
		}
		
		return byte2KB(bytes);
	}

	public static String byte2String(long bytes) {
		
		if (bytes > 1024*1024) {
			return byte2MB(bytes);
		}
		
		return byte2KB(bytes);
	}
	
	public static String toTextDownloadMB(int downloadedBytes, int maxBytes) {

		// Each value is padded to width 6 with one decimal, as in "(   1.5MB/  10.0MB)"; the
		// preload variants differ only by a leading space.
		return String.format("(%,6.1fMB/%,6.1fMB)", Bytes2MegaBytes(downloadedBytes), Bytes2MegaBytes(maxBytes));
	}
	
	public static String toTextDownloadMB(long downloadedBytes, long maxBytes) {

		return String.format("(%,6.1fMB/%,6.1fMB)", Bytes2MegaBytes(downloadedBytes), Bytes2MegaBytes(maxBytes));
	}
	
	public static String toTextPreloadMB(int downloadedBytes, int maxBytes) {

		return String.format(" (%,6.1fMB/%,6.1fMB)", Bytes2MegaBytes(downloadedBytes), Bytes2MegaBytes(maxBytes));
	}
	
	public static String toTextPreloadMB(long downloadedBytes, long maxBytes) {

		return String.format(" (%,6.1fMB/%,6.1fMB)", Bytes2MegaBytes(downloadedBytes), Bytes2MegaBytes(maxBytes));
	}
	
	public static String dateToTextByFormatString(Date date, String format) {
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		
		return formatter.format(date);
	}
	
	public static String distanceToString(long leftDistance) {
		String returnString = "";
		try {
			String ret = "";
			// Under 1000 m the value is floored to 10 m (987 gives "980m"); otherwise km with one
			// decimal (1540 gives "1.5km"). If formatting throws, the catch leaves only the unit
			// suffix.
			if (leftDistance < 1000) {
				DecimalFormat decimalFormat = new DecimalFormat("#0");
				ret = decimalFormat.format(((int)leftDistance / 10) * 10);
			} else {
				float leftDistanceKM = leftDistance / 1000.0f;
				DecimalFormat decimalFormat = new DecimalFormat("#0.0");
				ret = decimalFormat.format(leftDistanceKM);
			}
			returnString = ret;
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (ArithmeticException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		
		String suffix = (leftDistance < 1000 ? "m" : "km");
		
		return returnString + suffix;
	}
	
	
	public static String distanceToStringKM(long leftDistance) {

		// Whole kilometres, truncated: anything under 1000 m gives "0km", 1999 gives "1km".
		int leftDistanceKM = (int) (leftDistance < 1000 ? 0 : leftDistance / 1000.0f);
		return String.format("%d", leftDistanceKM) + "km";
	}
	
    public static void setText(TextView textView, String head, String head2)
    {
        // Appends rather than replaces: head in light grey at 22 px, then head2 in opaque white
        // (-1 is 0xFFFFFFFF) at 28 px.
        SpannableString spannableString = new SpannableString(head);
        

        // 색갈 추가
        spannableString.setSpan(new ForegroundColorSpan(0xFFDEDEDE), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 크가 추가
        spannableString.setSpan(new AbsoluteSizeSpan(22), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(spannableString);

        spannableString = new SpannableString(head2);
        
        // 색갈 추가
        spannableString.setSpan(new ForegroundColorSpan(-1), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 크가 추가
        spannableString.setSpan(new AbsoluteSizeSpan(28), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(spannableString);
    }
	
	public static final String ErrorMessagePrefix = "Message :"; 
	
	public static String getErrorCode(String errorMessage) {
		
		if(errorMessage == null) return "";
		
		try {
			
			// Takes the text between the first ':' and the char before ErrorMessagePrefix: "Code:
			// 500 Message : fail" gives "500". A missing prefix, or no colon before it, makes
			// substring throw and "" is returned.
			return errorMessage.substring(errorMessage.indexOf(':') + 1, errorMessage.indexOf(ErrorMessagePrefix) - 1).trim();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return "";
	}
	
	public static String moneyToString(int money) {

		if (money <= 0) return "";
		
		String _toMoneyString = "";
		
		try {
			DecimalFormat decimalFormat = new DecimalFormat("#,###");
			_toMoneyString = decimalFormat.format(money) + "원";
		} catch (ArithmeticException e) {
			e.printStackTrace();
		}
		
		return _toMoneyString;
	}
	
	public static String getErrorMessage(String errorMessage) {

		int index = errorMessage.indexOf(ErrorMessagePrefix);
		if (index < 0) {
			return errorMessage.trim();
		}

		// The same example gives "fail"; text without the prefix is returned whole, trimmed.
		return errorMessage.substring(index + "Message :".length()).trim();
	}
	
	
	public static int VerString2Int(String verStr) {
		
		int returnVal = 0;
		
		if (!TextUtils.isEmpty(verStr)) {
			
			// Strips every dot and parses the rest: "1.2.3" gives 123; text with non-digits throws
			// NumberFormatException to the caller.
			returnVal = Integer.parseInt(verStr.replace(".", ""));

		}
		
		return returnVal;
	}
	
	public static String strTrim(String param) {
		if( param == null || param.length() <= 0 )
			return "";
		return param.trim();
	}
    
	public static boolean isEmpty(String param) {
		

		if( strTrim(param).length() <= 0) {
			return true;
	    }
		
		return false;
	}

	public static boolean equals(boolean isLeft, String s1, String s2) {
		
		String source = strTrim(s1);
		String target = strTrim(s2);
		
		if (isLeft) {
			// With isLeft set this is a prefix test, and a null or blank s2 always matches because
			// every string starts with "".
			return source.startsWith(target);
		}
		else {
			return source.equals(target);
		}
		
	}
	
	public static boolean equals(String s1, String s2) {
    	String source = strTrim(s1);
    	String target = strTrim(s2);
    	
    	return source.equals(target);
    }
	
	public static boolean equalsIgnoreCase(String s1, String s2) {
    	String source = strTrim(s1);
    	String target = strTrim(s2);
    	
    	return source.equalsIgnoreCase(target);
    }
	
	public static boolean startsWith(String s1, String s2) {
		String source = strTrim(s1);
    	String target = strTrim(s2);
    	
    	// Unlike equals(true, ...), blank on either side returns false.
    	if(!isEmpty(source) && !isEmpty(target)) {
    		return source.startsWith(target);
    	}
    	
    	return false; 
	}
	
	public static String toDbSpecialSymbolsRemoval(String address) {
		if (!HTextUtils.isEmpty(address)) {
			// Drops every single quote; null or blank input is returned unchanged.
			address = address.replaceAll("'", "");
		}
		
		return address;
	}
	
	public static String toDateString(String now) {
		
		// Reads the first 12 chars as year, month, day, hour, minute into "yyyy-MM-dd HH:mm";
		// later chars such as seconds are ignored.
		if (TextUtils.isEmpty(now) || now.length() < 12) {
			
			return null;
		}
		
		StringBuffer sb = new StringBuffer();
		sb.append(now.substring(0, 4)).append("-")
		  .append(now.substring(4, 6)).append("-")
		  .append(now.substring(6, 8)).append(" ")
		  .append(now.substring(8, 10)).append(":")
		  .append(now.substring(10, 12));
		
		return sb.toString();
	}
			
	public static String toHourMinString(String now) {
		
		if (TextUtils.isEmpty(now) || now.length() < 12) {
			
			return null;
		}
		
		StringBuffer sb = new StringBuffer();
		// Chars 8 to 11 are the hour and minute of the same layout.
		sb.append(now.substring(8, 10)).append(":")
		  .append(now.substring(10, 12));
		
		return sb.toString();
	}
	
	
	public static DecimalFormat getDecimalFormat(int zipcode) {
		
		// Pattern width follows the magnitude, so 5 gets "00" and prints "05", 1234 gets "0000";
		// 100000 and above return null.
		if (zipcode<100 ) { 
			return new DecimalFormat("00");
		}
		else if (zipcode<1000) {
			return new DecimalFormat("000");
		}
		else if (zipcode<10000) {
			return new DecimalFormat("0000");	
		}
		else if (zipcode<100000) {
			return new DecimalFormat("00000");
		}
		
		return null;
	}
	
	public static String toStringPlayTime(long millis) {
		
		long minutes = millis / 1000;

		int s = (int) (minutes % 60);
		// Minutes wrap at 60 and hours are dropped: 3725000 ms gives "02:05".
		int m = (int) (minutes / 60 % 60);

		return String.format("%02d:%02d",  m, s);		
	}
	
	public static String getShortAreaName(String area) {
		String returnValue = null;
		
		try {
			area = strTrim(area);
			
			// When neither marker string sits at index 2, the first two chars are kept, otherwise
			// chars 0 and 2. Input too short throws and the trimmed input is returned, "" for
			// null.
			if (area.indexOf("\ufffd\u03f5\ufffd") != 2 && area.indexOf("\ufffd\ufffd\ufffd\ufffd") != 2)
				returnValue = area.substring(0, 2);
			else
				returnValue = area.substring(0, 1) + area.substring(2, 3);
			
		} catch (Exception e) {
			e.printStackTrace();
			returnValue = area;
			
		}
		
		return returnValue;
	}
	
	public static boolean isEmpty(String[] param) {
    	// True only when some element is blank; a null or empty array returns false.
    	if( param != null )
    	{
			for( String text : param ) {
				if (isEmpty(text)) {
	    			return true;
	    		}
			}
    	}
		
		return false;
	}
	
	public static int[] indexText(String keyword, String item){
    	// Returns [start, end) of the first match; when item is absent, start is -1 and end is
    	// item.length() - 1.
    	int startIndex = keyword.indexOf(item);
    	int endIndex = startIndex + item.length();
    	int[] returnValue = new int[] {startIndex, endIndex};
    	return returnValue;
    }
	
	public static boolean containsDigit(String item) {
    	boolean returnValue = false;
		if (!isEmpty(item)) {
			item = strTrim(item);
			
			// Stops at the first non-digit, so true means every char is a digit: "123" is true,
			// "12a" false, blank false.
			for (char number : item.toCharArray())
			{
				returnValue = Character.isDigit(number);
				if (!returnValue) {
					break;
				}
			}
		}
    	return returnValue;
    }
	
	public static boolean containsDigit(String item, int allowedNumberSize) {
		boolean returnValue = false;;
		if (!isEmpty(item)) {
			item = strTrim(item);

			int accrual = 0;
			boolean temp = false;
			for (char number : item.toCharArray())
			{
				temp = Character.isDigit(number);
				if (temp) {
					accrual += 1;
				}
				else {
					accrual = 0;
				}

				// Counts consecutive digits, resetting on any other char, and is true once a run
				// exceeds allowedNumberSize: "ab1234" with 3 is true, "12a34" with 3 false.
				if (accrual > allowedNumberSize) {
					returnValue = true;
					break;
				}
			}
		}
		return returnValue;
	}
	
	/**
	 * 길 이름에 ";" 은 "/"로 바꿔야 하기 때문에
	 * "OOO;XXX" => "XXX/OOO 방면"
	 * 이 나오는 것을 "OOO/XXX방면"이라 바꾸는 메소드이다.
	 * @param roadNames
	 * @return 길 이름이다.
	 */
	public static String getDirectionText(String roadNames) {
		if (TextUtils.isEmpty(roadNames)) {
			return null;
		}
		// "A;B" becomes "A/B" followed by the direction suffix; null or empty input returns null.
		StringBuffer directionName = new StringBuffer(roadNames.replaceAll(";", "/"));
		directionName.append("방면");
		
		return directionName.toString();
	}
	

	
}
