/*
 * Forwards proxied interface calls to a DelegateTarget by reflection. Each call resolves the
 * invoked method's declaring type by name through DelegateTarget's class loader, finds the method
 * with the same name and parameter types there, and invokes it on the target. The target must
 * therefore be an instance of that resolved type. Exceptions thrown by the target propagate as
 * themselves, while failed lookups are wrapped.
 */
package util.compat;

import delegates.DelegateTarget;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveInvocationHandler implements InvocationHandler {

    public final DelegateTarget target;

    public ReflectiveInvocationHandler(DelegateTarget target) {
        this.target = target;
    }

    // Forwards each call to the same-named method on the target, resolved through the target's class loader.
    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        DelegateTarget delegate = this.target;
        ClassLoader classLoader = DelegateTarget.class.getClassLoader();
        try {
            // The declaring type is resolved again by name, with initialization, in
            // DelegateTarget's loader instead of being used as the proxy supplied it.
            Class<?> invokeClass = Class.forName(method.getDeclaringClass().getName(), true, classLoader);
            Class[] paramTypes = method.getParameterTypes();
            // If the target is not an instance of the resolved type, invoke throws
            // IllegalArgumentException, which is not a ReflectiveOperationException and so passes
            // through unwrapped.
            return invokeClass.getDeclaredMethod(method.getName(), paramTypes).invoke(delegate, args);
        } catch (InvocationTargetException e) {
            // Unwraps the target's own exception so callers see it rather than the reflection
            // wrapper.
            throw e.getTargetException();
        } catch (ReflectiveOperationException e) {
            // A missing class or method, or an access failure, becomes a RuntimeException naming
            // the method.
            throw new RuntimeException("Reflection failed for method ".concat(String.valueOf(method)), e);
        }
    }
}
