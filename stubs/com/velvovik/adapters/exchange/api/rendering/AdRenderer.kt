// Stand-in for the exchange's ad renderer (com.velvovik.adapters.exchange.api.rendering.AdRenderer), whose core is
// missing: the type that NativeAdResponse holds.
package com.velvovik.adapters.exchange.api.rendering

class AdRenderer
