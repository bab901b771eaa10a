/*
 * Row item base that defaults the second right image to 0 and the right image to unselected.
 */
package com.melvotor.common.component.singlerow;

abstract public class AbstractSingleRowItem implements SingleRowItem {
  @Override
  public int getRightImage2Res() {
    return 0;
  }

  @Override
  public boolean isRightImageSelected() {
    return false;
  }
}
