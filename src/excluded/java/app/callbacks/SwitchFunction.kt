/*
 * Holds twelve one-argument actions chosen by id, and each casts the stored target and p1 to the
 * types its branch needs. Most forward to a static helper. The others tile a bitmap over a draw
 * area, react to a nullable Throwable, or log a DataStore corruption and return a new value.
 */
package app.callbacks

import android.util.Log

import app.ads.helpers.h_2

import bm.l_2

import com.velvovik.adapters.exchange.rendering.networking.tracking.a_2

import com.google.android.gms.appset.AppSetIdInfo
import com.inmobi.ads.InMobiNative
import com.inmobi.media.c1_2
import com.inmobi.media.p3_2
import com.inmobi.media.r3_2
import com.inmobi.media.vt
import com.ogury.ad.OguryBidTokenListener
import com.ogury.ad.OguryBidTokenProvider
import com.unity3d.ads.core.data.datasource.AndroidAppSetIdDataSource

import app.dispatch3.n3_2

import mm.j0_2

import vg.f0_2
import vg.g0_2

import y0.i_2

import yads.ah1
import yads.au3
import yads.bl1
import yads.bq0
import yads.d02
import yads.eh1
import yads.hl1
import yads.lr0
import yads.tg1
import yads.vl3

import z0.c0_2

class SwitchFunction(@JvmField val target: Any?, @JvmField val id: Int) : l_2<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (id) {
            0 -> {
                return OguryBidTokenProvider.b(target as OguryBidTokenListener, p1 as String)
            }
            1 -> {
                val drawScope = p1 as b1.e_2
                val canvas = target as c0_2
                val bitmapWidth = canvas.width.toFloat()
                val bitmapHeight = canvas.height.toFloat()

                val limitWidth = i_2.d(drawScope.l())
                val limitHeight = i_2.b(drawScope.l())

                // Tile the image over the whole drawing area
                var widthWalk = 0f
                // Columns step by the bitmap width and rows by its height, both starting at 0, so
                // the last column or row may extend past the limit. For example, a width of 100
                // and a limit of 250 give x positions 0, 100 and 200.
                while (widthWalk < limitWidth) {
                    var heightWalk = 0f
                    while (heightWalk < limitHeight) {
                        drawScope.v(canvas, a_2.b(widthWalk, heightWalk), h_2.h)

                        heightWalk += bitmapHeight
                    }
                    widthWalk += bitmapWidth
                }
                return Unit
            }
            2 -> {
                return AndroidAppSetIdDataSource.b(target as AndroidAppSetIdDataSource, p1 as AppSetIdInfo)
            }
            3 -> {
                return p3_2.a(target as r3_2, p1 as c1_2)
            }
            4 -> {
                return vt.h(target as vt, p1 as InMobiNative)
            }
            5 -> {
                // A null argument does nothing, and any Throwable makes j0_2.c run on the target's
                // c with null.
                if (p1 as Throwable? != null) {
                    j0_2.c((target as kk.a_2).c, null)
                }
                return Unit
            }
            6 -> {
                return ah1.a(target as eh1, p1 as Int)
            }
            7 -> {
                return au3.a(target as au3, p1 as vl3)
            }
            8 -> {
                // A null p1 fails this cast, because the branch needs a non-null Boolean.
                val booleanValue = p1 as Boolean
                return bl1.a(target as hl1, booleanValue)
            }
            9 -> {
                return lr0.d(target as n3_2, p1)
            }
            10 -> {
                return tg1.a(target as bq0, p1 as d02)
            }
            else -> {
                val javaClass = p1 as m3.d_2
                // Ids 11 and above log the exception as a warning. They return a new f0_2 built
                // from the target's a.a(null), with its other two arguments null.
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", javaClass)
                return f0_2((target as g0_2).a.a(null), null, null)
            }
        }
    }

}
