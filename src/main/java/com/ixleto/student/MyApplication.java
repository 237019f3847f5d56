/*
 * A static-only forwarder: getInstance returns whatever
 * com.ixleto.common.MyApplication.getInstance returns, and the private constructor prevents
 * instances.
 */
package com.ixleto.student;

/**
 * The older screens' name for the app object: the one running instance.
 */
public class MyApplication {

    private MyApplication() {
    }

    public static com.ixleto.common.MyApplication getInstance() {
        return com.ixleto.common.MyApplication.getInstance();
    }
}
