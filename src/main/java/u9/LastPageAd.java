package u9;

/** The publisher's own ad shown on the last page of the app. */
public class LastPageAd {

    /** Destination URL of the ad's click. */
    public String destinationUrl = "";
}
