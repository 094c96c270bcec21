/*
 * Settings for generating the api page: which resource is the site root, which menus it shows, the
 * scheme, host and port written into Postman request URLs, and the package and directory for the
 * generated Java constants. Every field except rootPath has a default, so new ApiConfig() is a
 * complete configuration, as the tests use it.
 */
package wj.run.api.model;

import com.google.common.collect.Lists;

import java.util.List;

import wj.run.api.config.ApiMenu;

/**
 * api页面配置；默认写到 servlet 根目录，Java 常量生成到 target/ 下
 */
public class ApiConfig {
    /**
     * 交给 context.getResource 的资源名，其文件即页面根目录
     */
    private String name = "/";
    private String rootPath;
    /**
     * Configured menus are listed before the built-in all menu in data.json, per
     * GeneratedJavaTest.
     */
    private List<ApiMenu> menus = Lists.newArrayList();
    private String postManScheme = "http";
    private String postManHostName = "localhost";
    /**
     * Kept as text; PmUrl leaves out the colon and port when this is empty.
     */
    private String postManPort = "8080";
    /**
     * The package becomes folders under apiPackagePath, so the defaults put Ag.java and Af.java in
     * target/api/wj/run/api/constant.
     */
    private String apiPackageName = "wj.run.api.constant";
    /**
     * 相对工作目录，前后带 /
     */
    private String apiPackagePath = "/target/api/";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRootPath() {
        return rootPath;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public List<ApiMenu> getMenus() {
        return menus;
    }

    public void setMenus(List<ApiMenu> menus) {
        this.menus = menus;
    }

    public String getPostManScheme() {
        return postManScheme;
    }

    public void setPostManScheme(String postManScheme) {
        this.postManScheme = postManScheme;
    }

    public String getPostManHostName() {
        return postManHostName;
    }

    public void setPostManHostName(String postManHostName) {
        this.postManHostName = postManHostName;
    }

    public String getPostManPort() {
        return postManPort;
    }

    public void setPostManPort(String postManPort) {
        this.postManPort = postManPort;
    }

    public String getApiPackageName() {
        return apiPackageName;
    }

    public void setApiPackageName(String apiPackageName) {
        this.apiPackageName = apiPackageName;
    }

    public String getApiPackagePath() {
        return apiPackagePath;
    }

    public void setApiPackagePath(String apiPackagePath) {
        this.apiPackagePath = apiPackagePath;
    }
}
