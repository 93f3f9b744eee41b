package u9;

/** The last page ad: an ad of the app's own shown on the page after the last screen. */
public class l_2 {

    /** The destination URL the ad opens. */
    public String c;

    public l_2(String destinationUrl) {
        c = destinationUrl;
    }
}
