/*
 * Stand-in for the vendor analytics SDK's id types (com.xiaomi.analytics.LogEvent.IdType), which no
 * registry serves.
 */
package com.xiaomi.analytics;

public class LogEvent {
    public enum IdType { TYPE_DEFAULT, TYPE_GUID }
}
