/*
 * A named page menu holding the group classes picked for it and the group data resolved from them;
 * both lists start empty and callers fill them through the getters.
 */
package wj.run.api.config;

import com.google.common.collect.Lists;

import java.util.List;

import wj.run.api.constant.ApiMenuGroup;
import wj.run.api.model.GroupData;

/**
 * 页面菜单：列出的分组类（生成的 Ag 类）按其 id 取分组
 */
public class ApiMenu {
    private List<Class<? extends ApiMenuGroup>> apiMenus = Lists.newArrayList();
    private List<GroupData> groupDatas = Lists.newArrayList();
    private String name;

    public ApiMenu(String name) {
        this.name = name;
    }

    public List<Class<? extends ApiMenuGroup>> getApiMenus() {
        return apiMenus;
    }

    public List<GroupData> getGroupDatas() {
        return groupDatas;
    }

    public String getName() {
        return name;
    }
}
