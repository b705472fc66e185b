/*
 * Dynamic-proxy handler that forwards each call to a target object. It looks up the same method by
 * name and parameter types on the declaring class, as loaded by the target's class loader.
 * Exceptions thrown by the target are rethrown unwrapped, and lookup failures become a
 * RuntimeException.
 */
package reflect;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveInvocationHandler implements InvocationHandler {

    public final Object target;



    public ReflectiveInvocationHandler(Object target) {

        this.target = target;

    }



    @Override

    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

        ClassLoader classLoader = target.getClass().getClassLoader();

        try {

            // Resolving through the target's loader lets calls work when the proxy interface and
            // the target come from different class loaders. getDeclaredMethod then matches only
            // methods declared directly on that class.
            Class<?> declaringClass = Class.forName(method.getDeclaringClass().getName(),

                    true, classLoader);

            Class[] parameterTypes = method.getParameterTypes();

            Method targetMethod = declaringClass.getDeclaredMethod(method.getName(),

                    parameterTypes);

            return targetMethod.invoke(target, args);

        } catch (InvocationTargetException targetException) {

            throw targetException.getTargetException();

        } catch (ReflectiveOperationException reflectiveOperationException) {

            throw new RuntimeException("Reflection failed for method " + method,

                    reflectiveOperationException);

        }

    }

}
