// Stand-in for Agora RTC 3.x's ClientRoleOptions (io.agora.rtc:full-sdk, native).
package io.agora.rtc.models;

public class ClientRoleOptions {
    /** 1: low latency, 2: ultra-low latency (audience only). */
    public int audienceLatencyLevel = 2;
}
