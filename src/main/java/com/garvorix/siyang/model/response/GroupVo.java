package com.garvorix.siyang.model.response;

/** A chat group and the user role it is for. */
public class GroupVo {
    private String groupId;
    private String groupName;
    private int groupRolesId;

    public String getGroupId() {
        return groupId;
    }

    public int getGroupRolesId() {
        return groupRolesId;
    }

    public String getGroupName() {
        return groupName;
    }
}
