/*
 * Turns a coordinate into address text by querying the reverse geocoding service and formatting
 * the parsed reply. searchByCoord waits for the reply and stores it in result. searchByCoordAsync
 * stores it from a callback and also posts it to a Handler. The format and name methods read
 * result, so they return null until a search fills it, and each new reply replaces it. Road
 * address formats fall back to the jibun form when the cut road address is empty.
 */
package com.melvotor.adapter.coordsearch;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.melvotor.activities.ai.JsonHelper;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.network.module.RequestProcessListener;

/**
 * 좌표를 주소로 변환하는 역 지오코딩 클래스.
 */
public class CoordAddressSearcher {

  public ResSearchCoordAddr result = null;

  public String roadAddressText, addressText;
  public int resultMode = 0;
  public int resultFlag = 0;
  /**
   * 도로명 주소 표시 모드에 따라 해당 주소 텍스트를 변환.
   */
  public String getFormattedAddress( boolean realRoadAdddress, int roadAddressView ) {
    // Picks the road or jibun formatter; roadAddressView sets the style: 0 is full text plus
    // number, 1 is last word plus number, 2 is the text as stored, and any other value gives null.
    String address;
    if ( realRoadAdddress ) {
      address = formatRoadAddress( roadAddressView );
    } else {
      address = formatJibunAddress( roadAddressView );
    }
    return address;
  }

  public String getDisplayAddress( boolean realRoadAddress ) {
    String address;
    // Short form only: the last word of the address plus the building or jibun number.
    if ( realRoadAddress ) {
      address = getRoadName();
    } else {
      address = getJibunName();
    }
    return address;
  }

  // 도로명 주소 스타일 가공
  public final String formatRoadAddress( int roadAddressView ) {
    if ( result == null ) {
      return null;
    }
    String address = result.getCut_road_address();
    if ( !TextUtils.isEmpty( address ) ) {
      // Example: cut road address "A B" with building number 12 gives "A B 12" for view 0 and "B
      // 12" for view 1; view 2 keeps "A B".
      if ( roadAddressView == 0 ) {
        address = String.format( "%s %s", address, result.getBldnum() );
      } else if ( roadAddressView == 1 ) {
        address = getRoadName();
      } else if ( roadAddressView == 2 ) {

      } else {
        address = null;
      }
    } else {
      // No road address, so the jibun style is used with the same view code; it may return null.
      address = formatJibunAddress( roadAddressView );
    }
    // trim removes edge spaces, such as the one left after the text by an empty building number.
    return address != null ? address.trim() : null;
  }

  public final String getRoadName() {
    if ( result == null ) {
      return null;
    }
    String address = result.getCut_road_address();
    if ( address == null || address.length() == 0 ) {
      return getJibunName();
    }
    // Keeps the text after the last space; an address with no space returns null instead of the
    // whole string.
    int lastIndex = address.lastIndexOf( " " );
    int nameFirst = 0;
    if ( lastIndex >= nameFirst ) {
      nameFirst = lastIndex + 1;
    } else {
      return null;
    }
    int nameEnd = address.length();
    String roadname = address;
    if ( !TextUtils.isEmpty( address ) ) {
      roadname = address.substring( nameFirst, nameEnd );
    }
    return String.format( "%s %s", roadname, result.getBldnum() );
  }

  // 지번 주소 스타일 가공
  public final String formatJibunAddress( int roadAddressView ) {
    if ( result == null ) {
      return null;
    }
    String address = result.getCut_address();

    // Unlike the road formatter, an empty jibun address has no fallback and gives null; this
    // result is also not trimmed.
    if ( TextUtils.isEmpty( address ) ) {
      return null;
    }
    if ( roadAddressView == 0 ) {
      address = String.format( "%s %s", address, result.getJibun() );
    } else if ( roadAddressView == 1 ) {
      address = getJibunName();
    } else if ( roadAddressView == 2 ) {

    } else {
      address = null;
    }
    return address;
  }

  public final String getJibunName() {
    if ( result == null ) {
      return null;
    }
    String address = result.getCut_address();
    // Only null is checked here; an empty string has no space, so lastIndexOf gives -1 and the
    // method returns null.
    if ( address == null ) {
      return null;
    }
    int lastIndex = address.lastIndexOf( " " );
    int nameFirst = 0;
    if ( lastIndex >= nameFirst ) {
      nameFirst = lastIndex + 1;
    } else {
      return null;
    }
    int nameEnd = address.length();
    String landname = address;
    if ( !TextUtils.isEmpty( address ) ) {
      landname = address.substring( nameFirst, nameEnd );
    }
    return String.format( "%s %s", landname, result.getJibun() );
  }

  public ResSearchCoordAddr getResult() {
    return result != null ? result : null;
  }

  /**
   * 좌표에 대한 주소 텍스트 조회.
   */
  public int searchByCoord( int posX, int posY ) {
    // Clearing result first means a search with no reply leaves it null, so the formatters then
    // return null.
    result = null;
    CoordSearchRequest request = new CoordSearchRequest( 0, posX, posY );
    RequestEngine<String> engine = new RequestEngine<>();

    // Waits for the reply and returns it; a null or empty reply makes the method return -1.
    String response = engine.requestForStringSync( request, null );
    if ( TextUtils.isEmpty( response ) ) {
      return -1;
    }
    result = JsonHelper.fromJson( response, ResSearchCoordAddr.class );

    // Returns the service's own result code from the parsed reply.
    return result.getResultCode();
  }

  public void searchByCoordAsync( int posX, int posY, final Handler handler, final int arg ) {
    CoordSearchRequest request = new CoordSearchRequest( 0, posX, posY );
    RequestEngine<String> engine = new RequestEngine<>();
    engine.requestForString( request, new RequestProcessListener<String>() {
      @Override
      public void successCommand( String s ) {
        Gson gson = new Gson();
        // The reply is stored in result as well as sent, replacing any earlier result; nothing
        // clears result before this request.
        result = gson.fromJson( s, ResSearchCoordAddr.class );
        Message msg = Message.obtain();
        // arg1 carries the caller's tag, so the handler can tell which request replied.
        msg.arg1 = arg;
        msg.obj = result;
        handler.sendMessage(msg);
      }

      @Override
      public void failedCommand( int i, String s ) {
        // A failure posts a bare message with arg1 0 and obj null and leaves result unchanged, so
        // the handler has to check obj.
        Message msg = Message.obtain();
        handler.sendMessage(msg);
      }
    } );
  }
}
