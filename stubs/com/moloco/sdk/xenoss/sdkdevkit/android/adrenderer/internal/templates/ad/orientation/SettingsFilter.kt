// Stand-in for the Moloco SDK's template renderer
// (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.orientation.SettingsFilter): the
// orientation filter of OrientationSettings, with the one value it uses.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.orientation

enum class SettingsFilter { None }
