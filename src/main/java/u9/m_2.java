package u9;

/** The publisher's manager of one CAS id's full-screen ads. */
public interface m_2 {

    /** Sets the ad shown on the last page of the app, null for none. */
    void b(LastPageAd ad);

    /** Skips the next automatic ad. */
    void c();

    /** True while ads are enabled. */
    boolean d();

    /** The manager's CAS id. */
    String e();
}
