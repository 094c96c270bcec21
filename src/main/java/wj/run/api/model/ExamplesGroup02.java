/*
 * Second sample GroupTemp, so the demo can show one API filed under two groups.
 */
package wj.run.api.model;

/**
 * 示例分组02
 */
public class ExamplesGroup02 implements GroupTemp {
    @Override
    public String getName() {
        return "示例分组02";
    }

    @Override
    public String getDesc() {
        return "示例分组02的接口";
    }

    @Override
    public String[] getOwnerName() {
        return new String[]{"李四"};
    }
}
