package com.melvotor.activities.mymenu.data;

import com.melvotor.adapter.search.rsearch.SearchResponse;

/**
 * Answer to DriveHistoryDeleteRequest: only the result code is read (0 means the days were deleted).
 */
public class DriveHistoryDeleteResponse extends SearchResponse {
}
