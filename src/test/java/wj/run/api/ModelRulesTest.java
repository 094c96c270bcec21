/*
 * Tests the model rules directly, without starting Spring Boot. Fixture beans and groups feed
 * ApiData.toVo, FData.toVo and FData.toTypeDef, while private ApiUtils members are reached by
 * reflection to test proxy class lookup and group merging. The annotated methods apiB and apiA are
 * the API fixtures, read back through getMethod.
 */
package wj.run.api;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.aop.framework.ProxyFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.GenericApplicationContext;

import wj.run.api.annoatation.Api;
import wj.run.api.annoatation.Dict;
import wj.run.api.annoatation.F;
import wj.run.api.model.ApiData;
import wj.run.api.model.DictData;
import wj.run.api.model.FData;
import wj.run.api.model.GroupData;
import wj.run.api.model.GroupTemp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

/**
 * The rules the documentation rests on: field types and defaults, excluded fields, dictionary
 * merging and group naming.
 */
public class ModelRulesTest {

    /**
     * Parent whose private field still appears, after the subclass's own fields, in Bean's list.
     */
    public static class Base {
        private String inherited;
    }

    public static class Bean extends Base {
        /**
         * Documented as 别名 while its type stays long.
         */
        @F(value = "别名", type = Integer.class)
        private long count;
        @F(exclude = true)
        private String secret;
        private String plain;
    }

    /**
     * Second dictionary source; its name field repeats one the first dictionary already has.
     */
    public static class Second {
        private String name;
        private int total;
    }

    /**
     * Implements an interface so ProxyFactory builds a JDK proxy, whose class is not Model.
     */
    public static class Model implements Runnable {
        @Override
        public void run() {
        }
    }

    /**
     * getName returns 1, yet the grouped result names this group g1.
     */
    public static class G1 implements GroupTemp {
        @Override
        public String getName() {
            return "1";
        }

        @Override
        public String getDesc() {
            return "分组一";
        }

        @Override
        public String[] getOwnerName() {
            return new String[]{"张三"};
        }
    }

    /**
     * G2 renames the group and G3 inherits that name, so both end up in one group.
     */
    public static class G2 extends G1 {
        @Override
        public String getName() {
            return "同名";
        }
    }

    public static class G3 extends G2 {
    }

    /**
     * excFields removes b from fs and plain from Bean, leaving a and 别名; the two dictOuts merge
     * into one dictionary.
     */
    @Api(value = "接口b", fs = {@F("a"), @F("b")}, beans = Bean.class, excFields = {"b", "plain"},
            groups = {G1.class, G2.class},
            dictOuts = {@Dict(value = Base.class, name = "one", fs = {@F("name"), @F(value = "hidden", exclude = true)}), @Dict(value = Second.class, name = "two")})
    public void apiB() {
    }

    /**
     * Filed only under G3, which shares G2's name.
     */
    @Api(value = "接口a", groups = G3.class)
    public void apiA() {
    }

    private static List<String> names(List<FData> fs) {
        return fs.stream().map(FData::getName).collect(Collectors.toList());
    }

    private static ApiData api(String method) throws Exception {
        Method m = ModelRulesTest.class.getMethod(method);
        return ApiData.toVo(m.getAnnotation(Api.class), m);
    }

    /**
     * Reaches a private constructor and a private method by name, so renaming either breaks this
     * helper at run time, not at compile time.
     */
    @SuppressWarnings("unchecked")
    private static List<GroupData> group(ApiData... apis) throws Exception {
        Constructor<ApiUtils> constructor = ApiUtils.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        Method grouping = ApiUtils.class.getDeclaredMethod("groupMethodApiByGroupName", List.class);
        grouping.setAccessible(true);
        return (List<GroupData>) grouping.invoke(constructor.newInstance(), Arrays.asList(apis));
    }

    @Test
    public void interfaceProxiedBeanIsReadAsItsOwnClass() throws Exception {
        GenericApplicationContext context = new GenericApplicationContext();
        // Registers the proxy under the bean name model.
        context.getBeanFactory().registerSingleton("model", new ProxyFactory(new Model()).getProxy());
        context.refresh();
        Constructor<ApiUtils> constructor = ApiUtils.class.getDeclaredConstructor(ApplicationContext.class);
        constructor.setAccessible(true);
        Method getClass = ApiUtils.class.getDeclaredMethod("getClass", String.class);
        getClass.setAccessible(true);
        // The lookup must see through the proxy to Model.
        assertEquals(Model.class, getClass.invoke(constructor.newInstance(context), "model"));
    }

    @Test
    public void typeDefaultsFollowDeclaredType() {
        // Whole-number types default to 0, boolean to false, float to 0.0 and BigDecimal to ZERO;
        // char and a null type give empty text.
        assertEquals(0, FData.toTypeDef(int.class));
        assertEquals(0, FData.toTypeDef(Long.class));
        assertEquals(false, FData.toTypeDef(boolean.class));
        assertEquals(0.0, FData.toTypeDef(float.class));
        assertEquals(BigDecimal.ZERO, FData.toTypeDef(BigDecimal.class));
        assertEquals("", FData.toTypeDef(char.class));
        assertEquals("", FData.toTypeDef(null));
    }

    @Test
    public void beanFieldsDropExcludedAndTakeRealType() {
        List<FData> fs = FData.toVo(Bean.class);
        // Own fields first in declaration order, then the inherited one; secret is excluded.
        assertEquals(Arrays.asList("别名", "plain", "inherited"), names(fs));
        // type keeps the declared long and typeDef its default 0, while fieldName holds the Java
        // field name.
        assertEquals("long", fs.get(0).getType());
        assertEquals(0, fs.get(0).getTypeDef());
        assertEquals("plain", fs.get(1).getFieldName());
    }

    @Test
    public void excFieldsRemoveFieldsFromFsAndBeans() throws Exception {
        // From fs a and b plus Bean's 别名, plain and inherited, excFields drops b and plain; the
        // remaining inherited is not listed here.
        assertEquals(Arrays.asList("a", "别名"), names(api("apiB").getFs()));
    }

    @Test
    public void dictionariesMergeWithoutRepeatingNames() throws Exception {
        DictData out = api("apiB").getDictOut();
        // name comes from the first dictionary's fs, hidden is excluded, inherited comes from
        // Base, and Second adds only total since name is taken; the last dictionary supplies the
        // name two and class Second.
        assertEquals(Arrays.asList("name", "inherited", "total"), names(out.getFs()));
        assertEquals("two", out.getName());
        assertEquals("Second", out.getClassName());
    }

    @Test
    public void groupsMergeByNameAndGetStableIds() throws Exception {
        List<GroupData> groups = group(api("apiB"), api("apiA"));
        // G1 and G2 stay separate groups; apiA joins 同名 through G3, and that group lists 接口a
        // before 接口b.
        assertEquals(Arrays.asList("g1", "同名"), groups.stream().map(GroupData::getName).collect(Collectors.toList()));
        assertEquals(Arrays.asList("接口b"), groups.get(0).getApis().stream().map(ApiData::getName).collect(Collectors.toList()));
        assertEquals(Arrays.asList("接口a", "接口b"), groups.get(1).getApis().stream().map(ApiData::getName).collect(Collectors.toList()));

        // Ids repeat when the same input is grouped again and differ between groups.
        List<GroupData> again = group(api("apiB"), api("apiA"));
        assertEquals(groups.get(0).getId(), again.get(0).getId());
        assertNotEquals(groups.get(0).getId(), groups.get(1).getId());
    }
}
