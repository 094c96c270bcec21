/*
 * Checks the Java constants ApiUtils writes. The first test clears the default output folder,
 * regenerates, matches each group's nested class and id against the JSON, checks each model field
 * constant and compiles both files. The second compiles Ag.java from that folder, loads one group
 * class through a new class loader, and runs init with a custom package, path and menu; it reads
 * the Ag.java a default-config run leaves there. Its finally block resets to default settings.
 */
package wj.run.api;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Lists;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.tools.ToolProvider;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

import wj.run.api.config.ApiMenu;
import wj.run.api.constant.ApiMenuGroup;
import wj.run.api.context.ApiInit;
import wj.run.api.model.ApiConfig;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static wj.run.api.ApiDocTest.byName;
import static wj.run.api.ApiDocTest.texts;

/**
 * Ag.java and Af.java are generated from the templates, and menus pick groups by the generated ids.
 */
@SpringBootTest(classes = ExampleApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class GeneratedJavaTest {
    /**
     * Default apiPackagePath /target/api/ plus the default package as folders, relative to the
     * working directory.
     */
    private static final File DEFAULT_DIR = new File("target/api/wj/run/api/constant");

    /**
     * Compiles into a fresh temp folder against the test classpath and asserts javac returned 0;
     * getSystemJavaCompiler is null without a JDK, so this needs one.
     */
    private static File compile(File... sources) throws Exception {
        File out = Files.createTempDirectory("api-gen").toFile();
        // The test classpath lets generated code resolve ApiMenuGroup.
        List<String> args = Lists.newArrayList("-d", out.getPath(), "-cp", System.getProperty("java.class.path"));
        for (File source : sources) {
            args.add(source.getPath());
        }
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));
        return out;
    }

    @Test
    public void generatesCompilingGroupAndFieldConstants() throws Exception {
        // Deleting first proves refresh writes the files instead of leaving old ones in place.
        FileUtils.deleteDirectory(DEFAULT_DIR);
        ApiUtils.refresh(new ApiConfig());
        File ag = new File(DEFAULT_DIR, "Ag.java");
        File af = new File(DEFAULT_DIR, "Af.java");
        String agText = FileUtils.readFileToString(ag, StandardCharsets.UTF_8);
        String afText = FileUtils.readFileToString(af, StandardCharsets.UTF_8);
        JsonNode groups = new ObjectMapper().readTree(ApiUtils.getApiJsonData()).path("groups");
        for (String name : Arrays.asList("exampleDemo", "示例分组01", "示例分组02")) {
            JsonNode group = byName(groups, name);
            // Each group class is the uncapitalized clsName with a static final id equal to the
            // group id in the JSON; the expected text fixes the newline and eight-space indent.
            assertTrue(agText.contains("class " + StringUtils.uncapitalize(group.path("clsName").asText()) + " implements ApiMenuGroup {\n"
                    + "        public static final String id = \"" + group.path("id").asText() + "\";"), name);
        }
        assertTrue(afText.contains("public static class examplesDictOut {"));
        for (String field : Arrays.asList("id", "name", "amount", "enabled")) {
            // Each field constant's value equals its name.
            assertTrue(afText.contains("public static final String " + field + " = \"" + field + "\";"), field);
        }
        // The compiled file name shows examplesDictOut is a nested member of Af.
        assertTrue(new File(compile(ag, af), "wj/run/api/constant/Af$examplesDictOut.class").isFile());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void appConfigMenuPicksGroupByGeneratedId() throws Exception {
        // A fresh compile so a group class can be loaded by its binary name.
        File classes = compile(new File(DEFAULT_DIR, "Ag.java"));
        ApiConfig config = new ApiConfig();
        config.setApiPackageName("wj.run.api.custom");
        config.setApiPackagePath("/target/custom-api/");
        ApiMenu menu = new ApiMenu("示例菜单");
        // The child loader asks the test loader first, so ApiMenuGroup is the same interface the
        // app sees and the cast below holds.
        try (URLClassLoader loader = new URLClassLoader(new URL[]{classes.toURI().toURL()}, getClass().getClassLoader())) {
            // loadClass returns Class<?>, hence the unchecked cast; the nested class name uses $.
            menu.getApiMenus().add((Class<? extends ApiMenuGroup>) loader.loadClass("wj.run.api.constant.Ag$examplesGroup01"));
            config.getMenus().add(menu);
            FileUtils.deleteDirectory(new File("target/custom-api"));
            // An explicit config replaces the defaults for menus, package and output path.
            ApiUtils.init(ApiInit.appContext, config);

            JsonNode menus = new ObjectMapper().readTree(ApiUtils.getApiJsonData()).path("menu");
            // The configured menu comes before the built-in all menu.
            assertEquals(Arrays.asList("示例菜单", "all"), texts(menus, "name"));
            // Only the group whose id the loaded class carries is picked.
            assertEquals(Arrays.asList("示例分组01"), texts(menus.get(0).path("groupDatas"), "name"));
            // The custom package and path decide where Ag.java lands.
            assertTrue(new File("target/custom-api/wj/run/api/custom/Ag.java").isFile());
        } finally {
            // Restores default generation for later tests even when an assertion fails.
            ApiUtils.init(ApiInit.appContext, null);
        }
    }
}
