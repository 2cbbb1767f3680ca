// Smallest declaration of a User Messaging Platform SDK provider (library code no job reaches).
package consent.messaging;

public final class StaticProvider {
    public static final StaticProvider INSTANCE = new StaticProvider();
}
