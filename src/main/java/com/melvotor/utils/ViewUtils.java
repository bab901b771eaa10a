/*
 * Helpers that change text, visibility, enabled state and the soft keyboard, and accept null
 * views. The text setters clear and hide a view when the text is empty; otherwise they set it only
 * if it differs and then show the view through the matching visibility setter. Visibility setters
 * return true only when they actually changed the view. The remaining short methods forward to
 * these.
 */
package com.melvotor.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public class ViewUtils {


    /**
     * The comparison ignores case, so changing "abc" to "ABC" is skipped. A null value never
     * matches, so setText(null) is called.
     */
    public static void setTextIfChanged(TextView v, String value) {
        if (v == null)
            return;
        String curr = v.getText() == null ? "" : v.getText().toString();
        if (!curr.equalsIgnoreCase(value)) {
            v.setText(value);
        }
    }

    /**
     * xml에 android:visibility="gone" 일때 문자가 지정되었는지 여부로 view visibility를 변경하려고 할때 사용
     */
    public static void setTextOrGone(TextView tx, CharSequence text) {
        if (tx == null)
            return;
        // Null or empty text clears the view and makes it GONE.
        if (TextUtils.isEmpty(text)) {
            tx.setText("");
            ViewUtils.setVisibleOrGone(tx, false);
            return;
        }

        String currentText = tx.getText() != null ? tx.getText().toString() : "";

        // Text that differs only in case is left as it is.
        if (!currentText.equalsIgnoreCase(text.toString())) {
            tx.setText(text);
        }

        ViewUtils.setVisibleOrGone(tx, true);
    }

    /**
     * 문자가 비어 있으면 INVISIBLE, 아니면 VISIBLE 처리
     */
    public static void setTextOrInvisible(TextView tx, CharSequence text) {
        if (tx == null)
            return;
        if (TextUtils.isEmpty(text)) {
            tx.setText("");
            setVisibleOrInvisible(tx, false);
            return;
        }

        String currentText = tx.getText() != null ? tx.getText().toString() : "";
        if (!currentText.equalsIgnoreCase(text.toString())) {
            tx.setText(text);
        }
        ViewUtils.setVisibleOrInvisible(tx, true);
    }

    public static boolean setVisibleOrGone(final View v, boolean visible) {
        if (v == null)
            return false;

        // Returns false when the view already has the target visibility, so callers can tell
        // whether anything changed.
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (v.getVisibility() != visibility) {
            v.setVisibility(visibility);
            return true;
        }
        return false;
    }

    /**
     * Returns false without animating when the view already has the target state.
     */
    public static boolean fadeVisibility(final View v, final boolean visible, int duration_ms) {
        if (v == null)
            return false;

        final int visibility = visible ? View.VISIBLE : View.GONE;

        if (v.getVisibility() == visibility) {
            return false;
        }

        // Alpha runs from 0 to 1 when showing and from 1 to 0 when hiding. With
        // setFillAfter(false), the alpha resets once the animation ends.
        AlphaAnimation alpha = new AlphaAnimation(visible ? 0 : 1, !visible ? 0 : 1);
        alpha.setDuration(duration_ms);
        alpha.setFillAfter(false);
        alpha.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // Showing sets VISIBLE at the start so the fade-in can be seen.
                if(visibility == View.VISIBLE) {
                    v.setVisibility(visibility);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding waits until the end to set GONE, so the view stays visible during the
                // fade-out.
                if(visibility == View.GONE) {
                    v.setVisibility(visibility);
                }
            }
        });

        v.startAnimation(alpha);
        return true;
    }



    /**
     * visibile, invisible 형태로  View Visibility  관리할때 사용
     *
     * @param v
     * @param visible
     * @return visibility가 변경되면 true, 아니면 false 반환.
     */
    public static boolean setVisibleOrInvisible(View v, boolean visible) {
        if (v == null)
            return false;

        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        if (v.getVisibility() != visibility) {
            v.setVisibility(visibility);
            return true;
        }
        return false;
    }

    /**
     * Only context is checked for null; view is used directly.
     */
    public static void toggleSoftKeyboard(final Context context, final View view, boolean state){
        if(context == null)
            return;


        if(state){
            // Focus is requested first, and showSoftInput runs 200 ms later through the view's
            // message queue.
            view.requestFocus();
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(view, 0);
                }
            }, 200);
        } else{
            // Hiding happens at once, using the view's window token.
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
           imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Same result as setVisibleOrGone.
     */
    public static boolean visibleGoneView(View v, boolean visible) {
        return setVisibleOrGone(v, visible);
    }

    public static boolean setVisible(View v, boolean visible) {
        return setVisibleOrGone(v, visible);
    }

    /**
     * Same as setTextOrGone.
     */
    public static void setTextVisibleGone(TextView tx, CharSequence text) {
        setTextOrGone(tx, text);
    }

    public static void setTextVisibleInvisible(TextView tx, CharSequence text) {
        setTextOrInvisible(tx, text);
    }

    /**
     * Does nothing for a null view.
     */
    public static void setViewEnabled(View v, boolean enabled) {
        if (v != null)
            v.setEnabled(enabled);
    }

    /**
     * Both keyboard methods forward to toggleSoftKeyboard.
     */
    public static void visibleKeyboard(Context context, View view, boolean state) {
        toggleSoftKeyboard(context, view, state);
    }

    public static void showKeyboard(Context context, View view, boolean state) {
        toggleSoftKeyboard(context, view, state);
    }
}
