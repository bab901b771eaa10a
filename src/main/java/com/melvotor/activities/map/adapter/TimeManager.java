/*
 * Steadies the remaining-time-to-destination figure by holding a target arrival time, counted in
 * seconds since midnight in the Asia/Seoul zone with seconds dropped, which each new estimate may
 * move only by the part of the gap beyond a tolerance. GetRemainTime drives each update: it turns
 * the estimate into an arrival time, asks CheckRemainTimeInit whether to take that time as is, and
 * otherwise clamps it against the target. One shared instance carries the target and the flags
 * between calls; SetTrafficReroute, SetRemainTimeSpeedInit and SetRemainTimeInit set those flags
 * from outside.
 */
package com.melvotor.activities.map.adapter;

import com.melvotor.adapter.configs.CoreConfigAdapter;
import com.melvotor.adapter.location.CurLocationAdapter;
import com.tw.cydavan.remote.mapmatch.MMCInfo;

import java.util.Calendar;
import java.util.TimeZone;

public class TimeManager {
    private static TimeManager    instance         = null;            // TimeManager 객체
    /**
     * 0 or below means no target yet, which CheckRemainTimeInit treats as a first call; values can
     * pass 86400 because arrival is now plus the estimate, never wrapped.
     */
    private        int            targetTime       = 0;               // 제어 타깃 시간 (초)
    private        boolean        configEnabled    = true;            // 보정 사용 on/off
    private        boolean        linkFlag         = false;           // 링크정보 변경여부
    private        boolean        rerouteFlag      = false;           // 재탐색여부
    /**
     * While false, a forced re-take leaves targetTime unchanged, so GetRemainTime returns the raw
     * estimate.
     */
    private        boolean        speedInitFlag    = false;           // 남은 시간 속도 초기화 플래그
    private        int            lastDay          = 0;               // 일
    private        boolean        dayChanged       = false;           // 일 변경여부

    // 보정치 계산을 위한 변수
    int thresholdMinutes[] = new int[]{15,30,60};
    /**
     * Paired by index with thresholdMinutes, which must be ascending and no longer than this
     * array, since getCriticalTime loops over the length of thresholdMinutes.
     */
    int thresholdFactors[] = new int[]{1,2,4};

    // TimeManager 객체 리턴
    public static synchronized TimeManager getInstance() {
        if (instance == null) {
            instance = new TimeManager();
        }
        return instance;
    }

    // targetTime, speedInitFlag 초기화
    public void SetRemainTimeInit() {
        targetTime = 0;
        speedInitFlag = false;
    }

    // 재탐색 여부 설정
    public void SetTrafficReroute() {
        rerouteFlag = true;
    }

    // speedInitFlag 설정
    public void SetRemainTimeSpeedInit() {
        speedInitFlag = true;
    }

    // 현재 시각 (시, 분만 초로 환산)
    public int GetNowTime() {
        Calendar rightNow = Calendar.getInstance(TimeZone.getTimeZone("Asia/Seoul"));
        int now_d = rightNow.get(Calendar.DAY_OF_MONTH);
        if (lastDay > 0 && lastDay != now_d) {
            dayChanged = true;
        }
        lastDay = now_d;
        // E.g., 14:35:50 gives 14*3600 + 35*60 = 52500; the result stays within 0 to 86340.
        int now_h = rightNow.get(Calendar.HOUR_OF_DAY) * 60 * 60;
        int now_m = rightNow.get(Calendar.MINUTE) * 60;
        return now_h + now_m;
    }

    // 조건에 따른 continueFlag 설정
    public boolean CheckRemainTimeInit() {
        // Returns true when no target is set, when config entry 110 reads 1 while configEnabled is
        // false, after a reroute if the link flag was set and cLinkInfo is no longer 1, whenever
        // the current cLinkInfo is 1, and once after a day change; the reroute and day-change
        // flags are cleared here.
        boolean continueFlag = false;
        // rerouteFlag, linkFlag, diff 에 따른 continueFlag 설정
        if (targetTime <= 0) {// 타깃 시간설정이 안되있는 경우 (최초)
            continueFlag = true;
            int useTimeCorrection = ((Integer) CoreConfigAdapter.GetInstance().Get(110, 0)).intValue();
            configEnabled = useTimeCorrection == 1? false: true;
        }
        else if(((Integer) CoreConfigAdapter.GetInstance().Get(110, 0)).intValue() == 1 && !configEnabled){// 타깃 시간설정상태에서 config상태가 변경되었을때
            continueFlag = true;
            configEnabled = true;
        }

        if (rerouteFlag) {
            rerouteFlag = false;
            if (linkFlag) {
                MMCInfo mmc = CurLocationAdapter.getInstance().getCurMMCInfo();
                if (mmc != null && mmc.cLinkInfo != 1) {
                    linkFlag = false;
                    continueFlag = true;
                }
            }
        } else {
            if (!linkFlag) {
                MMCInfo mmc = CurLocationAdapter.getInstance().getCurMMCInfo();
                if (mmc != null && mmc.cLinkInfo == 1) {
                    linkFlag = true;
                }
            }
        }
        MMCInfo mmc = CurLocationAdapter.getInstance().getCurMMCInfo();
        if (mmc != null && mmc.cLinkInfo == 1) {
            continueFlag = true;
        }

        if (dayChanged) {
            continueFlag = true;
            dayChanged = false;
        }

        return continueFlag;
    }

    // 목적지까지 남은 시간 반환
    public int GetRemainTime(int argSourceTime) {
        // 1.남은시간이 3분 미만일 경우 원값 반환
        if (argSourceTime < 3*60) {
            // Short estimates skip the clock read and CheckRemainTimeInit, so no flag is consumed
            // and the target stays as it was.
            return argSourceTime;
        }

        // 2.현재 시간 (초환산)
        int currentTime = GetNowTime();

        // 3.도착예정 시간 (초환산)
        int arrorTime = currentTime + argSourceTime;

        // 4.제어 타깃시간(ct) 설정
        boolean continueFlag = CheckRemainTimeInit();

        if (continueFlag) {
            if(speedInitFlag) {
                targetTime = arrorTime;
            }
        } else {
            int timeDiff = targetTime - arrorTime;
            int tempTime = GetNowTime();
            // Whole minutes from a second clock read to arrival; when arrival is earlier than that
            // read, a day is taken off the read first. E.g., read 52500 and arrival 54300 give 30.
            int elapsedTime = arrorTime < tempTime ? (arrorTime - (tempTime - 86400)) / 60 : (arrorTime - tempTime) / 60;
            int ct = targetTime;
            int ca = arrorTime;
            // 자정을 넘긴 경우 하루(초)를 더해 비교
            if (timeDiff < -43200) {
                ct = targetTime + 86400;
            } else if (timeDiff > 43200) {
                ca = arrorTime + 86400;
            }

            int diff = ((ct - ca) / 60);
            if (diff < 0) {
                diff = diff * -1;
            }

            int critical = getCriticalTime(elapsedTime);
            // Within tolerance the shown arrival snaps to the target; beyond it the target moves
            // toward the estimate by the excess only. E.g., target 54000, arrival 54600,
            // elapsedTime 45: diff 10, critical 3, so arrival and target both become 54420.
            if (critical >= diff) {
                arrorTime = targetTime;
            } else {
                diff -= critical;
                if (arrorTime < targetTime) {
                    diff = diff * -1;
                }
                arrorTime = targetTime + (diff * 60);
                targetTime = arrorTime;
            }
        }

        // 5.예외처리 (최소 60초)
        int rt = arrorTime - currentTime;
        // Snapping to the target can leave arrival at or before now; the result is never below 60
        // seconds.
        if (rt < 60) {
            return 60;
        }
        return rt;
    }

    // 보정치 계산
    public int getCriticalTime(int elapsedTimeInMinute) {
        int criticalTime = 0;
        int count = thresholdMinutes.length;
        for (int i=0; i<count; i++) {
            criticalTime = thresholdFactors[i];
            if (elapsedTimeInMinute < thresholdMinutes[i]) {
                if (i > 0) {
                    int layer = thresholdMinutes[i]-thresholdMinutes[i-1];
                    // At exactly the lower threshold the float division by zero yields Infinity,
                    // so the added step is 0 and the lower factor is returned.
                    float cellFactor = (float)layer / (float)(elapsedTimeInMinute-thresholdMinutes[i-1]);
                    criticalTime = thresholdFactors[i-1] + (int)((thresholdFactors[i] - thresholdFactors[i-1]) / cellFactor);
                } else {
                    criticalTime = (thresholdFactors[i] * elapsedTimeInMinute) / thresholdMinutes[i];
                }
                break;
            }
        }
        return criticalTime;
    }

    public void destory() {
        try {
            if (instance != null) {
                instance.SetRemainTimeInit();
                instance.SetRemainTimeSpeedInit();
                instance = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
