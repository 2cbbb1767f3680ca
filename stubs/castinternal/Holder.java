// Smallest declaration of the Cast media queue state (library code no job reaches).
package castinternal;

public class Holder {
    public Object sequenceNumber;
    public Logger logger = new Logger();
    public Session session = new Session();

    public static class Logger {
        public String tag;

        public String format(String format, Object... args) {
            return String.format(format, args);
        }
    }

    public static class Session {
        public Object remoteClient;
    }
}
