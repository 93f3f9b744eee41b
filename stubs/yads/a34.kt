// Stand-in for a Yandex Mobile Ads SDK internal (yads.a34) that a merged-lambda case calls: hands its input back.
package yads

object a34 {
    @JvmStatic
    fun a(builder: kotlinx.serialization.json.JsonBuilder): Any? = builder
}
