/*
 * Holds one job seeker's profile and job details as read-only text. isCollect is the only field
 * with a setter, so the app can change the collected state locally without building a new object.
 */
package com.garvorix.siyang.model.response;

/** A job seeker entry in detail. */
public class UserApplyJobDetail {
    private String userId;
    private String userName;
    private String icoImg;
    private String userSex;
    /**
     * The age is text, not a number.
     */
    private String age;
    private String jobName;
    private String jobStatus;
    private String salaryMoney;
    private String workExperience;
    private String educationExperience;
    private String jobContent;
    /**
     * This is an int flag, unlike the String flags kept by other entries such as TownVo's
     * isFollow.
     */
    private int isCollect;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getIcoImg() {
        return icoImg;
    }

    public String getUserSex() {
        return userSex;
    }

    public String getAge() {
        return age;
    }

    public String getJobName() {
        return jobName;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public String getSalaryMoney() {
        return salaryMoney;
    }

    public String getWorkExperience() {
        return workExperience;
    }

    public String getEducationExperience() {
        return educationExperience;
    }

    public String getJobContent() {
        return jobContent;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }
}
