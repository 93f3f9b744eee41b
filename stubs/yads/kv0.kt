// Stand-in for a Yandex Mobile Ads SDK internal (yads.kv0) that a merged-lambda case calls: hands its input back.
package yads

object kv0 {
    @JvmStatic
    fun a(value: String): Any? = value
}
