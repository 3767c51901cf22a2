package com.garvorix.siyang.model.response;

/** The answer of the hiring post detail request. */
public class HrWorkDetailVo {
    private HrWorkDetail hrWorkDetail;

    public HrWorkDetail getHrWorkDetail() {
        return hrWorkDetail;
    }
}
