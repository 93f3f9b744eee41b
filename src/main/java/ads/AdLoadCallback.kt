package ads

/** Load events for listeners added with addLoadCallback. */
interface AdLoadCallback {
    fun onAdLoaded()

    fun onAdFailedToLoad()
}
