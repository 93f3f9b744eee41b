// Stand-in for a Yandex Mobile Ads SDK internal (yads.uy2) that a merged-lambda case calls: hands its input back.
package yads

object uy2 {
    @JvmStatic
    fun a(builder: kotlinx.serialization.json.JsonBuilder): Any? = builder
}
