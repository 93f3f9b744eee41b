/*
 * Allocates instances through a static reflective method that takes two Class arguments, after
 * TypeChecks has cleared the type.
 */
package app.bridge2;

import java.lang.reflect.Method;

public final class ObjectInputStreamAllocator extends UnsafeAllocator {
   public final Method method;

   public ObjectInputStreamAllocator(Method method) {
      this.method = method;
   }

   @Override
   public final <T> T allocate(Class<T> type) throws Exception {
      String reason = TypeChecks.nonInstantiableReason(type);
      if (reason != null) {
         throw new AssertionError("UnsafeAllocator is used for non-instantiable type: " + reason);
      } else {
         Method newInstance = this.method;
         // Object.class goes second, matching the (Class, Class) newInstance lookup in
         // UnsafeAllocator.
         Object[] arguments = new Object[]{type, Object.class};
         return (T)newInstance.invoke((Object)null, arguments);
      }
   }
}
