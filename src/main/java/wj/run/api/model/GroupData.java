/*
 * Builds group descriptors that collect ApiData entries. toVo instantiates a GroupTemp
 * implementation through its no-arg constructor and copies its name, description and owner names,
 * while toVoDef uses a class and a supplied name. Both fall back to the simple class name when the
 * name is blank, and each instance starts with a random id and an empty API list to be filled
 * afterwards.
 */
package wj.run.api.model;

import com.google.common.collect.Lists;

import java.util.List;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GroupData implements GroupTemp {
    private static final Logger log = LoggerFactory.getLogger(GroupData.class);

    private List<ApiData> apis = Lists.newArrayList();
    private String clsName;  // 类名
    private String desc;
    /**
     * Drawn fresh for each instance, so two descriptors of the same class get different 10-letter
     * ids unless setId is called.
     */
    private String id = RandomStringUtils.randomAlphabetic(10);
    private String name;

    private String[] ownerName;

    /**
     * On any exception the error is logged and the partly filled object is returned, not null; a
     * class without a usable no-arg constructor yields one holding only its id and empty list.
     */
    public static GroupData toVo(Class<? extends GroupTemp> group) {
        GroupData groupData = null;
        GroupTemp temp;
        try {
            groupData = new GroupData();
            temp = group.newInstance();
            groupData.setDesc(temp.getDesc());
            groupData.setName(temp.getName());
            groupData.setClsName(group.getSimpleName());
            if (StringUtils.isBlank(groupData.getName())) groupData.setName(group.getSimpleName());
            groupData.setOwnerName(temp.getOwnerName());

        } catch (Exception e) {
            log.error("提取功能模块异常");
            log.error(e.getLocalizedMessage());
        }
        return groupData;
    }

    /**
     * A null or blank name becomes the simple class name, for example a class named UserApi with
     * name "" gives "UserApi".
     */
    public static GroupData toVoDef(Class cla, String name) {
        GroupData groupData = null;
        try {
            groupData = new GroupData();
            groupData.setName(name);
            groupData.setClsName(cla.getSimpleName());
            if (StringUtils.isBlank(groupData.getName())) groupData.setName(groupData.getClsName());

        } catch (Exception e) {
            log.error("提取功能模块异常");
            log.error(e.getLocalizedMessage());
        }
        return groupData;
    }

    /************************************************* getter setter ************************************************/

    public List<ApiData> getApis() {
        return apis;
    }

    public void setApis(List<ApiData> apis) {
        this.apis = apis;
    }

    public String getClsName() {
        return clsName;
    }

    public void setClsName(String clsName) {
        this.clsName = clsName;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String[] getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String[] ownerName) {
        this.ownerName = ownerName;
    }
}
