// Smallest declaration of the ads SDK's search-ad request (library code no job reaches).
package adrequest;

public class AdRequestConfig {
    public Object query;
    public Object publisherId;
    public Object appVersion;
    public Object extraParams;
}
