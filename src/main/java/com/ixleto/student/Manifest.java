/*
 * Holds permission names as string constants: one for the push service and one custom permission.
 */
package com.ixleto.student;

public final class Manifest {
    public static final class permission {
        /**
         * 个推service权限
         */
        public static final String getui = "getui.permission.GetuiService.com.sxt.student.getui";
        /**
         * 自定义权限
         */
        public static final String student = "com.stx.student";
    }
}
