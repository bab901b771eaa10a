package com.melvotor.common.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

public class SafeDialog extends Dialog
{
    public WeakReference       contextRef = null;

    public SafeDialog(Context context) {
        super(context);
        contextRef = new WeakReference<Context>(context);
    }

    public SafeDialog(Context context, int theme)
    {
        super(context,theme);
        contextRef = new WeakReference<Context>(context);
    }

    public SafeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener)
    {
        super(context, cancelable, cancelListener);
        contextRef = new WeakReference(context);
    }

    /**
     * Check if activity has been closed or already released
     * @return true if the context exists but it is closed or already released
     */
    public boolean isContextAlive()
    {
        final Context ctx = (Context) contextRef.get();

        if (ctx instanceof Activity )
        {
            if (((Activity)ctx).isFinishing() )
                return true;
        }

        return false;
    }

    /**
     * Overriding dismiss() to stop it gracefully
     */
    @Override
    public void dismiss()
    {
        // Only dismisses when showing, so calling it twice does no harm.
        if (isShowing()) super.dismiss();
    }

    /**
     * Overriding show() to stop it gracefully
     */
    @Override
    public void show()
    {
        // Skipped while the owning Activity is finishing. BadTokenException from the window
        // manager is caught and logged.
        if (!isContextAlive()) {
            try {
                super.show();
            } catch (WindowManager.BadTokenException bte) {
                // The window is no longer valid, so nothing to do here
                bte.printStackTrace();
            }
        }
    }
}
