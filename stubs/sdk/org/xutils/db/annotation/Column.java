// Stand-in for xUtils 3 (not served by any registry): marks a field kept as a column of its entity's
// table; the id column (isId) is the one an update matches on, made by SQLite when autoGen.
package org.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {

    String name();

    boolean isId() default false;

    boolean autoGen() default true;
}
