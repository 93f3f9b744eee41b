// Stand-in for a Yandex Mobile Ads SDK internal (yads.sz0) that a merged-lambda case calls: hands its input back.
package yads

object sz0 {
    @JvmStatic
    fun b(value: Any?): Any? = value
}
