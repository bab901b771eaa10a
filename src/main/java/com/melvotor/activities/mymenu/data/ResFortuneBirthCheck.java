/*
 * Carries two flags from the birth check and turns them into the list of birthday types that the
 * input may use.
 */
package com.melvotor.activities.mymenu.data;

import com.melvotor.adapter.search.rsearch.ResBase;

import java.util.ArrayList;
import java.util.List;

public class ResFortuneBirthCheck extends ResBase {

    private boolean sLunar;
    private boolean lunar;

    public boolean isLunar() {
        return lunar;
    }

    public boolean issLunar() {
        return sLunar;
    }

    /**
     * <pre>생일입력 사용가능 타입 받는 메소드</pre>
     *
     * @return 생일 타입의 ArrayList
     */
    public List<String> getValidBirthType() {
        // "S" is always added first, then "L" when lunar is true and "LI" when sLunar is true, in
        // that order. For example, lunar true and sLunar false gives [S, L], and both false gives
        // just [S].
        List<String> list = new ArrayList<>();
        list.add("S");
        if (isLunar()) {
            list.add("L");
        }
        if (issLunar()) {
            list.add("LI");
        }
        return list;
    }

}
