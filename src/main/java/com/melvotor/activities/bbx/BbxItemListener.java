/*
 * Receives row taps and more-button taps for a recording item.
 */
package com.melvotor.activities.bbx;

import com.melvotor.activities.bbx.data.BBXDataSet;

public interface BbxItemListener {
  void onItemClick(BBXDataSet item);

  void onMoreClick(BBXDataSet item);
}
