/*
 * Describes a data dictionary: a name, a description, the simple name of a model class and its
 * field list, built from @Dict annotations.
 */
package wj.run.api.model;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import wj.run.api.annoatation.Dict;

public class DictData {
    private String className;
    private String desc;
    private List<FData> fs = Lists.newArrayList();
    private String name;

    /**
     * Merges several dictionaries. A later entry's name, description and class name overwrite
     * earlier ones. A field is skipped when an earlier dictionary already supplied its name, but
     * duplicates inside one dictionary are kept because the name set is taken before its fields
     * are added. An empty array returns an instance with a null className.
     */
    public static DictData toVo(Dict[] dicts) {
        DictData dictData = new DictData();
        for (Dict dict : dicts) {
            Set<String> fName = dictData.getFs().stream().map(FData::getName).collect(Collectors.toSet());
            DictData dictDataTemp = DictData.toVo(dict);
            dictData.setDesc(dictDataTemp.getDesc());
            dictData.setName(dictDataTemp.getName());
            dictData.setClassName(dictDataTemp.getClassName());
            for (FData fData : dictDataTemp.getFs()) {
                if (fName.contains(fData.getName())) {
                    continue;
                }
                dictData.getFs().add(fData);
            }
        }
        return dictData;
    }

    /**
     * Explicit fs entries come before the fields derived from the value class, so they take the
     * first positions.
     */
    public static DictData toVo(Dict dict) {
        DictData data = new DictData();
        data.setName(dict.name());
        data.setDesc(dict.desc());
        data.setClassName(dict.value().getSimpleName());
        data.getFs().addAll(FData.toVo(dict.fs()));
        data.getFs().addAll(FData.toVo(dict.value()));
        return data;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<FData> getFs() {
        return fs;
    }

    public void setFs(List<FData> fs) {
        this.fs = fs;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
