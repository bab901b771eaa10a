/*
 * Read-only holder for a board entry's type, index and subject, all kept as strings.
 */
package com.melvotor.adapter.servicegate.data;

import com.pritabex.melvotor.Marker;

public class BoardSummary implements Marker {
    String board_type;
    String idx;
    String subject;

    public String getBoard_type() {return board_type;}
    public String getIdx() {return idx;}
    public String getSubject() {return subject;}
}
