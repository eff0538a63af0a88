// Stand-in: the OpenGL ES 1.0 renderer (javax.microedition.khronos.opengles.GL10). A java.lang.reflect.Proxy
// that hands out increasing texture ids from glGenTextures and ignores every drawing call (no picture).
package stubs.device;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public final class GL10StandIn {

	private GL10StandIn() {
	}

	public static GL10 create() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				new Handler());
	}

	private static final class Handler implements InvocationHandler {

		private int nextTextureId = 1;

		@Override
		public Object invoke(Object proxy, Method method, Object[] args) {
			String name = method.getName();
			if (name.equals("glGenTextures")) {
				int n = (Integer) args[0];
				int[] ids = (int[]) args[1];
				int offset = (Integer) args[2];
				for (int i = 0; i < n; i++) {
					ids[offset + i] = nextTextureId++;
				}
				return null;
			}
			if (method.getDeclaringClass() == Object.class) {
				if (name.equals("equals")) {
					return proxy == args[0];
				}
				if (name.equals("hashCode")) {
					return System.identityHashCode(proxy);
				}
				return "GL10StandIn";
			}
			// Other GL calls draw nothing and give false, 0, 0f or null; glGetString thus returns
			// null, unlike a real GL10, which returns a string.
			return defaultValue(method.getReturnType());
		}

		private static Object defaultValue(Class<?> type) {
			if (type == boolean.class) {
				return false;
			}
			if (type == int.class) {
				return 0;
			}
			if (type == float.class) {
				return 0f;
			}
			return null;
		}
	}
}
