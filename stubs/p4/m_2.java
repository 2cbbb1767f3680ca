// Smallest declaration of an inlined Optional (library code no job reaches).
package p4;

public class m_2 {
    public boolean i() {
        return false;
    }

    public Object g() {
        return null;
    }
}
