/*
 * Marker annotation with no members for classes and type uses, kept at run time for reflection.
 */
package app.bridge

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
annotation class TypeAnnotation
