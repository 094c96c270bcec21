/*
 * Holds the documentation of one endpoint, built from its @Api annotation, and derives sample
 * request and response code from the field lists. toVo fills the name, description, owner, input
 * fields, groups and both dictionaries. It then drops any fields listed in excFields. The
 * Java-format getters feed the input fields or the output dictionary's fields through toJavaFmt,
 * and the JSON-format getters feed the same lists through toJsonFmt. These outputs are computed on
 * every call rather than read from the backing fields.
 */
package wj.run.api.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.StringUtils;

import wj.run.api.annoatation.Api;
import wj.run.commons.utils.json.JsonUtils;

public class ApiData {
    private String androidInFmt;
    private String androidOutFmt;
    private String desc;
    private DictData dictIn = new DictData();
    private DictData dictOut = new DictData();
    private List<FData> fs = Lists.newArrayList();
    /**
     * Jackson leaves this list out of serialized output.
     */
    @JsonIgnore
    private List<GroupData> groups = Lists.newArrayList();
    /**
     * Each new instance gets its own random ten-letter id, including the empty one toVo returns
     * for a null annotation.
     */
    private String id = RandomStringUtils.randomAlphabetic(10);
    private String jsonInFmt;
    private String jsonOutFmt;
    private String methodName;
    private String name;
    private String ownerName;
    private String requestType;
    private String url;

    /**
     * Converts one GroupData per class and keeps the array's order; an empty array gives an empty
     * list.
     */
    public static List<GroupData> toGroup(Class<? extends GroupTemp>[] classes) {
        ArrayList<GroupData> temps = Lists.newArrayList();
        for (Class<? extends GroupTemp> aClass : classes) {
            temps.add(GroupData.toVo(aClass));
        }
        return temps;
    }

    public static String toJavaFmt(List<FData> fDatas, String claName) {
        if (CollectionUtils.isEmpty(fDatas)) {
            return "";
        }
        if (StringUtils.isBlank(claName)) {
            claName = "ClassName";
        }

        StringBuilder sb = new StringBuilder();
        sb.append("\n");
        sb.append("import lombok.Data;").append("\n");
        sb.append("\n");
        sb.append("@Data ").append("\n");
        sb.append("public class ").append(claName).append(" {").append("\n");
        for (FData fData : fDatas) {
            sb.append("/** ").append("\n");
            sb.append(" * ").append(fData.getDesc()).append("\n");
            sb.append(" */ ").append("\n");
            sb.append("private ").append(fData.getType()).append(" ").append(fData.getName()).append(";").append("\n");
            sb.append("\n");
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * Maps each field name to its default, or to getTypeDef() when the default is blank. For
     * example, a field with def "5" maps to "5". Because a HashMap is used, key order is not
     * preserved, and a repeated name keeps the value of its last occurrence.
     */
    public static String toJsonFmt(List<FData> fDatas, String claName) {
        Map<String, Object> temp = Maps.newHashMap();
        for (FData fData : fDatas) {
            temp.put(fData.getName(), StringUtils.isBlank(fData.getDef()) ? fData.getTypeDef() : fData.getDef());
        }
        return JsonUtils.tojSON(temp);
    }

    /**
     * Plain fields (fs) come before bean-derived fields (beans). The exclusion step runs last, so
     * it can remove entries from either source.
     */
    public static ApiData toVo(Api api, Method method) {
        ApiData apiData = new ApiData();
        if (api == null) {
            return apiData;
        }
        apiData.setName(api.value());
        apiData.setDesc(api.desc());
        apiData.setOwnerName(api.ownerName());
        apiData.getFs().addAll(FData.toVo(api.fs()));
        apiData.getFs().addAll(FData.toVo(api.beans()));
        apiData.getGroups().addAll(toGroup(api.groups()));
        apiData.setDictIn(DictData.toVo(api.dictIns()));
        apiData.setDictOut(DictData.toVo(api.dictOuts()));
        // Every field whose name appears in excFields is removed, including duplicates. The same
        // list object is cleared and refilled, so references from getFs() stay valid.
        if (!ArrayUtils.isEmpty(api.excFields())) {
            Set<String> set = Arrays.stream(api.excFields()).collect(Collectors.toSet());
             List<FData> temp = apiData.getFs().stream().filter(fData -> !set.contains(fData.getName())).collect(Collectors.toList());
             apiData.getFs().clear();
             apiData.getFs().addAll(temp);
        }
        return apiData;
    }

    /**
     * Recomputed from the current input fields on every call.
     */
    public String getAndroidInFmt() {
        return toJavaFmt(getFs(), "ParamModel");
    }

    public void setAndroidInFmt(String androidInFmt) {
        this.androidInFmt = androidInFmt;
    }

    /**
     * An empty dictOuts array leaves className null, so the class name falls back to ResModel.
     */
    public String getAndroidOutFmt() {
        String className = getDictOut().getClassName();
        String resModel = className == null ? "ResModel" : className;
        return toJavaFmt(getDictOut().getFs(), resModel);
    }

    public void setAndroidOutFmt(String androidOutFmt) {
        this.androidOutFmt = androidOutFmt;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public DictData getDictIn() {
        return dictIn;
    }

    public void setDictIn(DictData dictIn) {
        this.dictIn = dictIn;
    }

    public DictData getDictOut() {
        return dictOut;
    }

    public void setDictOut(DictData dictOut) {
        this.dictOut = dictOut;
    }

    public List<FData> getFs() {
        return fs;
    }

    public void setFs(List<FData> fs) {
        this.fs = fs;
    }

    public List<GroupData> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupData> groups) {
        this.groups = groups;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Same source list as getAndroidInFmt, rendered as JSON instead of Java.
     */
    public String getJsonInFmt() {
        return toJsonFmt(getFs(), "ParamModel");
    }

    public void setJsonInFmt(String jsonInFmt) {
        this.jsonInFmt = jsonInFmt;
    }

    public String getJsonOutFmt() {
        String className = getDictOut().getClassName();
        String resModel = className == null ? "ResModel" : className;
        return toJsonFmt(getDictOut().getFs(), resModel);
    }

    public void setJsonOutFmt(String jsonOutFmt) {
        this.jsonOutFmt = jsonOutFmt;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    /**
     * A blank name is overwritten with methodName and stored. If methodName is still unset, the
     * result is null and the fallback is tried again on the next call.
     */
    public String getName() {
        if (StringUtils.isBlank(name)) {
            name = methodName;
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
