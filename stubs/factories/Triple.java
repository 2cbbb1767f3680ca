// Smallest declaration of the User Messaging Platform SDK's app info / provider triple (library code no job reaches).
package factories;

public class Triple {
    public final Object first;
    public final Object second;
    public final Object third;

    public Triple(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
