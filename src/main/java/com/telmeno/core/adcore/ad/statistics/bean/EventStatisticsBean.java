/*
 * An event name with a mutable property map that callers fill directly.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * A named statistics event with its properties; AdStatisticsReporter.reportEvent serialises it with fastjson.
 */
public class EventStatisticsBean {
    private String eventName;
    /**
     * Starts empty, so getProperties().put works at once; after setProperties(null), later puts
     * throw.
     */
    private Map<String, Object> properties = new HashMap<>();

    public EventStatisticsBean() {
    }

    public EventStatisticsBean(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Returns the live map, so changes made through it become part of the bean.
     */
    public Map<String, Object> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, Object> properties) {
        this.properties = properties;
    }
}
