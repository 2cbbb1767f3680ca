// Smallest declaration of an ads SDK internal value (library code no job reaches).
package adsupport;

public class AdExtras {
}
