/*
 * Read-only notice entry with an index, a subject and a board type, all kept as Strings.
 */
package com.melvotor.adapter.servicegate.data;

import com.pritabex.melvotor.NaviObj;

public class ResNoticeInfo implements NaviObj {
    String idx; //번호
    String subject; //제목
    String board_type;   //notice, html                    //  html일때는 필요 없음

    public String getIdx() {
        return idx;
    }

    public String getSubject() {
        return subject;
    }

    public String getBoard_type() {
        return board_type;
    }
}
