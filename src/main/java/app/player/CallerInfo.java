/*
 * Holds one signing_certificate entry; PackageValidator groups these under the certificate they
 * share.
 */
package app.player;

/**
 * One allowed media-browser caller read from allowed_media_browser_callers.xml.
 */
public final class CallerInfo {
    public final String name;
    public final String packageName;
    public final boolean release;

    public CallerInfo(String name, String packageName, boolean release) {
        this.name = name;
        this.packageName = packageName;
        this.release = release;
    }
}
