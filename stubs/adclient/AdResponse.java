// Stand-in for the ad SDK's remote ad response (the ad SDK is not served); it has no content.
package adclient;

public class AdResponse {
}
