package u9;

/** The public ad manager of one CAS id. */
public interface m_2 {

    /** Sets the last page ad (null clears it). */
    void b(l_2 ad);

    /** Skips the next automatically shown ad. */
    void c();

    /** Whether ads are enabled. */
    boolean d();

    /** The CAS id the manager serves. */
    String e();
}
