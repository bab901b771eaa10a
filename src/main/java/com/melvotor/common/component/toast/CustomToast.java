/*
 * Wraps an inner Toast and forwards the getters, most setters, show and cancel to it, so the inner
 * toast is the one that holds the state and is displayed. Each factory builds the inner toast,
 * then uses reflection to swap its view's context for a SafeToastContext. setListener later reads
 * that context back from the view to register a listener. setDuration also uses reflection,
 * writing the inner toast's private field. show drops any exception the inner toast throws.
 */
package com.melvotor.common.component.toast;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import java.lang.reflect.Field;

public class CustomToast extends Toast {

    /**
     * Target of every forwarded call and the toast that show actually displays.
     */
    @NonNull
    public final Toast wrapped;

    public CustomToast(Context context, @NonNull Toast toast) {
        super(context);
        this.wrapped = toast;
    }

    /**
     * The view's context becomes a SafeToastContext around the inner toast, which setListener later
     * reads back. A toast without a view skips the injection.
     */
    public static CustomToast createEmpty(Context context) {
        Toast wrapped = new Toast(context);
        injectContext(wrapped.getView(), new SafeToastContext(context, wrapped));
        return new CustomToast(context, wrapped);
    }

    public static CustomToast createWithText(Context context, CharSequence text, int duration) {
        Toast wrapped = Toast.makeText(context, text, duration);
        injectContext(wrapped.getView(), new SafeToastContext(context, wrapped));
        return new CustomToast(context, wrapped);
    }

    // Replaces the view's private context field via reflection
    public static void injectContext(@NonNull View view, @NonNull Context context) {
        if (view == null) return;
        // The field is looked up on View.class, so any View subclass works. If lookup or write
        // fails, the error is printed and the view keeps its original context.
        try {
            Field contextField = View.class.getDeclaredField("mContext");
            contextField.setAccessible(true);
            contextField.set(view, context);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Being static with the same parameters as Toast.makeText(Context, int, int), this hides it,
     * so CustomToast.makeText returns a CustomToast. The text is resolved first, so an unknown
     * resId throws before any toast is built.
     */
    public static Toast makeText(Context context, @StringRes int resId, int duration) throws Resources.NotFoundException {
        return createWithText(context, context.getResources().getText(resId), duration);
    }

    @NonNull
    public Toast getWrapped() {
        return wrapped;
    }

    @NonNull
    public CustomToast setListener(@NonNull BadTokenListener handler) {
        // A toast without a view (createEmpty on newer systems) has no SafeToastContext to tell.
        View view = getView();
        // The cast needs the view's context to have been replaced by a SafeToastContext; if
        // injection failed, it throws ClassCastException.
        if (view != null) ((SafeToastContext) view.getContext()).setBadTokenListener(handler);
        return this;
    }

    @Override
    public int getDuration() {
        return wrapped.getDuration();
    }

    @Override
    public int getGravity() {
        return wrapped.getGravity();
    }

    @Override
    public float getHorizontalMargin() {
        return wrapped.getHorizontalMargin();
    }

    @Override
    public float getVerticalMargin() {
        return wrapped.getVerticalMargin();
    }

    @Override
    public View getView() {
        return wrapped.getView();
    }

    @Override
    public int getXOffset() {
        return wrapped.getXOffset();
    }

    @Override
    public int getYOffset() {
        return wrapped.getYOffset();
    }

    // Writes the wrapped toast's duration field directly via reflection
    @Override
    public void setDuration(int duration) {
        // The field is written on the wrapped toast, not on this object, and getDuration reads it
        // back from there. If reflection fails, the error is printed and the duration stays as it
        // was.
        try {
            Field mDurationField = Toast.class.getDeclaredField("mDuration");
            mDurationField.setAccessible(true);
            mDurationField.set(wrapped, duration);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void setGravity(int gravity, int xOffset, int yOffset) {
        wrapped.setGravity(gravity, xOffset, yOffset);
    }

    @Override
    public void setMargin(float horizontalMargin, float verticalMargin) {
        wrapped.setMargin(horizontalMargin, verticalMargin);
    }

    @Override
    public void setText(int resId) {
        wrapped.setText(resId);
    }

    @Override
    public void setView(View view) {
        // The view must be non-null, since its context is read here. This SafeToastContext wraps this
        // CustomToast, unlike the factories, which wrap the inner toast.
        wrapped.setView(view);
        injectContext(view, new SafeToastContext(view.getContext(), this));
    }

    @Override
    public void show() {
        try {
            // Only Exceptions are dropped, so a failed show returns normally with nothing
            // displayed; Errors still propagate.
            wrapped.show();
        } catch (Exception ignore) {
        }
    }

    @Override
    public void setText(CharSequence s) {
        wrapped.setText(s);
    }

    @Override
    public void cancel() {
        wrapped.cancel();
    }

}
