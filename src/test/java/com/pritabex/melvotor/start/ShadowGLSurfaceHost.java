package com.pritabex.melvotor.start;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.opengl.GLSurfaceView;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's part of a GLSurfaceView's surface, which Robolectric never makes (no EGL, no window
 * surface): as Android does when the surface comes up with the view laid out, the renderer is told
 * the surface was created and its size (onSurfaceCreated, then onSurfaceChanged with the view's
 * laid-out width and height), again when the laid-out size changes, and anew after the view was
 * detached (the surface destroyed) and attached again. Nothing is drawn (onDrawFrame is never
 * called; the GL arguments are null). Otherwise as Robolectric's own GLSurfaceView shadow.
 * Registered for every test and the start in robolectric.properties.
 */
@Implements(GLSurfaceView.class)
public class ShadowGLSurfaceHost extends org.robolectric.shadows.ShadowGLSurfaceView {

    @RealObject
    private GLSurfaceView view;

    /** The surface's size given to the renderer; 0 while there is no surface. */
    private int width, height;

    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer) {
        reflector(GLSurfaceViewReflector.class, view).setRenderer(renderer);
        view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                surfaceSized(renderer, right - left, bottom - top));
        if (view.isAttachedToWindow()) {
            surfaceSized(renderer, view.getWidth(), view.getHeight());
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                width = height = 0;
            }
        });
    }

    /** The surface at the view's laid-out size: created if there was none, then its size if new. */
    private void surfaceSized(GLSurfaceView.Renderer renderer, int w, int h) {
        if (w <= 0 || h <= 0 || (w == width && h == height)) {
            return;
        }
        if (width == 0) {
            renderer.onSurfaceCreated(null, null);
        }
        width = w;
        height = h;
        renderer.onSurfaceChanged(null, w, h);
    }

    @ForType(GLSurfaceView.class)
    interface GLSurfaceViewReflector {
        @Direct
        void setRenderer(GLSurfaceView.Renderer renderer);
    }
}
