package u9;

/** The publisher's manager of one CAS id's full-screen ads. */
public interface AdManager {

    /** Sets the ad shown on the last page of the app, null for none. */
    void setLastPageAd(LastPageAd ad);

    /** Skips the next automatic ad. */
    void skipNextAd();

    /** True while ads are enabled. */
    boolean isEnabled();

    /** The manager's CAS id. */
    String getCasId();
}
