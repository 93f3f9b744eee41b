/*
 * Renders the playback control button. It checks which arguments changed and skips when none did;
 * otherwise it hands the playing flag, a modifier carrying a remembered semantics lambda and
 * PlayPauseButton content to v.p_2.a.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import app.common.b0_2
import app.common.m_2
import com.unity3d.player.R
import j0.c0_2
import r1.a0_2

@Suppress("UNCHECKED_CAST")
internal object PlaybackControlButtonContent : Function5<m_2, Boolean, () -> Unit, j0.h_2, Int, Unit> {
    override fun invoke(
        alignmentModifier: m_2,
        isPlaying: Boolean,
        onClick: () -> Unit,
        composer: j0.h_2,
        changed: Int,
    ) {
        val localChanged = changed
        val kmlChangedArg0 = alignmentModifier
        val kmlChangedArg1 = isPlaying
        val kmlChangedArg2 = onClick
        // Each argument gets a two-bit slot in dirty: 2/4, 16/32 and 128/256. The upper bit marks
        // a change reported by the composer, and a slot is probed only when the caller left it
        // zero.
        var dirty = if ((localChanged and 6) == 0) {
            (if (composer.C(kmlChangedArg0)) 4 else 2) or localChanged
        } else {
            localChanged
        }
        if ((localChanged and 0x30) == 0) {
            dirty = dirty or (if (composer.a(kmlChangedArg1)) 32 else 16)
        }
        if ((localChanged and 0x180) == 0) {
            dirty = dirty or (if (composer.C(kmlChangedArg2)) 256 else 128)
        }
        // Skip when no argument changed and the composer allows skipping.
        if ((dirty and 0x493) == 1170 && composer.g()) {
            // For example, changed = 0x400 with nothing changed gives 0x400|2|16|128 = 1170, a
            // match. If isPlaying changed, 32 replaces 16 and the masked value is 1154, so the
            // button renders. The 0x400 bit can only come from changed.
            composer.x()
        } else {
            // Reads c0_2.a_5; the value is unused.
            c0_2.a_5
            val parentContentDescription = q1.c_2.a(R.string.moloco_playback_control_parent_content_description, composer)
            val iconContentDescription = q1.c_2.a(R.string.moloco_playback_control_icon_content_description, composer)
            val circleMargin = 4
            val alignedButtonModifier = kmlChangedArg0.a(u0.h_2.a_2.c, u0.a_2.a_3.h)
            val buttonModifier =
                b0_2.b(
                    alignedButtonModifier,
                    circleMargin,
                )

            composer.p(277456883)

            val onClickParentContentDescription = composer.C(
                parentContentDescription,
            )
            var tmp0rememberedValue = composer.q()

            // The lambda that applies the description through x_2 is rebuilt and stored only when
            // the string changed or nothing is remembered yet.
            if (onClickParentContentDescription || tmp0rememberedValue == j0.h_2.a_2.a) {
                tmp0rememberedValue =
                    CompositeLambda(parentContentDescription, 0)

                composer.l(
                    tmp0rememberedValue,
                )
            }

            composer.B()

            // The flags shift isPlaying's slot down, so 32 gives 4 | 3072 = 3076.
            v.p_2.a(
                kmlChangedArg1,
                r1.p_2.a(
                    buttonModifier,
                    false,
                    tmp0rememberedValue as (a0_2) -> Unit,
                ),
                null,
                q0.d_2.b(
                    composer,
                    1776469658,
                    PlayPauseButton(
                        iconContentDescription,
                        kmlChangedArg2,
                    ),
                ),
                composer,
                dirty shr 3 and 14 or 3072,
                4,
            )
        }
    }

}
