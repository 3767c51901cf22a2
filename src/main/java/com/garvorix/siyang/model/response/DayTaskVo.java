package com.garvorix.siyang.model.response;

/** A daily or weekly task with its reward and status ("0" means its prize can be claimed). */
public class DayTaskVo {
    private int taskId;
    private String taskName;
    private String taskImg;
    private String taskMoney;
    private String taskValue;
    private String taskStatus;

    public int getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskImg() {
        return taskImg;
    }

    public String getTaskMoney() {
        return taskMoney;
    }

    public String getTaskValue() {
        return taskValue;
    }

    public String getTaskStatus() {
        return taskStatus;
    }
}
