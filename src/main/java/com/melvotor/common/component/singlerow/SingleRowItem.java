/*
 * Values a single-line row shows; the adapters hide any image whose resource id is 0.
 */
package com.melvotor.common.component.singlerow;

public interface SingleRowItem {

  /**
   * use 0 for null value
   */
  int getLeftImageRes();

  int getRightImage2Res();

  int getRightImageRes();
  boolean isRightImageSelected();

  String getRightText();

  String getTitle();
}
