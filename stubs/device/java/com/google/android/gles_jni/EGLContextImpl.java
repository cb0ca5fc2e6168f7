// Device stand-in (test scope): EGL10's constants build this; Android's own builds a native GL.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    long mEGLContext;

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    /**
     * Gives null here; Android's gives a GL.
     */
    public GL getGL() {
        return null;
    }
}
