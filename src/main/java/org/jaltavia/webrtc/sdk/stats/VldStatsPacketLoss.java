/*
 * Parses a JSON string of packet-loss figures into an overall total and, from nested "audio" and
 * "video" objects, a total, upload and download value for each medium. Unlike the bandwidth and
 * bitrate parsers there is no top-level upload or download, only "total". Each field stays 0
 * unless its key is present. A JSONException ends parsing at that point, prints the stack trace
 * and keeps the fields already read; the accessors mirror the public fields.
 */
package org.jaltavia.webrtc.sdk.stats;

import org.json.JSONException;
import org.json.JSONObject;

public class VldStatsPacketLoss {
    public long total = 0;
    public long audioTotal = 0;
    public long audioUpload = 0;
    public long audioDownload = 0;
    public long videoTotal = 0;
    public long videoUpload = 0;
    public long videoDownload = 0;

    public VldStatsPacketLoss(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("total")) {
                // Read through getInt and widened, so only an int-sized number reaches this long
                // field.
                this.total = jsonObject.getInt("total");
            }

            if (jsonObject.has("audio")) {
                // If "audio" is not an object getJSONObject throws, and the video block is never
                // reached.
                JSONObject audioJsonObject = jsonObject.getJSONObject("audio");

                // Inside each media object the keys are read in the order total, upload, download,
                // so a bad "upload" leaves that medium's total set and its download at 0.
                if (audioJsonObject.has("total")) {
                    this.audioTotal = audioJsonObject.getInt("total");
                }

                if (audioJsonObject.has("upload")) {
                    this.audioUpload = audioJsonObject.getInt("upload");
                }

                if (audioJsonObject.has("download")) {
                    this.audioDownload = audioJsonObject.getInt("download");
                }

            }

            if (jsonObject.has("video")) {
                JSONObject videoJsonObject = jsonObject.getJSONObject("video");

                if (videoJsonObject.has("total")) {
                    this.videoTotal = videoJsonObject.getInt("total");
                }

                if (videoJsonObject.has("upload")) {
                    this.videoUpload = videoJsonObject.getInt("upload");
                }

                if (videoJsonObject.has("download")) {
                    this.videoDownload = videoJsonObject.getInt("download");
                }

            }
        } catch (JSONException e) {
            // The exception is swallowed, so construction always completes and callers cannot tell
            // a missing key from a parse failure; both leave the field at 0.
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "VldStatsPacketLoss{" +
                "total=" + total +
                ", audioTotal=" + audioTotal +
                ", audioUpload=" + audioUpload +
                ", audioDownload=" + audioDownload +
                ", videoTotal=" + videoTotal +
                ", videoUpload=" + videoUpload +
                ", videoDownload=" + videoDownload +
                '}';
    }

    /**
     * Getters and setters read and write the public field with the matching name.
     */
    public long getAudioDownload() {
        return audioDownload;
    }

    public long getAudioTotal() {
        return audioTotal;
    }

    public long getAudioUpload() {
        return audioUpload;
    }

    public long getTotal() {
        return total;
    }

    public long getVideoDownload() {
        return videoDownload;
    }

    public long getVideoTotal() {
        return videoTotal;
    }

    public long getVideoUpload() {
        return videoUpload;
    }

    public void setAudioDownload(long audioDownload) {
        this.audioDownload = audioDownload;
    }

    public void setAudioTotal(long audioTotal) {
        this.audioTotal = audioTotal;
    }

    public void setAudioUpload(long audioUpload) {
        this.audioUpload = audioUpload;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setVideoDownload(long videoDownload) {
        this.videoDownload = videoDownload;
    }

    public void setVideoTotal(long videoTotal) {
        this.videoTotal = videoTotal;
    }

    public void setVideoUpload(long videoUpload) {
        this.videoUpload = videoUpload;
    }
}
