// Smallest declaration: the invented name for Play Billing's BillingResult (inlined library code no job reaches).
package t1;

public class c_2 {
}
