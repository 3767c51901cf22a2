/*
 * Read-only list card of one job seeker. id is an int that defaults to 0 when unset, and every
 * other field, age and salary included, is a String, so sorting by them needs parsing first.
 */
package com.garvorix.siyang.model.response;

/** A job seeker entry in the recruitment lists. */
public class JobMainVo {
    private int id;
    private String userName;
    private String userAddress;
    private String age;
    private String workExperience;
    private String salaryMoney;
    private String jobName;
    private String icoImg;

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public String getAge() {
        return age;
    }

    public String getWorkExperience() {
        return workExperience;
    }

    public String getSalaryMoney() {
        return salaryMoney;
    }

    public String getJobName() {
        return jobName;
    }

    public String getIcoImg() {
        return icoImg;
    }
}
