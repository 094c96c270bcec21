/*
 * Per-field documentation read from bean and dictionary classes, with display name, default,
 * description and length or emptiness rules.
 */
package wj.run.api.annoatation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段说明
 */
@Documented
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface F {
    /**
     * 字段名称
     */
    String value() default "";

    /**
     * For a bean field the declared Java type wins over this: a long field annotated Integer is
     * still documented as long.
     */
    Class type() default String.class;

    /**
     * 默认值
     */
    String def() default "";

    String desc() default "";

    /**
     * True removes the field from bean and dictionary field lists, as ModelRulesTest shows for
     * secret and hidden.
     */
    boolean exclude() default false;

    int maxLang() default 0;

    int minLang() default 0;

    boolean notEmpty() default false;
}
