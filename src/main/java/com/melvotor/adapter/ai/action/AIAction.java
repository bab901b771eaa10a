/*
 * Stores one action record as a Parcelable value object: an integer type code, action, value, user
 * word and message strings, three boolean flags and a TTS type. Callers fill an instance through
 * the setters and read it back through the getters. Across component boundaries it is written by
 * writeToParcel and rebuilt by CREATOR through the Parcel constructor, so those two methods must
 * keep the same field order. The public TYPE_, ACTION_ and VALUE_ constants are only declarations
 * here; no method of this class reads them.
 */
package com.melvotor.adapter.ai.action;

import android.os.Parcel;
import android.os.Parcelable;

public class AIAction implements Parcelable {

    /**
     * With TYPE_EXIT_NAVI at 965 counted, the type codes run from 963 to 999 with no gaps. setType
     * accepts any int, so nothing here limits mType to these values.
     */
    public static final int TYPE_START_MUSIC = 963;
    public static final int TYPE_MUSIC = 964;
    public static final int TYPE_SHOW_AI_TIP = 966;
    public static final int TYPE_READ_VOICE_MEMO = 967;
    public static final int TYPE_REC_VOICE_MEMO = 968;
    public static final int TYPE_ROUTE_CANCEL_ON_ROUTE = 969;
    public static final int TYPE_CHG_DEST = 970;
    public static final int TYPE_CCTV = 971;
    public static final int TYPE_RP_SET = 972;
    public static final int TYPE_RP_OPT = 973;
    public static final int TYPE_DENY_CALL_WITH_SMS = 974;
    public static final int TYPE_DENY_CALL = 975;
    public static final int TYPE_ACCEPT_CALL = 976;
    public static final int TYPE_MAKE_CALL = 977;
    public static final int TYPE_EMERGENCY_CALL = 978;
    public static final int TYPE_READ_SMS = 979;
    public static final int TYPE_BBX = 980;
    public static final int TYPE_INFO_ON_ROUTE = 981;
    public static final int TYPE_TRAFFIC = 982;
    public static final int TYPE_ROUTE_CANCEL_VIA = 983;         // 경유지 삭제
    public static final int TYPE_ROUTE_CANCEL = 984;             // 경로 취소
    public static final int TYPE_REROUTE = 985;                 // 경로 재구성
    public static final int TYPE_GO_ROUTE = 986;                 // 경로 안내
    public static final int TYPE_CHATTING = 987;                 // 정상종료 -> 대화
    public static final int TYPE_CLOSE = 988;                    // AIUI 닫아주기
    public static final int TYPE_CANCEL = 989;                   // 취소
    public static final int TYPE_STOP = 990;                     // 정지
    public static final int TYPE_MOVE_PAGE = 991;                // 이동 (다음, 이전)
    public static final int TYPE_YES_NO = 992;                    // 동의
    public static final int TYPE_SELECT_NUMBER = 993;            // 번호선택
    public static final int TYPE_WEATHER_INFO = 994;            // 둘리야 날씨는?
    public static final int TYPE_SHOW_LIST = 995;               // 리스트보기
    public static final int TYPE_VOLUME = 996;                  // 볼륨
    public static final int TYPE_SEARCH_MULTI_QUERY = 997;      // 멀티 쿼리
    public static final int TYPE_SEARCH_ADD_VIA = 998;          // 경유 검색
    public static final int TYPE_SEARCH = 999;                  // 일반검색

    /**
     * A default-constructed action keeps mType at 0, which equals TYPE_NONE, until setType is
     * called.
     */
    public static final int TYPE_NONE = 0;

    public static final int TYPE_EXIT_NAVI = 965;
    /**
     * TYPE_UNKNOWN is negative, so it cannot collide with the 0 of TYPE_NONE or with the 963 to
     * 999 range.
     */
    public static final int TYPE_UNKNOWN = -1;

    /**
     * These strings are plain constants, and setAction never checks its argument against them. Any
     * string, including null, is stored and parcelled as given.
     */
    public static final String ACTION_START_MUSIC = "actionMusicStart";
    public static final String ACTION_STOP_MUSIC = "actionMusicStop";
    public static final String ACTION_FINISH_MUSIC = "actionFinishMusic";    // 음악 정지
    public static final String ACTION_NEXT_MUSIC = "actionNextMusic";        // 다음곡
    public static final String ACTION_PREV_MUSIC = "actionPrevMusic";        // 이전곡
    public static final String ACTION_BBX_START = "actionBBXOn";     // BBX 시작
    public static final String ACTION_BBX_STOP = "actionBBXOff";     // BBX 종료
    public static final String ACTION_VOLUME_MUTE = "actionVolumeMute";       // 음소거


    public static final String ACTION_INFO_ON_ROUTE_LOWEST_OIL = "actionInfoOnRouteLowestOil";           // 주유소
    public static final String ACTION_INFO_ON_ROUTE_TOLLGATE_COST = "actionInfoOnRouteTollgateCost";           // 톨비 알려줘
    public static final String ACTION_INFO_ON_ROUTE_CURRENT_LOCATION = "actionInfoOnRouteCurrentLocation";           // 현재위치는?
    public static final String ACTION_INFO_ON_ROUTE_REST_AREA = "actionInfoOnRouteRestArea";           // 휴게소 알려줘
    public static final String ACTION_INFO_ON_ROUTE_REMAIN_TIME = "actionInfoOnRouteRemainTime";
    public static final String ACTION_INFO_CUR_MUSIC = "actionInfoCurMusic";
    public static final String ACTION_SEARCH_POI_VIA = "actionSearchPoiVia";
    public static final String ACTION_SEARCH_AROUND_VIA = "actionSearchAroundVia";
    public static final String ACTION_SEARCH_POI_GOAL = "actionSearchPoiGoal";
    public static final String ACTION_SEARCH_AROUND_GOAL = "actionSearchAroundGoal";
    public static final String ACTION_SEARCH_POI = "actionSearchPoi";
    public static final String ACTION_SEARCH_AROUND = "actionSearchAround";
    public static final String ACTION_READ_TALK = "actionReadTalk";                 // 카카오톡
    public static final String ACTION_READ_SMS = "actionReadSms";                  // 문자 메시지
    public static final String ACTION_REC_VOICEMEMO = "actionRecVoiceMemo";              // 음성메모 녹음
    public static final String ACTION_AFTER_READ_VOICEMEMO = "actionAfterReadVoiceMemo";       // 음성메모 남겨줘
    public static final String ACTION_BEFORE_ARRIVAL_READ_VOICEMEMO = "actionBeforeArrivalReadVoiceMemo";    // 목적지 도착 전에 읽어줘 음성메모
    public static final String ACTION_SEARCH_FAVORITE = "actionSearchFavorite";          // 즐겨찾기로 경로 안내해줘
    public static final String ACTION_SEARCH_RECENT_DEST = "actionSearchRecentDest";       // 최근 목적지로 경로 안내해줘
    public static final String ACTION_SEARCH_MUSIC_MYALBUM = "actionSearchMusicMyalbum";     // 내음악으로 바꿔줘
    public static final String ACTION_SEARCH_MUSIC_CHART = "actionSearchMusicChart";       // 벅스 인기 차트 틀어줘

    public static final String ACTION_SEARCH_MUSIC_UNIFIED = "actionSearchMusicUnified";     // music unified search scene

    public static final String ACTION_NEXT_PAGE = "actionNextPage";      // 다음 페이지
    public static final String ACTION_PREV_PAGE = "actionPrevPage";      // 이전 페이지
    public static final String ACTION_YES = "actionYes";                        // 응
    public static final String ACTION_NO = "actionNo";                         // 아니
    public static final String ACTION_TRAFFIC_INFO = "actionTrafficInfo";              // 실시간 교통정보
    public static final String ACTION_TRAFFIC_CAMERA = "actionTrafficInfoCamera";            // 실시간 교통 카메라
    public static final String ACTION_TRAFFIC_INFO_ALL = "actionTrafficInfoAll";

    public static final String ACTION_VOLUME_UP = "actionVolumeUp";                     // 볼륨 키워!
    public static final String ACTION_VOLUME_DOWN = "actionVolumeDown";                   // 볼륨 줄여!
    public static final String ACTION_VOLUME_QUERY = "actionVolumeQuery";                 // 볼륨 몇이지?
    public static final String ACTION_VOLUME_SET = "actionVolumeSet";                   // 볼륨 20으로 해줘

    /**
     * As with the ACTION_ strings, setValue does not check against the VALUE_ strings. Because
     * mValue is a single field, only one of the on/off pairs below can be held at a time.
     */
    public static final String VALUE_ADJUST_VOLUME_ULTIMATE = "valueAdjustVolumeUltimate";
    public static final String VALUE_ADJUST_VOLUME_MORE = "valueAdjustVolumeMore";
    public static final String VALUE_ADJUST_VOLUME_LESS = "valueAdjustVolumeLess";
    public static final String VALUE_SEARCH_GO_OFTEN = "valueSearchGoOften";
    public static final String VALUE_SEARCH_GO_HOME = "valueSearchGoHome";

    public static final String VALUE_REPEAT_ON = "valueRepeatOn";
    public static final String VALUE_REPEAT_OFF = "valueRepeatOff";
    public static final String VALUE_REPEAT_ALLON = "valueRepeatAllOn";

    public static final String VALUE_RND_ON = "valueRndOn";
    public static final String VALUE_RND_OFF = "valueRndOff";

    public static final String VALUE_SHUFFLE_ON = "valueShuffleOn";
    public static final String VALUE_SHUFFLE_OFF = "valueShuffleOff";
    /**
     * Android looks up this public static CREATOR to rebuild parcelled instances. It is assigned
     * in the static block below and delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<AIAction> CREATOR;
    /**
     * All three flags default to true in both constructors, so isCloseDialog, isHideContents and
     * isAvailable report true until a setter or a parcel byte of 0 changes them.
     */
    private boolean mCloseDialog;
    private boolean mHideContents;
    private boolean mIsAvailable;
    /**
     * The string fields start as null, and Parcel.writeString and readString carry null through,
     * so a null field comes back as null after a round trip.
     */
    private String mActType;
    private String mAction;
    private String mMessage;
    /**
     * Both constructors start mTTSType at 0, and setTTSType stores any int without a range check.
     */
    private int mTTSType;
    private int mType;
    private String mUserWord;
    private String mValue;

    static {
        CREATOR = new Parcelable.Creator<AIAction>() {
            public AIAction createFromParcel(Parcel parcel) {
                return new AIAction(parcel);
            }

            // Following the Parcelable contract, newArray returns an array of the requested size
            // whose slots are all null.
            public AIAction[] newArray(int size) {
                return new AIAction[size];
            }
        };
    }

    public AIAction() {
        this.mCloseDialog = true;
        this.mHideContents = true;
        this.mIsAvailable = true;
        this.mTTSType = 0;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them: act type, type, action,
     * value, user word, message, the three flag bytes, then TTS type. If one method changes
     * without the other, every later field is read from the wrong position.
     */
    public AIAction(Parcel parcel) {
        // Every default assigned here is replaced by a value read further down.
        boolean isAvailable = true;
        this.mCloseDialog = true;
        this.mHideContents = true;
        this.mIsAvailable = true;
        this.mTTSType = 0;
        this.mActType = parcel.readString();
        this.mType = parcel.readInt();
        this.mAction = parcel.readString();
        this.mValue = parcel.readString();
        this.mUserWord = parcel.readString();
        this.mMessage = parcel.readString();
        boolean flag;
        // Any nonzero byte reads as true, so the 1 that writeToParcel writes for true comes back
        // as true, and 0 comes back as false.
        if (parcel.readByte() != 0) {
            flag = true;
        } else {
            flag = false;
        }

        this.mCloseDialog = flag;
        if (parcel.readByte() != 0) {
            flag = true;
        } else {
            flag = false;
        }

        this.mHideContents = flag;
        // This uses the same byte rule written the other way round: isAvailable starts true, and
        // only a zero byte turns it false.
        if (parcel.readByte() == 0) {
            isAvailable = false;
        }

        this.mIsAvailable = isAvailable;
        this.mTTSType = parcel.readInt();
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public String getActType() {
        return this.mActType;
    }

    public String getAction() {
        return this.mAction;
    }

    public String getMessage() {
        return this.mMessage;
    }

    public int getTTSType() {
        return this.mTTSType;
    }

    public int getType() {
        return this.mType;
    }

    public String getUserWord() {
        return this.mUserWord;
    }

    public String getValue() {
        return this.mValue;
    }

    public boolean isAvailable() {
        return this.mIsAvailable;
    }

    public boolean isCloseDialog() {
        return this.mCloseDialog;
    }

    public boolean isHideContents() {
        return this.mHideContents;
    }

    public void setActType(String actType) {
        this.mActType = actType;
    }

    public void setAction(String action) {
        this.mAction = action;
    }

    public void setCloseDialog(boolean closeDialog) {
        this.mCloseDialog = closeDialog;
    }

    public void setHideContents(boolean hideContents) {
        this.mHideContents = hideContents;
    }

    public void setIsAvailable(boolean isAvailable) {
        this.mIsAvailable = isAvailable;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public void setTTSType(int ttsType) {
        this.mTTSType = ttsType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public void setUserWord(String userWord) {
        this.mUserWord = userWord;
    }

    public void setValue(String value) {
        this.mValue = value;
    }

    /**
     * Each boolean goes out as one byte, 1 for true and 0 for false, which matches the nonzero
     * test on the read side. The flags argument is ignored.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.mActType);
        parcel.writeInt(this.mType);
        parcel.writeString(this.mAction);
        parcel.writeString(this.mValue);
        parcel.writeString(this.mUserWord);
        parcel.writeString(this.mMessage);
        parcel.writeByte((byte) (this.mCloseDialog ? 1 : 0));
        parcel.writeByte((byte) (this.mHideContents ? 1 : 0));
        parcel.writeByte((byte) (this.mIsAvailable ? 1 : 0));
        parcel.writeInt(this.mTTSType);
    }
}
