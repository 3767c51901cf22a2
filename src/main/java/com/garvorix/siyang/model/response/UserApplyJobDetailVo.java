package com.garvorix.siyang.model.response;

/** The answer of the job seeker detail request. */
public class UserApplyJobDetailVo {
    private UserApplyJobDetail userApplyJobDetail;

    public UserApplyJobDetail getUserApplyJobDetail() {
        return userApplyJobDetail;
    }
}
