/*
 * Lists the ad formats, with None standing for no format.
 */
package ads

enum class AdType {
    Banner, Interstitial, Rewarded, AppOpen, Native, None
}
