/*
 * Holds a post's display fields, read-only through getters. Only id is numeric; the rest, salary
 * included, are kept as text as given.
 */
package com.garvorix.siyang.model.response;

/** A hiring post in recruitment lists. */
public class RecuitMainVo {
    /**
     * This numeric key is an int, unlike userId, which is text.
     */
    private int id;
    private String userId;
    private String userName;
    private String icoImg;
    private String jobName;
    /**
     * The salary is text, not a number, so nothing here sorts or sums by its value.
     */
    private String salaryMoney;
    private String workExperience;
    private String educationExperience;
    private String workPlace;

    public int getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getIcoImg() {
        return icoImg;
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
}
