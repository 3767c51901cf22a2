/*
 * Holds one shipment read-only, with its steps in traces as they were given.
 */
package com.garvorix.siyang.model.response;

import java.util.List;

/** A shipment: carrier, waybill number, state ("2" on the way, "3" signed, "4" problem) and steps. */
public class WuliuVo {
    /**
     * The state is a String code, so compare it with equals; codes other than the listed ones get
     * no meaning here.
     */
    private String state;
    private String expressName;
    private String expressCode;
    private String expressIco;
    private String logisticCode;
    /**
     * It is null when absent, so check it before iterating. The steps keep the order in which they
     * were received.
     */
    private List<WuliuTraceVo> traces;

    public String getState() {
        return state;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getExpressCode() {
        return expressCode;
    }

    public String getExpressIco() {
        return expressIco;
    }

    public String getLogisticCode() {
        return logisticCode;
    }

    public List<WuliuTraceVo> getTraces() {
        return traces;
    }
}
