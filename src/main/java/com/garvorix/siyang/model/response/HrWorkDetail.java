/*
 * Full hiring post as wrapped by HrWorkDetailVo: the poster's profile, the job fields as display
 * text, and a saved flag. isCollect is the only field with a setter, so marking the post saved or
 * unsaved changes this object in place while the rest stays as filled.
 */
package com.garvorix.siyang.model.response;

/** A hiring post in detail, with its poster. */
public class HrWorkDetail {
    private String userId;
    private String userName;
    private String icoImg;
    private String userSex;
    private String age;
    private String city;
    private String jobName;
    /**
     * Salary, experience and education are strings, so they are shown as given and not checked or
     * converted here.
     */
    private String salaryMoney;
    private String workExperience;
    private String educationExperience;
    private String workPlace;
    private String jobContent;
    /**
     * This int flag defaults to 0 when unset.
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

    public String getCity() {
        return city;
    }

    public String getJobName() {
        return jobName;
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

    public String getWorkPlace() {
        return workPlace;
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
