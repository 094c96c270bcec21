/*
 * Contract supplying a group's display name, description and owner names, which GroupData.toVo
 * reads.
 */
package wj.run.api.model;

public interface GroupTemp {
    String getName();

    String getDesc();

    String[] getOwnerName();
}
