/*
 * Builds field descriptors for the API model, either from an F annotation or, when a field has
 * none, from the field's reflected name and type, each with a placeholder default value from
 * toTypeDef. The class and class-array overloads walk declared fields and pass each to
 * toVo(Field), which picks the annotation path or toVoAuto. Excluded annotations come back as
 * null, and every list-building overload drops those nulls before returning.
 */
package wj.run.api.model;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

import wj.run.api.annoatation.F;
import wj.run.commons.utils.json.JsonUtils;

public class FData {
    private String def;
    private String desc;
    /**
     * Always false on objects built by this class, since excluded annotations yield null instead
     * of an instance.
     */
    private boolean exclude;
    /**
     * Only the unannotated path through toVoAuto fills this; annotated fields leave it null.
     */
    private String fieldName;
    private int maxLang;
    private int minLang;
    private String name;
    private boolean notEmpty;

    private String type;
    /**
     * Placeholder value from toTypeDef, such as 0 for Integer or false for boolean.
     */
    private Object typeDef;

    /**
     * Maps a Java type to a placeholder default value; another serializable class yields the JSON
     * of a new instance, and null, a failed instance or any unlisted type an empty string.
     */
    public static Object toTypeDef(Class type) {
        if (type == null) return "";

        if (type.isPrimitive()) {
            // byte and char fall through every branch here and get an empty string, for example
            // char.class gives "".
            if (type == int.class || type == short.class || type == long.class) {
                return 0;
            } else if (type == boolean.class) {
                return false;
            } else if (type == double.class || type == float.class) {
                return 0.0;
            }
        } else {
            if (type == BigDecimal.class) {
                return BigDecimal.ZERO;
            } else if (type == Integer.class || type == Long.class || type == Short.class) {
                return 0;
            } else if (type == Double.class || type == Float.class) {
                return 0.0;
            } else if (type == Boolean.class) {
                return false;
            } else if (type == String.class) {
                return "";
            } else if (Serializable.class.isAssignableFrom(type)) {
                try {
                    return JsonUtils.tojSON(type.newInstance());
                } catch (Exception e) {
                    return "";
                }
            }
        }
        return "";
    }

    /**
     * Excluded annotations are left out of the list.
     */
    public static List<FData> toVo(F[] fs) {
        List<FData> fList = Lists.newArrayList();
        if (ArrayUtils.isEmpty(fs)) return fList;
        for (F f : fs) {
            // With no field passed, the descriptor's type comes from the annotation alone.
            fList.add(toVo(f, null));
        }
        fList = fList.stream().filter(Objects::nonNull).collect(Collectors.toList());
        return fList;
    }

    /**
     * Unannotated fields are described automatically, excluded ones yield null, and a blank
     * annotation name falls back to the field name.
     */
    public static FData toVo(Field field) {
        F f = field.getAnnotation(F.class);
        if (f == null) return toVoAuto(field);

        FData fData = toVo(f, field); // 可能是 自定义类型 且未注明类型
        if (fData == null) return null;
        if (StringUtils.isBlank(fData.getName())) fData.setName(field.getName());
        // Set after toVo(F, field), so the reported type is the declared field type: a Long field
        // annotated with type String reports "Long", while typeDef stays "" from the annotation's
        // type.
        fData.setType(field.getType().getSimpleName());

        return fData;
    }

    /**
     * Covers the class's own declared fields, including private and static ones, plus those of its
     * direct superclass only; grandparent fields are not read.
     */
    public static List<FData> toVo(Class bean) {
        List<FData> fList = Lists.newArrayList();

        for (Field field : bean.getDeclaredFields()) {
            fList.add(toVo(field));
        }
        Class superclass = bean.getSuperclass();
        if (superclass != null) {
            for (Field field : superclass.getDeclaredFields()) {
                fList.add(toVo(field));
            }
        }
        fList = fList.stream().filter(Objects::nonNull).collect(Collectors.toList());
        return fList;
    }

    /**
     * Unlike the single-class overload, superclass fields are not collected here.
     */
    public static List<FData> toVo(Class[] beans) {
        List<FData> fList = Lists.newArrayList();

        for (Class bean : beans) {
            for (Field field : bean.getDeclaredFields()) {
                fList.add(toVo(field));
            }
        }
        fList = fList.stream().filter(Objects::nonNull).collect(Collectors.toList());
        return fList;
    }

    /**
     * Returns null for a missing or excluded annotation; the copied length limits and notEmpty
     * flag are taken as the annotation gives them.
     */
    public static FData toVo(F f, Field field) {
        if (f == null) return null;
        if (f.exclude()) return null;
        FData fData = new FData();
        fData.setName(f.value());
        fData.setDef(f.def());
        fData.setDesc(f.desc());
        fData.setExclude(f.exclude());
        fData.setMaxLang(f.maxLang());
        fData.setMinLang(f.minLang());
        fData.setNotEmpty(f.notEmpty());

        if (!f.type().equals(String.class) && field != null) {
            fData.setType(field.getType().getSimpleName());// 注解与实际不一致以类型为准
        }

        // Type name and typeDef both follow the annotation's type here, so type Integer gives
        // "Integer" and 0.
        fData.setType(f.type().getSimpleName());
        fData.setTypeDef(toTypeDef(f.type()));

        return fData;
    }

    /**
     * Only name, fieldName, type and typeDef are filled; def and desc stay null, both lengths 0
     * and notEmpty false.
     */
    public static FData toVoAuto(Field field) {
        FData fData = new FData();
        fData.setName(field.getName());
        fData.setFieldName(field.getName());
        fData.setTypeDef(toTypeDef(field.getType()));
        fData.setType(field.getType().getSimpleName());
        return fData;
    }

    /**************************************** getter setter ********************************************/

    public String getDef() {
        return def;
    }

    public void setDef(String def) {
        this.def = def;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public int getMaxLang() {
        return maxLang;
    }

    public void setMaxLang(int maxLang) {
        this.maxLang = maxLang;
    }

    public int getMinLang() {
        return minLang;
    }

    public void setMinLang(int minLang) {
        this.minLang = minLang;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getTypeDef() {
        return typeDef;
    }

    public void setTypeDef(Object typeDef) {
        this.typeDef = typeDef;
    }

    public boolean isExclude() {
        return exclude;
    }

    public void setExclude(boolean exclude) {
        this.exclude = exclude;
    }

    public boolean isNotEmpty() {
        return notEmpty;
    }

    public void setNotEmpty(boolean notEmpty) {
        this.notEmpty = notEmpty;
    }
}
