/*
 * Nested-only annotation, since its target list is empty; when several dictOuts are given they
 * merge into one dictionary that keeps each field name once.
 */
package wj.run.api.annoatation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据字典：取自 value 类的字段，加上 fs
 */
@Documented
@Target({})
@Retention(RetentionPolicy.RUNTIME)
public @interface Dict {
    Class value();

    String name() default "";

    String desc() default "";

    F[] fs() default {};
}
