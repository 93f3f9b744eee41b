package com.velvovik.internal.consent

import android.util.Log
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.unity3d.player.R
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.log

/**
 * The simple GDPR consent dialog, used where Google UMP is not: accept (1) or decline (2), with a
 * link to the privacy policy. Unless forced, it shows only while consent is required and no
 * decision is stored.
 */
class SimpleGdprPlatform : ConsentPlatform() {

    override fun prepareDialog() {
        val privacy = ServiceLocator.privacy
        if (!forced) {
            if (privacy.hasConsentDecision()) {
                finishWithStatus(3)
                return
            }
            if (!privacy.isConsentRequired()) {
                finishWithStatus(4)
                return
            }
        }
        showRequested = true
        showDialog()
    }

    override fun showDialog() {
        val activity = getActivity() ?: return
        // Without the material library the same layout goes into a plain dialog.
        val dialog = try {
            ConsentDialogs.createBottomSheetDialog(activity)
        } catch (e: Exception) {
            log(Log.DEBUG, ServiceLocator.consentManager, "Bottom sheet not available: $e")
            Dialog(activity).apply {
                setCancelable(false)
                setContentView(R.layout.cas_consent_layout)
            }
        }
        val url = policyUrl
        dialog.requireViewById<TextView>(R.id.cas_consent_policy).apply {
            if (url.isNullOrBlank()) visibility = View.GONE
            else setOnClickListener {
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Exception) {
                    log(Log.WARN, ServiceLocator.consentManager, "Open privacy policy failed: $e")
                }
            }
        }
        dialog.requireViewById<View>(R.id.cas_consent_accept).setOnClickListener {
            dialog.dismiss()
            finishWithStatus(1)
        }
        dialog.requireViewById<View>(R.id.cas_consent_decline).setOnClickListener {
            dialog.dismiss()
            finishWithStatus(2)
        }
        log(Log.DEBUG, ServiceLocator.consentManager, "Show Simple GDPR dialog")
        dialog.show()
    }
}
