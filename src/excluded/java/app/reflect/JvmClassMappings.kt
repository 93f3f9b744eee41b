package app.reflect

import kotlin.jvm.internal.e_2
import kotlin.jvm.java as jvmClass
import kotlin.reflect.KClass

/** Returns a [Class] instance corresponding to the given [KClass] instance. */
@Suppress("UNCHECKED_CAST")
public val <T : Any> KClass<T>.java: Class<T> get() = (this as e_2).a() as Class<T>

/**
 * Returns the object class for this class. If this class represents a primitive type
 * (`Int::class` for example), its corresponding wrapper class is returned
 * (`java.lang.Integer` for `Int::class`).
 */
@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
public val <T : Any> KClass<T>.javaObjectType: Class<T>
    get() {
        // Any KClass that is not an e_2 fails this cast.
        val jClass = (this as e_2).a()
        // Only primitive classes are remapped. Wrapper and other classes are returned unchanged,
        // so Integer stays Integer.
        if (jClass.isPrimitive) {
            // A primitive name not listed here falls through to the unchanged return.
            when (jClass.name) {
                "boolean" -> return java.lang.Boolean::class.jvmClass as Class<T>
                "char" -> return java.lang.Character::class.jvmClass as Class<T>
                "byte" -> return java.lang.Byte::class.jvmClass as Class<T>
                "short" -> return java.lang.Short::class.jvmClass as Class<T>
                "int" -> return java.lang.Integer::class.jvmClass as Class<T>
                "float" -> return java.lang.Float::class.jvmClass as Class<T>
                "long" -> return java.lang.Long::class.jvmClass as Class<T>
                "double" -> return java.lang.Double::class.jvmClass as Class<T>
                "void" -> return java.lang.Void::class.jvmClass as Class<T>
            }
        }
        return jClass as Class<T>
    }
