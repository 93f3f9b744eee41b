/*
 * Chooses, once at class initialisation, how objects will be allocated through low-level runtime
 * hooks, and publishes that choice as the shared instance. The static block keeps the first hook
 * it can resolve. Each concrete subclass implements allocate with the reflective handle it was
 * given.
 */
package app.bridge2;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class UnsafeAllocator {
   public static final UnsafeAllocator instance;

   // Tries sun.misc.Unsafe, then the ObjectStreamClass and ObjectInputStream hooks, then a fallback.
   static {
      UnsafeAllocator allocator;
      try {
         // theUnsafe is a private static field, so setAccessible is needed; any exception,
         // including a missing class, moves on to the next strategy.
         Class unsafeClass = Class.forName("sun.misc.Unsafe");
         Field unsafeField = unsafeClass.getDeclaredField("theUnsafe");
         unsafeField.setAccessible(true);
         Object unsafe = unsafeField.get((Object)null);
         Method allocateInstance = unsafeClass.getMethod("allocateInstance", Class.class);
         allocator = new SunUnsafeAllocator(unsafe, allocateInstance);
      } catch (Exception unsafeError) {
         Method getConstructorId;
         Class[] parameterTypes;
         Method newInstance;
         try {
            parameterTypes = new Class[]{Class.class};
            getConstructorId = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", parameterTypes);
            getConstructorId.setAccessible(true);
            // Takes the constructor id for Object.class once, and that id is reused for every type
            // allocated later.
            int constructorId = (Integer)getConstructorId.invoke((Object)null, Object.class);
            parameterTypes = new Class[]{Class.class, Integer.TYPE};
            newInstance = ObjectStreamClass.class.getDeclaredMethod("newInstance", parameterTypes);
            newInstance.setAccessible(true);
            ConstructorIdAllocator constructorIdAllocator = new ConstructorIdAllocator(constructorId, newInstance);
            allocator = constructorIdAllocator;
         } catch (Exception streamClassError) {
            try {
               parameterTypes = new Class[]{Class.class, Class.class};
               newInstance = ObjectInputStream.class.getDeclaredMethod("newInstance", parameterTypes);
               newInstance.setAccessible(true);
               ObjectInputStreamAllocator inputStreamAllocator = new ObjectInputStreamAllocator(newInstance);
               allocator = inputStreamAllocator;
            } catch (Exception inputStreamError) {
               // Reached only when all three lookups fail, so instance is never left null.
               allocator = new FallbackAllocator();
            }
         }
      }

      // Assigned once, so every caller shares the strategy chosen here.
      instance = allocator;
   }

   public abstract <T> T allocate(Class<T> type) throws Exception;
}
