package com.garvorix.siyang.model;

/** EventBus message telling subscribed screens to reload their data. */
public class RefresVo {
}
