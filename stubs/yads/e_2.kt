// Stand-in for a Yandex Mobile Ads SDK internal (yads.e_2) that a merged-lambda case calls: hands its input back.
package yads

object e_2 {
    @JvmStatic
    fun a(value: Any?): Any? = value
}
