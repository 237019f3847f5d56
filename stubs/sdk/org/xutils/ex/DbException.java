// Stand-in for xUtils 3 (not served by any registry): a failed database call.
package org.xutils.ex;

/**
 * Extends Exception directly, whereas DbException in xUtils 3 is an IOException.
 */
public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
