// Stand-in for the Talmevex SDK's native ad views: the AdChoices view and the media view (plain containers).
package com.talmevex.adsdk.api.adview

import android.content.Context
import android.widget.FrameLayout

class AdChoiceView(context: Context) : FrameLayout(context)

class AdMediaView(context: Context) : FrameLayout(context)
