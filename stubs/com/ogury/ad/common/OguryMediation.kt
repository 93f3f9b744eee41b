// Stand-in for the Ogury SDK's mediation descriptor: mediation name and version.
package com.ogury.ad.common

class OguryMediation(val name: String, val version: String)
