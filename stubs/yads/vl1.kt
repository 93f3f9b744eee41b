// Stand-in for a Yandex Mobile Ads SDK internal (yads.vl1) that a merged-lambda case calls: hands its input back.
package yads

object vl1 {
    @JvmStatic
    fun a(value: String): Any? = value
}
