// Device stand-in (test scope): the phone's EGL, which Robolectric can't give. It reports one
// config, so libGDX's AndroidApplication.initialize can finish; Phone draws the frames.
package javax.microedition.khronos.egl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
            new Class<?>[]{EGL10.class}, new InvocationHandler() {
                // Unlike Android's EGL, this proxy draws nothing: eglChooseConfig reports one
                // empty config, eglGetDisplay gives EGL_NO_DISPLAY, and other boolean calls return
                // true.
                public Object invoke(Object proxy, Method method, Object[] args) {
                    String name = method.getName();
                    if (name.equals("eglChooseConfig")) {
                        EGLConfig[] configs = (EGLConfig[]) args[2];
                        if (configs != null) {
                            configs[0] = new EGLConfig() {
                            };
                        }
                        ((int[]) args[4])[0] = 1;
                    } else if (name.equals("eglGetCurrentContext")) {
                        return EGL10.EGL_NO_CONTEXT;
                    } else if (name.equals("eglGetDisplay")) {
                        return EGL10.EGL_NO_DISPLAY;
                    }
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                }
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
