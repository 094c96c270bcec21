/*
 * Plain holder pairing a class name and a display name with its list of field descriptions. The
 * list starts as an empty mutable list rather than null.
 */
package wj.run.api.model;

import java.util.List;

import org.apache.commons.compress.utils.Lists;

public class ApiModelData {
    private String clsName;
    private List<FData> fds = Lists.newArrayList();
    private String name;

    public String getClsName() {
        return clsName;
    }

    public void setClsName(String clsName) {
        this.clsName = clsName;
    }

    public List<FData> getFds() {
        return fds;
    }

    public void setFds(List<FData> fds) {
        this.fds = fds;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
