// Stand-in for the YsoNetwork SDK's full-screen ad Activity (named by the adapter as the SDK's activity class).
package com.ysocorp.ysonetwork.webview

import android.app.Activity

class YNWebViewActivity : Activity()
