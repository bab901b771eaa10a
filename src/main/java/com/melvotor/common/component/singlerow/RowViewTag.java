/*
 * Holder stored as each list row's tag, so the list adapter reuses the looked-up child views
 * instead of finding them again.
 */
package com.melvotor.common.component.singlerow;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class RowViewTag {
  public RelativeLayout contents;
  public ImageView leftImage;
  public TextView title;
  public TextView rightText;
  public ImageView rightImage2;
  public ImageView rightImage;
}
