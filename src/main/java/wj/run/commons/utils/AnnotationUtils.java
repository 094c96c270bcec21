/*
 * Class and method lookups share one helper that uses Spring's merged-annotation search, so
 * composed mappings resolve to RequestMapping attributes; path is aliased to value, so a mapping
 * given only a value is read too.
 */
package wj.run.commons.utils;

import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Method;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 读取 @RequestMapping（含 @GetMapping 等）的路径与请求方式
 */
public class AnnotationUtils {

    public static String getClassMappingValue(Class clazz) {
        return getMappingValue(clazz);
    }

    public static String getMethodMappingValue(Method method) {
        return getMappingValue(method);
    }

    /**
     * 未限定请求方式时为 ALL，多个以逗号分隔
     */
    public static String getMethodMappingType(Method method) {
        RequestMapping mapping = AnnotatedElementUtils.findMergedAnnotation(method, RequestMapping.class);
        if (mapping == null || ArrayUtils.isEmpty(mapping.method())) {
            return "ALL";
        }
        // Joins the RequestMethod enum names, so GET plus POST gives GET,POST.
        return StringUtils.join(mapping.method(), ",");
    }

    /**
     * 取第一个路径，没有时为空串
     */
    private static String getMappingValue(AnnotatedElement element) {
        RequestMapping mapping = AnnotatedElementUtils.findMergedAnnotation(element, RequestMapping.class);
        if (mapping == null || ArrayUtils.isEmpty(mapping.path())) {
            return "";
        }
        // Only the first path is documented; any further paths of the same mapping are left out.
        return mapping.path()[0];
    }
}
