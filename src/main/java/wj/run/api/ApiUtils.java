/*
 * Scans the Spring context for beans annotated with @ApiModel and @Api and turns each
 * @Api-annotated public method into an ApiData descriptor. It groups those descriptors, serializes
 * groups, apis and menus to JSON, unpacks the web UI bundle and writes data.json and postMan.json
 * into the web directory, and renders Java sources from Velocity templates. A single static
 * instance holds the first context it was given, and a static config is shared by getConfig,
 * createJava and processor. init must run before refresh or getApiJsonData: refresh dereferences
 * the singleton, and getApiJsonData throws until it exists.
 */
package wj.run.api;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.servlet.ServletContext;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.log4j.Logger;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.log.NullLogChute;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;
import org.springframework.aop.support.AopUtils;
import org.springframework.context.ApplicationContext;
import org.springframework.util.ObjectUtils;

import wj.run.api.annoatation.Api;
import wj.run.api.annoatation.ApiModel;
import wj.run.api.config.ApiMenu;
import wj.run.api.constant.ApiMenuGroup;
import wj.run.api.context.ApiInit;
import wj.run.api.model.ApiConfig;
import wj.run.api.model.ApiData;
import wj.run.api.model.ApiModelData;
import wj.run.api.model.FData;
import wj.run.api.model.GroupData;
import wj.run.commons.utils.AnnotationUtils;
import wj.run.commons.utils.Md5Utils;
import wj.run.commons.utils.StreamUtil;
import wj.run.commons.utils.json.JsonUtils;
import wj.run.commons.utils.zip.ZipUtil;

/**
 * 读取带着 @Api注解的类
 */
public class ApiUtils {
    private static final Logger log = Logger.getLogger(ApiUtils.class);
    private static ApiUtils apiUtils;
    private String apiJsonData;
    /**
     * Written by the two-argument init and lazily by getConfig; createJava and processor read it
     * through these paths.
     */
    private static ApiConfig apiConfig;

    private ApiUtils() {
    }

    private ApiUtils(ApplicationContext context) {
        this.context = context;
    }

    /**
     * Throws before any init; afterwards it returns whatever the last processing run stored,
     * possibly null.
     */
    public static String getApiJsonData() {
        if (null == apiUtils) {
            throw new RuntimeException("apiUtils_ not init");
        }
        return apiUtils.apiJsonData;
    }

    /**
     * Returns the config that init stored, or a fresh default config when none was stored.
     */
    public static ApiConfig getConfig() {
        if (apiConfig == null) {
            apiConfig = new ApiConfig();
        }
        return apiConfig;
    }


    /**
     * Every bean lookup and resource resolution in processing goes through this context, which is
     * fixed when the singleton is created.
     */
    private ApplicationContext context;

    /**
     * Keeps the first context ever passed; later calls with a different context still process
     * against the original one. The config (a default one when null) is stored for getConfig and
     * createJava.
     */
    public static void init(ApplicationContext context, ApiConfig apiConfig) {
        if (null == apiUtils) {
            apiUtils = new ApiUtils(context);
        }
        if (apiConfig == null) {
            apiConfig = new ApiConfig();
        }
        ApiUtils.apiConfig = apiConfig;
        refresh(apiConfig);
    }

    /**
     * Passes the static config, which is null unless an earlier two-argument init or getConfig set
     * it; in that case refresh processes with a throwaway default that is not stored.
     */
    public static void init(ApplicationContext context) {
        if (null == apiUtils) {
            apiUtils = new ApiUtils(context);
        }
        refresh(apiConfig);
    }

    /**
     * The default built here is local and is not saved as the static config, so getConfig may
     * still return a different instance.
     */
    public static void refresh(ApiConfig apiConfig) {
        if (apiConfig == null) {
            apiConfig = new ApiConfig();
        }
        apiUtils.processor(apiConfig);
    }

    /**
     * Renders group.vm into Ag.java and field.vm into Af.java. The target directory is user.dir,
     * the configured package path and the package name with dots turned into separators, joined by
     * plain concatenation, so apiPackagePath must carry its own separators; package "a.b" yields
     * ".../a/b/Ag.java" on Unix. Class names are lower-cased at the first letter in place;
     * processor calls this after the JSON and Postman data are built, so those outputs keep the
     * original names.
     */
    private void createJava(List<GroupData> groupedApiGroups, List<ApiData> methodApis, List<ApiModelData> apiModels) {
        String apiPackageName = apiConfig.getApiPackageName();
        String apiPackagePath = apiConfig.getApiPackagePath();

        Map<String, Object> groupMap = new HashMap();
        for (GroupData group : groupedApiGroups) {
            group.setClsName(StringUtils.uncapitalize(group.getClsName()));
        }

        groupMap.put("groups", groupedApiGroups);
        groupMap.put("package", apiConfig.getApiPackageName());
        String groupVmPath = "/template/group.vm";
        saveVelocity(groupMap, groupVmPath, System.getProperty("user.dir") + apiPackagePath + apiPackageName.replace(".", File.separator) + "/Ag.java");

        Map<String, Object> apiMap = new HashMap();
        //url分组
        List<String> url = methodApis.stream().map(ApiData::getUrl).collect(Collectors.toList());
        Map<String, String[]> temp = Maps.newHashMap();
        for (String s : url) {
            temp.put(s,s.split("/"));
        }

        apiMap.put("apis",null);
        apiMap.put("package", apiConfig.getApiPackageName());
        String apiVmPath = "/template/api.vm";


        Map<String, Object> fieldMap = new HashMap();
        for (ApiModelData apiModel : apiModels) {
            apiModel.setClsName(StringUtils.uncapitalize(apiModel.getClsName()));

        }
        fieldMap.put("fields", apiModels);
        // Holds every field name across all models once each, since collecting into a set
        // collapses names shared by several models.
        Set<String> other = apiModels.stream().flatMap(apiModelData -> apiModelData.getFds().stream()).map(FData::getFieldName).collect(Collectors.toSet());
        fieldMap.put("other", other);
        fieldMap.put("package", apiConfig.getApiPackageName());
        String fileVmPath = "/template/field.vm";
        saveVelocity(fieldMap, fileVmPath, System.getProperty("user.dir") + apiPackagePath + apiPackageName.replace(".", File.separator) + "/Af.java");

    }

    private List<ApiModelData> getApiModels(String[] apiModels) {
        if (apiModels == null) {
            return Lists.newArrayList();
        }
        List<ApiModelData> apiModelDatas = Lists.newArrayList();
        for (String apiModel : apiModels) {
            Class clazz = getClass(apiModel);
            ApiModel clazzAnnotation = (ApiModel) clazz.getAnnotation(ApiModel.class);
            ApiModelData apiModelData = new ApiModelData();
            apiModelData.setClsName(clazz.getSimpleName());
            apiModelData.setName(clazzAnnotation.value());
            List<FData> fs = Lists.newArrayList();
            for (Field field : clazz.getDeclaredFields()) {
                fs.add(FData.toVoAuto(field));
            }
            apiModelData.setFds(fs);
            apiModelDatas.add(apiModelData);
        }
        return apiModelDatas;
    }

    /**
     * For an AOP proxy the target class is taken, then superclasses are walked while the name
     * contains "$$", as generated subclasses such as "FooController$$EnhancerBySpringCGLIB$$1" do,
     * so annotations are read from the user class.
     */
    private Class getClass(String beanName) {
        Object bean = context.getBean(beanName);
        Class cla = bean.getClass();
        if (AopUtils.isAopProxy(bean)) {
            cla = AopUtils.getTargetClass(bean);
            while (cla.getName().contains("$$")) {
                cla = cla.getSuperclass();
            }
        }
        return cla;
    }

    private ApiData getClassApi(String beanName, Class clazz) {
        ApiData claApi = new ApiData();
        // 处理类上的注解
        if (clazz.isAnnotationPresent(Api.class)) {
            Api apiTemp = (Api) clazz.getAnnotation(Api.class);
            claApi = ApiData.toVo(apiTemp, null);
        }
        if (ObjectUtils.isEmpty(claApi.getName())) {
            claApi.setName(beanName);
        }
        claApi.setUrl(AnnotationUtils.getClassMappingValue(clazz));
        claApi.getGroups().add(GroupData.toVoDef(clazz, claApi.getName()));
        return claApi;
    }

    /**
     * Returns an empty prefix when ApiInit.appContext is null, otherwise the servlet context path.
     */
    private String getContextPath() {
        String contextPath = "";
        // 获取系统上下文路径
        if (ApiInit.appContext != null) {

            contextPath = ApiInit.appContext.getBean(ServletContext.class).getContextPath();
        }
        return contextPath;
    }

    private void getControllerMethods(String[] controllers, String contextPath, List<ApiData> apis) {
        for (String controller : controllers) {
            Class clazz = getClass(controller);
            ApiData classApi = getClassApi(controller, clazz);

            // 处理方法上的注解
            for (Method method : clazz.getMethods()) {
                ApiData methodApi = getMethodApi(contextPath, classApi, method);
                if (methodApi != null) {
                    apis.add(methodApi);
                }
            }
        }
    }

    private ApiData getMethodApi(String contextPath, ApiData classApi, Method method) {

        Api api = method.getAnnotation(Api.class);
        if (ObjectUtils.isEmpty(api)) {
            return null;
        }
        ApiData methodApi = ApiData.toVo(api, method);
        methodApi.setMethodName(method.getName());
        String methodMapping = AnnotationUtils.getMethodMappingValue(method);
        methodApi.setUrl(contextPath + classApi.getUrl() + methodMapping);
        methodApi.setRequestType(AnnotationUtils.getMethodMappingType(method));
        if (CollectionUtils.isEmpty(methodApi.getGroups())) {
            methodApi.getGroups().addAll(classApi.getGroups());
        }
        // The id is the MD5 of the whole descriptor's JSON, so it must be computed after every
        // other field is set, and it changes whenever any of them does.
        methodApi.setId(Md5Utils.toMd5(JsonUtils.tojSON(methodApi)));
        return methodApi;
    }

    /**
     * Collects the groups of all apis into a set, attaches to each group every api that has a
     * group of the same name, then keeps one group per name.
     */
    private List<GroupData> groupMethodApiByGroupName(List<ApiData> methodApis) {

        Set<GroupData> groups = methodApis.stream().flatMap(api -> api.getGroups().stream()).collect(Collectors.toSet());
        for (GroupData group : groups) {
            for (ApiData api : methodApis) {
                for (GroupData apiGroup : api.getGroups()) {
                    if (group.getName().equals(apiGroup.getName())) {
                        group.getApis().add(api);
                    }
                }
            }
        }

        List<GroupData> groupedApiGroups
                = groups.stream().filter(StreamUtil.distinctByKey(GroupData::getName))
                .collect(Collectors.toList());
        for (GroupData group : groupedApiGroups) {
            // Computed before the digit prefix below, so the id reflects the unprefixed name;
            // processor matches menu ids against these.
            group.setId(Md5Utils.toMd5(new String[]{group.getClsName(), group.getName(), group.getDesc()}));
        }
        for (GroupData group : groupedApiGroups) {
            // A name starting with a digit gets the "g" prefix: "1a" becomes "g1a".
            char c = group.getName().charAt(0);
            if (NumberUtils.isNumber(String.valueOf(c))) {
                group.setName("g" + group.getName());
            }
        }

        // Only the temporary set is cleared; the list still holds the same group objects.
        groups.clear();
        groupedApiGroups.sort(Comparator.comparing(GroupData::getName));

        for (GroupData groupData : groupedApiGroups) {
            groupData.getApis().sort(Comparator.comparing(ApiData::getName));
        }
        return groupedApiGroups;
    }


    /**
     * Gathers models and controllers, builds descriptors and groups, fills configured menus,
     * stores the JSON, then writes files; any exception inside the outer try is logged and the
     * final URL logging still runs, but an empty controller list returns before any of it.
     */
    public void processor(ApiConfig apiConfig) {
        String contextPath = null;
        try {
            log.info("开始生成api页面html");

            String[] apiModel = context.getBeanNamesForAnnotation(ApiModel.class);
            List<ApiModelData> apiModels = getApiModels(apiModel);
            String[] controllers = context.getBeanNamesForAnnotation(Api.class);
            if (ObjectUtils.isEmpty(controllers)) {
                return;
            }

            contextPath = getContextPath();
            List<ApiData> methodApis = Lists.newArrayList();
            getControllerMethods(controllers, contextPath, methodApis);
            List<GroupData> groupedApiGroups = groupMethodApiByGroupName(methodApis);

            // On duplicate ids the first group is kept.
            Map<String, GroupData> groupDataMap = groupedApiGroups.stream().collect(Collectors.toMap(GroupData::getId, Function.identity(), (k, v) -> k));

            Map<String, Object> map = Maps.newHashMap();

            List<ApiMenu> menus = apiConfig.getMenus();
            // Menus without apiMenus are skipped and keep whatever groups they already had; the
            // others are cleared first so repeated processing does not stack duplicates.
            for (ApiMenu menu : menus) {
                if (CollectionUtils.isEmpty(menu.getApiMenus())) {
                    continue;
                }
                menu.getGroupDatas().clear();
                for (Class<? extends ApiMenuGroup> aClass : menu.getApiMenus()) {
                    try {
                        // The id is read as a static field; for a static field the argument passed
                        // to get is ignored. A class without an id field is logged and skipped.
                        Field idField = aClass.getDeclaredField("id");
                        idField.setAccessible(true);
                        String id = String.valueOf(idField.get(idField.getName()));
                        // An id that matches no group adds nothing to the menu.
                        GroupData groupData = groupDataMap.get(id);
                        if (groupData != null) {
                            menu.getGroupDatas().add(groupData);
                        }
                    } catch (NoSuchFieldException | SecurityException e) {
                        log.info("没找到id 请重启一下！");
                    }
                }
            }
            map.put("groups", groupedApiGroups);
            map.put("apis", methodApis);
            ApiMenu all = new ApiMenu("all");
            all.getGroupDatas().addAll(groupedApiGroups);
            // Added to a copy, so the config's own list does not grow with each processing.
            menus = Lists.newArrayList(menus);
            menus.add(all);
            map.put("menu", menus);
            this.apiJsonData = JsonUtils.tojSON(map);

            String postman = PostMainUtil.init(groupedApiGroups, apiConfig.getPostManScheme(),
                    apiConfig.getPostManHostName(), apiConfig.getPostManPort());
            // The configured name is resolved as a context resource and must map to a file, or
            // getFile throws and the outer catch ends processing. With a root path, e.g.
            // "/srv/web" + "/static/" + "doc", the pieces are concatenated directly.
            String realPath = context.getResource(ApiUtils.getConfig().getName()).getFile().getPath();
            String webPath = realPath;
            if (!StringUtils.isEmpty(ApiUtils.getConfig().getRootPath())) {
                webPath = webPath + ApiUtils.getConfig().getRootPath() + ApiUtils.getConfig().getName();
            }
            try {
                // Failures in source generation are printed and do not stop the web files from
                // being written.
                createJava(groupedApiGroups, methodApis, apiModels);
            } catch (Exception e) {
                e.printStackTrace();
            }
            log.info("api文件路径：" + webPath);
            FileUtils.forceMkdir(new File(webPath));
            File customFile = new File(webPath, "chaosApi.zip");
            // A chaosApi.zip already placed in the web directory takes precedence; otherwise the
            // bundled classpath copy is written to temp.zip under realPath, unpacked, and deleted.
            if (customFile.exists()) {
                ZipUtil.unZip(customFile.getPath(), webPath + File.separator + "api");
            } else {
                InputStream resourceAsStream = this.getClass().getClassLoader().getResourceAsStream("chaosApi.zip");
                FileUtils.copyInputStreamToFile(resourceAsStream, new File(realPath, "temp.zip"));
                ZipUtil.unZip(realPath + File.separator + "temp.zip", webPath + File.separator + "api");
                FileUtils.deleteQuietly(new File(realPath + File.separator + "temp.zip"));
            }
            // Written after unpacking so these files replace any same-named entries from the zip.
            FileUtils.writeStringToFile(new File(webPath + File.separator + "api" + File.separator + "data.json"),
                    apiJsonData, StandardCharsets.UTF_8);
            FileUtils.writeStringToFile(new File(webPath + File.separator + "api" + File.separator + "postMan.json"),
                    postman, StandardCharsets.UTF_8);
        } catch (Exception e) {
            log.warn("加载模板异常！", e);
        }
        // String.valueOf on a missing property yields the text "null", which this check catches
        // and replaces with a placeholder word.
        String port = String.valueOf(context.getEnvironment().getProperty("server.port"));
        if ("null".equals(port)) {
            port = "端口";
        }
        log.info("http://127.0.0.1:" + port + contextPath + "/api/index.html");
        try {
            log.info("http://" + InetAddress.getLocalHost().getHostAddress() + ":" + port + contextPath + "/api/index.html");
        } catch (UnknownHostException e) {
        }
        log.info("生成api-html完成");
    }

    /**
     * Builds a new engine per call that loads templates from the classpath root with logging
     * silenced; template errors propagate to the caller, while write failures are printed, not
     * thrown. Parent directories are created only when the target does not exist, and an existing
     * file is overwritten.
     */
    void saveVelocity(Map<String, Object> map, String velocityPath, String newPath) {
        VelocityEngine velocityEngine = new VelocityEngine();
        velocityEngine.setProperty("resource.loader", "classpath");
        velocityEngine.setProperty("classpath.resource.loader.class", ClasspathResourceLoader.class.getName());
        velocityEngine.setProperty("runtime.log.logsystem.class", NullLogChute.class.getName());
        velocityEngine.init();
        Template template = velocityEngine.getTemplate(velocityPath, StandardCharsets.UTF_8.name());
        VelocityContext velocityContext = new VelocityContext(map);
        StringWriter stringWriter = new StringWriter();
        template.merge(velocityContext, stringWriter);
        File file = new File(newPath);
        try {
            if (!file.exists()) {
                FileUtils.forceMkdirParent(file);
            }
            log.info("创建类==》" + newPath);
            FileUtils.writeStringToFile(file, stringWriter.toString(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
