// Stand-in for Room's DBUtil under the name SharedDelegate uses; runs queries through Z6.l_2.
package roomutil;

import database.DatabaseBase;

public final class DbUtil {
    public static Object performBlocking(DatabaseBase db, boolean readOnly, boolean inTransaction, Object block) {
        return Z6.l_2.l(db, readOnly, inTransaction, block);
    }
}
