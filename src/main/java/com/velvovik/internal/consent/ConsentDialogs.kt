/*
 * Builds the consent bottom sheet through reflection, so the Material BottomSheetDialog class and
 * its behavior methods are looked up by name at runtime. It also supplies the default consent
 * platform as a UmpConsentController. ConsentManager calls createDefaultPlatform only when
 * platform id 2 is set and the User Messaging Platform class is found, and it catches whatever
 * that call throws.
 */
package com.velvovik.internal.consent

import android.app.Activity
import android.app.Dialog
import android.content.Context
import com.unity3d.player.R
import java.lang.reflect.InvocationTargetException

object ConsentDialogs {

    @JvmStatic
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun createBottomSheetDialog(context: Activity): Dialog {
        val dialogClass = Class.forName("com.google.android.material.bottomsheet.BottomSheetDialog")
        val dialog = dialogClass.getConstructor(Context::class.java).newInstance(context) as Dialog
        // Not cancelable by back press or an outside touch, so the user has to finish the sheet
        // through its own content.
        dialogClass.getMethod("setCancelable", Boolean::class.javaPrimitiveType).invoke(dialog, false)
        dialogClass.getMethod("setDismissWithAnimation", Boolean::class.javaPrimitiveType).invoke(dialog, true)
        dialogClass.getMethod("setContentView", Int::class.javaPrimitiveType)
            .invoke(dialog, R.layout.cas_consent_layout)
        val behavior = dialogClass.getMethod("getBehavior").invoke(dialog)
        val behaviorClass = behavior.javaClass
        // Dragging is turned off together with the cancel above, and state 3 is set on the
        // behavior, so the sheet stays as opened until code dismisses it.
        behaviorClass.getMethod("setDraggable", Boolean::class.javaPrimitiveType).invoke(behavior, false)
        behaviorClass.getMethod("setState", Int::class.javaPrimitiveType).invoke(behavior, 3)
        return dialog
    }

    @JvmStatic
    fun createDefaultPlatform(context: Context): ConsentPlatform {
        return UmpConsentController(context)
    }

}
