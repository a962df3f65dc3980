/*
 * Reads one transport entry from an already parsed JSONObject: address, type, local address, local
 * and remote candidate types, network type and round-trip time. String fields stay null and rtt
 * stays 0 when their key is missing. A JSONException stops reading at the failing key, prints the
 * stack trace, and keeps fields read before it. Getters and setters mirror the public fields.
 */
package org.jaltavia.webrtc.sdk.stats;

import org.json.JSONException;
import org.json.JSONObject;

public class VldStatsNewTransport {
    public String ip;
    public String type;
    public String localIP;
    public String localCandidateType;
    public String remoteCandidateType;
    public String networkType;
    public long rtt = 0;

    /**
     * jsonObject must not be null: has would throw NullPointerException, which the catch does not
     * handle because it only catches JSONException.
     */
    public VldStatsNewTransport(JSONObject jsonObject) {
        try {

            if (jsonObject.has("ip")) {
                this.ip = jsonObject.getString("ip");
            }

            if (jsonObject.has("type")) {
                this.type = jsonObject.getString("type");
            }

            // The JSON key is spelled "localIp" while the field is localIP, so renaming either
            // side must keep this mapping.
            if (jsonObject.has("localIp")) {
                this.localIP = jsonObject.getString("localIp");
            }

            if (jsonObject.has("localCandidateType")) {
                this.localCandidateType = jsonObject.getString("localCandidateType");
            }

            if (jsonObject.has("remoteCandidateType")) {
                this.remoteCandidateType = jsonObject.getString("remoteCandidateType");
            }

            if (jsonObject.has("networkType")) {
                this.networkType = jsonObject.getString("networkType");
            }

            if (jsonObject.has("rtt")) {
                // Round-trip time is read through getInt, so only an int-sized value reaches the
                // long field.
                this.rtt = jsonObject.getInt("rtt");
            }

        } catch (JSONException e) {
            // The error is swallowed; for example a bad "type" value leaves ip set and every later
            // field null or 0.
            e.printStackTrace();
        }

    }

    @Override
    public String toString() {
        // The round-trip time is labelled "RTT" in this output, not rtt.
        return "VldStatsNewTransport{" +
                "ip='" + ip + '\'' +
                ", type='" + type + '\'' +
                ", localIP='" + localIP + '\'' +
                ", localCandidateType='" + localCandidateType + '\'' +
                ", remoteCandidateType='" + remoteCandidateType + '\'' +
                ", networkType='" + networkType + '\'' +
                ", RTT=" + rtt +
                '}';
    }


    public String getIp() {
        return ip;
    }

    public String getLocalCandidateType() {
        return localCandidateType;
    }

    public String getLocalIP() {
        return localIP;
    }

    public String getNetworkType() {
        return networkType;
    }

    /**
     * The accessor pair for rtt is named getRTT and setRTT, not getRtt and setRtt.
     */
    public long getRTT() {
        return rtt;
    }

    public String getRemoteCandidateType() {
        return remoteCandidateType;
    }

    public String getType() {
        return type;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLocalCandidateType(String localCandidateType) {
        this.localCandidateType = localCandidateType;
    }

    public void setLocalIP(String localIP) {
        this.localIP = localIP;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setRTT(long rtt) {
        this.rtt = rtt;
    }

    public void setRemoteCandidateType(String remoteCandidateType) {
        this.remoteCandidateType = remoteCandidateType;
    }

    public void setType(String type) {
        this.type = type;
    }
}
