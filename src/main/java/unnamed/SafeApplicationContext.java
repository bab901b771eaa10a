/*
 * Wraps a context so that the WindowManager it returns is a dynamic proxy around the base one.
 * Every call is forwarded by reflection. When addView fails with a BadTokenException, the failure
 * is logged, passed with its toast to the SafeToastContext's BadTokenListener, and swallowed.
 * Every other service comes through ContextWrapper unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;
import android.view.WindowManager;

import com.melvotor.common.component.toast.BadTokenListener;
import com.melvotor.common.component.toast.SafeToastContext;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Application context handed to a toast: its window manager passes every call on, but catches the
 * BadTokenException a toast window can raise in addView (when the window token is already gone)
 * and reports it to the toast's BadTokenListener instead of crashing.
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
            // A new proxy is created on every request, and it forwards to the window manager of
            // the wrapped base context.
            final WindowManager base = (WindowManager) getBaseContext().getSystemService(name);
            return Proxy.newProxyInstance(WindowManager.class.getClassLoader(), new Class<?>[]{WindowManager.class},
                    new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            try {
                                return method.invoke(base, args);
                            } catch (InvocationTargetException e) {
                                Throwable cause = e.getCause();
                                if ("addView".equals(method.getName()) && cause instanceof WindowManager.BadTokenException) {
                                    Log.i("SafeToast", cause.getMessage() == null ? "bad token" : cause.getMessage());
                                    BadTokenListener listener = SafeToastContext.getBadTokenListener(toastContext);
                                    if (listener != null)
                                        listener.onBadTokenCaught(SafeToastContext.getToast(toastContext));
                                    // addView returns void, so null is a valid result to hand back
                                    // through the proxy.
                                    return null;
                                }
                                // Any other failure, including a BadTokenException from a method
                                // other than addView, is rethrown as the original exception rather
                                // than the reflection wrapper.
                                throw cause;
                            }
                        }
                    });
        }
        return super.getSystemService(name);
    }
}
