/*
 * Describes a device held locally: firmware and hardware versions, bssid, mac, ids, type, token,
 * owning customerId and a long warrentyDate.
 */
package com.almenia.almenia.bean;

public class DeviceInfoBean {
    public String FWVersion;
    public String bssid;
    public String mac;
    public String deviceId;
    public String HWVersion;
    public String deviceType;
    public String token;
    public String customerId;
    public long warrentyDate;
}
