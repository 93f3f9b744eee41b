// Stand-in for the Ogury SDK's full-screen ad Activity (named by the adapter as the SDK's activity class).
package com.ogury.ad.interstitial.ui

import android.app.Activity

class InterstitialActivity : Activity()
