package admob;

/**
 * Stand-in for the mobile ad SDK's response info (the real SDK can't be had here): which
 * network adapter served an ad.
 */
public class ResponseInfo {
    private final String adapterName;

    public ResponseInfo(String adapterName) {
        this.adapterName = adapterName;
    }

    public String getAdapterName() {
        return adapterName;
    }
}
