// Stand-in for Coil's result base class: the request a result belongs to.
package coil.request

abstract class ImageResult {
    abstract fun request(): ImageRequest
}
