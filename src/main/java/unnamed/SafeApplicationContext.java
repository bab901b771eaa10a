package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.melvotor.common.component.toast.BadTokenListener;
import com.melvotor.common.component.toast.SafeToastContext;

/**
 * Application context handed to a toast: its window manager catches the BadTokenException a
 * toast window can raise (when the window token is already gone) and reports it to the toast's
 * BadTokenListener instead of crashing.
 */
public class SafeApplicationContext extends ContextWrapper {

    private final SafeToastContext toastContext;

    public SafeApplicationContext(SafeToastContext toastContext, Context base) {
        super(base);
        this.toastContext = toastContext;
    }

    @Override
    public Object getSystemService(String name) {
        if (Context.WINDOW_SERVICE.equals(name)) {
            return new SafeWindowManager((WindowManager) getBaseContext().getSystemService(name));
        }
        return super.getSystemService(name);
    }

    private final class SafeWindowManager implements WindowManager {

        private final WindowManager base;

        SafeWindowManager(WindowManager base) {
            this.base = base;
        }

        @Override
        public Display getDefaultDisplay() {
            return base.getDefaultDisplay();
        }

        @Override
        public void removeViewImmediate(View view) {
            base.removeViewImmediate(view);
        }

        @Override
        public void addView(View view, ViewGroup.LayoutParams params) {
            try {
                base.addView(view, params);
            } catch (WindowManager.BadTokenException e) {
                Log.i("SafeToast", e.getMessage() == null ? "bad token" : e.getMessage());
                BadTokenListener listener = SafeToastContext.getBadTokenListener(toastContext);
                if (listener != null)
                    listener.onBadTokenCaught(SafeToastContext.getToast(toastContext));
            }
        }

        @Override
        public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
            base.updateViewLayout(view, params);
        }

        @Override
        public void removeView(View view) {
            base.removeView(view);
        }
    }
}
