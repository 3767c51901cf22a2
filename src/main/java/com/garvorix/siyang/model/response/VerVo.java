package com.garvorix.siyang.model.response;

/** The answer of the version check; status "3" means no update. */
public class VerVo {
    private String status;
    private VerInfoVo ver_info;

    public String getStatus() {
        return status;
    }

    public VerInfoVo getVer_info() {
        return ver_info;
    }
}
