// Stand-in for the ad SDK's response info (the ad SDK is not served): wraps a remote response.
package adinfo;

public final class AdResponseInfo {
    public final adclient.AdResponse response;

    private AdResponseInfo(adclient.AdResponse response) { this.response = response; }

    /** Null for no response (no ad loaded, or the remote failed). */
    public static AdResponseInfo fromResponse(adclient.AdResponse response) {
        return response == null ? null : new AdResponseInfo(response);
    }
}
