/*
 * Creates instances by reflectively calling a static method with the target class and a stored
 * constructor id, after TypeChecks has cleared the type.
 */
package app.bridge2;

import java.lang.reflect.Method;

public final class ConstructorIdAllocator extends UnsafeAllocator {
   public final int constructorId;
   public final Method method;

   public ConstructorIdAllocator(int constructorId, Method method) {
      this.method = method;
      this.constructorId = constructorId;
   }

   @Override
   public final <T> T allocate(Class<T> type) throws Exception {
      String reason = TypeChecks.nonInstantiableReason(type);
      // A non-null reason stops allocation before any reflective call is made.
      if (reason != null) {
         throw new AssertionError("UnsafeAllocator is used for non-instantiable type: " + reason);
      } else {
         Method newInstance = this.method;
         // The argument order matches the (Class, int) newInstance lookup made in UnsafeAllocator;
         // the null receiver marks a static call.
         Object[] arguments = new Object[]{type, this.constructorId};
         return (T)newInstance.invoke((Object)null, arguments);
      }
   }
}
