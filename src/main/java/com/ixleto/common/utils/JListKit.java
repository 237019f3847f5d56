/*
 * Treats a null list the same as an empty one.
 */
package com.ixleto.common.utils;

import java.util.List;

public class JListKit {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
