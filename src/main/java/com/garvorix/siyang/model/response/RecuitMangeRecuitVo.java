/*
 * Wraps the user's own posts. Each ListBean repeats a post's display fields and adds the review
 * and selection fields needed to manage it.
 */
package com.garvorix.siyang.model.response;

import java.util.List;

/** The user's own recruitment posts. */
public class RecuitMangeRecuitVo {
    /**
     * It stays null unless the object is filled with a list, so check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** One own post with its review state (checkStatus) and refusal reason. */
    public static class ListBean {
        private int id;
        private String jobName;
        private String salaryMoney;
        private String workExperience;
        private String educationExperience;
        private String workPlace;
        private String jobStatus;
        /**
         * The review state is kept as text, so compare its value with equals.
         */
        private String checkStatus;
        private String refuseReason;
        /**
         * There is only a getter, so sel stays false unless something outside this class sets it.
         * It is a selection flag kept beside the post's data.
         */
        private boolean sel;

        public int getId() {
            return id;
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

        public String getJobStatus() {
            return jobStatus;
        }

        public String getCheckStatus() {
            return checkStatus;
        }

        public String getRefuseReason() {
            return refuseReason;
        }

        public boolean isSel() {
            return sel;
        }
    }
}
