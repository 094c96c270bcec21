/*
 * Marks a controller class or method for the api document; a method's inputs combine fs with the
 * fields of beans, and excFields drops names from both.
 */
package wj.run.api.annoatation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import wj.run.api.model.GroupTemp;

/**
 * 标记接口类或接口方法，写入api文档
 */
@Documented
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Api {
    /**
     * 接口名称；类上为分组名称
     */
    String value() default "";

    String desc() default "";

    String ownerName() default "";

    /**
     * 入参
     */
    F[] fs() default {};

    /**
     * 入参取自这些类的字段
     */
    Class[] beans() default {};

    // Groups whose resulting names are equal merge, so one API can appear in several groups.
    Class<? extends GroupTemp>[] groups() default {};

    Dict[] dictIns() default {};

    Dict[] dictOuts() default {};

    /**
     * 按名称排除的入参
     */
    String[] excFields() default {};
}
