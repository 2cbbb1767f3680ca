// Smallest declaration of an ads SDK signal holder (inlined library code no job reaches).
package p3;

public class o_2 {
    public Object H;
    public Object I;
}
