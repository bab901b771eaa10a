package com.melvotor.adapter.route.data;

/**
 * 경로탐색 옵션 설정
 */
public class RouteSearchOptions {
    /**
     * Every flag defaults to false until it is set or unpacked.
     */
    public boolean reSearch;         // 재탐색 여부
    public boolean partialReSearch;  // 부분재탐색 여부
    public boolean trafficInfoUse;    // 교통정보 사용여부
    public boolean statTrafficInfoUse;// 통계교통정보 사용여부
    public boolean avoid500;         // 회피탐색 500
    public boolean avoid1km;         // 회피탐색 1km
    public boolean avoid2km;         // 회피탐색 2km
    public boolean avoid4km;         // 회피탐색 4km
    public boolean avoidSearch;      // 회피탐색 여부
    public boolean passedTollgateBin;     // Passed_tollgate_bin 사용
    public boolean destDirectionSearch;    // 목적지 방향성 탐색
    public boolean accidentInfoUse;   // 유고정보 사용여부
    public boolean destControl;         // 목적지 통제 옵션
    /**
     * 교통정보 사용여부 설정
     * @param trafficUse true:사용 / false:미사용
     */
    public void setTrafficInfoUse(boolean trafficUse) {
        this.trafficInfoUse = trafficUse;
    }

    /**
     * 회피탐색 사용 여부를 반환한다.
     * @return 회피탐색 사용 여부
     */
    public boolean getAvoidSearch() {
        return avoidSearch;
    }

    /**
     * 회피탐색 1KM 사용 여부를 반환한다.
     * @return 회피탐색 1KM 사용 여부
     */
    public boolean getAvoid1km() {
        return avoid1km;
    }

    /**
     * 회피탐색 2KM 사용 여부를 반환한다.
     * @return 회피탐색 2KM 사용 여부
     */
    public boolean getAvoid2km() {
        return avoid2km;
    }

    /**
     * 회피탐색 4KM 사용 여부를 반환한다.
     * @return 회피탐색 4KM 사용 여부
     */
    public boolean getAvoid4km() {
        return avoid4km;
    }

    /**
     * 회피탐색 500m 사용 여부를 반환한다.
     * @return 회피탐색 500m 사용 여부
     */
    public boolean getAvoid500() {
        return avoid500;
    }

    /**
     * 유고정보 사용여부 반환
     * @return 유고정보 사용여부
     */
    public boolean getAccidentInfoUse() {
        return accidentInfoUse;
    }
    
    /**
     * 부분 재탐색 여부를 반환한다.
     * @return 부분 재탐색 여부
     */
    public boolean getPartialReSearch() {
        return partialReSearch;
    }

    /**
     * Passed_tollgate_bin 여부를 반환한다.
     * @return Passed_tollgate_bin 사용여부
     */
    public boolean getPassedTollgateBin() {
        return passedTollgateBin;
    }

    /**
     * 재탐색 사용 여부를 반환한다.
     * @return 재탐색 사용 여부
     */
    public boolean getReSearch() {
        return reSearch;
    }

    /**
     * 통계교통정보 사용여부 반환
     * @return 통계교통정보 사용여부
     */
    public boolean getStatTrafficInfoUse() {
        return statTrafficInfoUse;
    }

    /**
     * 목적지 통제여부 반환
     * @return 목적지 통제여부
     */
    public boolean getDestControl() {
        return destControl;
    }

    /**
     * 목적지 방향성 탐색 여부 반환
     * @return 목적지 방향성 탐색 여부
     */
    public boolean getDestDirectionSearch() {
        return destDirectionSearch;
    }

    /**
     * 교통정보 사용여부 반환
     * @return 교통정보 사용여부
     */
    public boolean getTrafficInfoUse() {
        return trafficInfoUse;
    }
    
    /**
     * 회피탐색 사용 여부를 설정한다.
     * @param avoidSearch 회피탐색 사용 여부
     */
    public void setAvoidSearch(boolean avoidSearch) {
        this.avoidSearch = avoidSearch;
    }

    /**
     * 회피탐색 1KM 사용 여부를 설정한다.
     * @param avoid1km 회피탐색 1KM 사용 여부
     */
    public void setAvoid1km(boolean avoid1km) {
        this.avoid1km = avoid1km;
    }

    /**
     * 회피탐색 2KM 사용 여부를 설정한다.
     * @param avoid2km 회피탐색 2KM 사용 여부
     */
    public void setAvoid2km(boolean avoid2km) {
        this.avoid2km = avoid2km;
    }

    /**
     * 회피탐색 4KM 사용 여부를 설정한다.
     * @param avoid4km 회피탐색 4KM 사용 여부
     */
    public void setAvoid4km(boolean avoid4km) {
        this.avoid4km = avoid4km;
    }

    /**
     * 회피탐색 500m 사용 여부를 설정한다.
     * @param avoid500 회피탐색 500m 사용 여부
     */
    public void setAvoid500(boolean avoid500) {
        this.avoid500 = avoid500;
    }

    /**
     * 유고정보 사용 여부를 설정한다.
     * @param accidentInfoUse 유고정보 사용 여부
     */
    public void setAccidentInfoUse(boolean accidentInfoUse) {
        this.accidentInfoUse = accidentInfoUse;
    }

    /**
     * 재탐색 여부를 설정한다.
     * @param reSearch 재탐색 여부
     */
    public void setReSearch(boolean reSearch) {
        this.reSearch = reSearch;
    }

    /**
     * Decodes a packed option word into the thirteen flags. Only bits 16 to 25 and 29 to 31 are
     * read; bits 0 to 15 and 26 to 28 are ignored, so a zero word turns every option off. Example:
     * 0x00110000 has bits 16 and 20 set, so destControl and avoidSearch become true and all others
     * false. Every field is overwritten, so no earlier setting survives a call.
     */
    public void unpackFlags(int flags) {
        boolean destControl = ((flags >> 16) & 1) == 1;          // 목적지통제옵션
        boolean accidentInfoUse = ((flags >> 17) & 1) == 1;      // 유고정보사용옵션
        boolean destDirectionSearch = ((flags >> 18) & 1) == 1;  // 목적지 방향성 탐색
        boolean passedTollgateBin = ((flags >> 19) & 1) == 1;    // Passed_tollgate_bin 사용
        boolean avoidSearch = ((flags >> 20) & 1) == 1;          // 회피탐색 사용 여부
        boolean avoid4km = ((flags >> 21) & 1) == 1;             // 회피탐색 4KM
        boolean avoid2km = ((flags >> 22) & 1) == 1;             // 회피탐색 2KM
        boolean avoid1km = ((flags >> 23) & 1) == 1;             // 회피탐색 1KM
        boolean avoid500 = ((flags >> 24) & 1) == 1;             // 회피탐색 500m
        boolean statTrafficInfoUse = ((flags >> 25) & 1) == 1;   // 통계교통정보사용옵션
        // Bits 26 to 28 are skipped; the two traffic flags sit at bits 25 and 29.
        boolean trafficInfoUse = ((flags >> 29) & 1) == 1;       // 교통정보 사용옵션
        boolean partialReSearch = ((flags >> 30) & 1) == 1;      // 부분 재탐색
        // The shift on bit 31 is arithmetic, so a negative word yields -1 here. Masking with 1
        // still leaves 0 or 1, so reSearch is true exactly when the word is negative.
        boolean reSearch = ((flags >> 31) & 1) == 1;             // 재탐색
        // The setters only assign independent fields, so their order does not matter. Nothing here
        // ties the 500m to 4km avoid flags to avoidSearch; each bit is kept as sent.
        setReSearch(reSearch);                             // 재탐색 여부
        setPartialReSearch(partialReSearch);               // 부분 재탐색 여부
        setTrafficInfoUse(trafficInfoUse);                 // 교통정보 사용옵션
        setStatTrafficInfoUse(statTrafficInfoUse);         // 통계교통정보사용옵션
        setAvoid500(avoid500);                             // 회피탐색 500m
        setAvoid1km(avoid1km);                             // 회피탐색 1KM
        setAvoid2km(avoid2km);                             // 회피탐색 2KM
        setAvoid4km(avoid4km);                             // 회피탐색 4KM
        setAvoidSearch(avoidSearch);                       // 회피탐색 사용 여부
        setPassedTollgateBin(passedTollgateBin);           // Passed_tollgate_bin 사용 여부
        setDestDirectionSearch(destDirectionSearch);       // 목적지 방향성 탐색 사용 여부
        setAccidentInfoUse(accidentInfoUse);               // 유고정보 사용여부
        setDestControl(destControl);                       // 목적지 통제 옵션
    }

    @Override
    public String toString() {
        // Fields are listed in bit order from bit 31 down to bit 16. The raw word is not kept.
        String str = "";
        str += "재탐색 여부: " + reSearch;
        str += ", 부분재탐색 여부: " + partialReSearch;
        str += ", 교통정보 사용여부: " + trafficInfoUse;
        str += ", 통계교통정보 사용여부: " + statTrafficInfoUse;
        str += ", 회피탐색 500: " + avoid500;
        str += ", 회피탐색 1km: " + avoid1km;
        str += ", 회피탐색 2km: " + avoid2km;
        str += ", 회피탐색 4km: " + avoid4km;
        str += ", 회피탐색 여부: " + avoidSearch;
        str += ", Passed_tollgate_bin 사용: " + passedTollgateBin;
        str += ", 목적지 방향성 탐색: " + destDirectionSearch;
        str += ", 유고정보 사용: " + accidentInfoUse;
        str += ", 목적지 통제 여부: " + destControl;
        return str;
    }

    /**
     * 부분재탐색 여부를 설정한다.
     * @param partialReSearch 부분재탐색 여부
     */
    public void setPartialReSearch(boolean partialReSearch) {
        this.partialReSearch = partialReSearch;
    }
    /**
     * Passed_tollgate_bin 사용 여부를 설정한다.
     * @param passedTollgateBin Passed_tollgate_bin 사용 여부
     */
    public void setPassedTollgateBin(boolean passedTollgateBin) {
        this.passedTollgateBin = passedTollgateBin;
    }
    /**
     * 통계교통정보 사용여부를 설정한다.
     * @param statTrafficInfoUse 통계교통정보 사용여부
     */
    public void setStatTrafficInfoUse(boolean statTrafficInfoUse) {
        this.statTrafficInfoUse = statTrafficInfoUse;
    }
    /**
     * 목적지 통제정보 사용여부 설정
     * @param destControl 목적지 통제 여부
     */
    public void setDestControl(boolean destControl) {
        this.destControl = destControl;
    }
    /**
     * 목적지 방향성 탐색 사용 여부 설정
     * @param destDirectionSearch 목적지 방향성 탐색 여부
     */
    public void setDestDirectionSearch(boolean destDirectionSearch) {
        this.destDirectionSearch = destDirectionSearch;
    }
}
