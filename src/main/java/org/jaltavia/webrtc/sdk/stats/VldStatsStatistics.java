/*
 * Reads cumulative per-media counters from an already parsed JSONObject: bytes and packets sent
 * and received for audio and video, and a jitter buffer figure in milliseconds. All fields are
 * private and read with getLong, and each stays 0 unless its key is present in the "audio" or
 * "video" sub-object. A JSONException stops reading at the failing key and prints the stack trace,
 * keeping earlier values. Getters cover every field, while setters exist only for the byte and
 * packet counters.
 */
package org.jaltavia.webrtc.sdk.stats;

import org.json.JSONException;
import org.json.JSONObject;

public class VldStatsStatistics {
    /**
     * Unlike the other stats classes these fields are private, so callers go through the getters.
     */
    private long audioBytesReceived;
    private long audioBytesSent;
    private long audioPacketsReceived;
    private long audioPacketsSent;

    private long videoBytesReceived;
    private long videoBytesSent;
    private long videoPacketsReceived;
    private long videoPacketsSent;

    /**
     * These two values have getters but no setters, so only the constructor can set them.
     */
    private long videoJitterBufferMs;
    private long audioJitterBufferMs;

    /**
     * jsonObject must not be null; has would throw NullPointerException, which the catch does not
     * handle.
     */
    public VldStatsStatistics(JSONObject jsonObject) {
        try {
            // Audio is read before video, so a failure anywhere in the audio block leaves all
            // video fields at 0.
            if (jsonObject.has("audio")) {
                JSONObject audioJsonObject = jsonObject.getJSONObject("audio");

                if (audioJsonObject.has("bytesReceived")) {
                    audioBytesReceived = audioJsonObject.getLong("bytesReceived");
                }
                if (audioJsonObject.has("bytesSent")) {
                    audioBytesSent = audioJsonObject.getLong("bytesSent");
                }
                if (audioJsonObject.has("packetsReceived")) {
                    audioPacketsReceived = audioJsonObject.getLong("packetsReceived");
                }
                if (audioJsonObject.has("packetsSent")) {
                    audioPacketsSent = audioJsonObject.getLong("packetsSent");
                }
                // The jitter buffer value comes from the "googJitterBufferMs" key, not a key named
                // after the field.
                if (audioJsonObject.has("googJitterBufferMs")) {
                    audioJitterBufferMs = audioJsonObject.getLong("googJitterBufferMs");
                }

            }

            // The video block reads the same keys in the same order as the audio block, into the
            // video fields.
            if (jsonObject.has("video")) {
                JSONObject videoJsonObject = jsonObject.getJSONObject("video");

                if (videoJsonObject.has("bytesReceived")) {
                    videoBytesReceived = videoJsonObject.getLong("bytesReceived");
                }
                if (videoJsonObject.has("bytesSent")) {
                    videoBytesSent = videoJsonObject.getLong("bytesSent");
                }
                if (videoJsonObject.has("packetsReceived")) {
                    videoPacketsReceived = videoJsonObject.getLong("packetsReceived");
                }
                if (videoJsonObject.has("packetsSent")) {
                    videoPacketsSent = videoJsonObject.getLong("packetsSent");
                }
                if (videoJsonObject.has("googJitterBufferMs")) {
                    videoJitterBufferMs = videoJsonObject.getLong("googJitterBufferMs");
                }

            }

        } catch (JSONException e) {
            // The error is swallowed; for example a bad audio "packetsSent" leaves the audio byte
            // and received-packet counts set, and the audio jitter buffer and every video field at
            // 0.
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        // Only the eight byte and packet counters are printed; the two jitter buffer values never
        // appear in this output.
        return "VldStatsStatistics{" +
                "audioBytesReceived=" + audioBytesReceived +
                ", audioBytesSent=" + audioBytesSent +
                ", audioPacketsReceived=" + audioPacketsReceived +
                ", audioPacketsSent=" + audioPacketsSent +
                ", videoBytesReceived=" + videoBytesReceived +
                ", videoBytesSent=" + videoBytesSent +
                ", videoPacketsReceived=" + videoPacketsReceived +
                ", videoPacketsSent=" + videoPacketsSent +
                '}';
    }

    /**
     * Each getter returns the private field of the matching name.
     */
    public long getAudioBytesReceived() {
        return audioBytesReceived;
    }

    public long getAudioBytesSent() {
        return audioBytesSent;
    }

    public long getAudioJitterBufferMs() {
        return audioJitterBufferMs;
    }

    public long getAudioPacketsReceived() {
        return audioPacketsReceived;
    }

    public long getAudioPacketsSent() {
        return audioPacketsSent;
    }

    public long getVideoBytesReceived() {
        return videoBytesReceived;
    }

    public long getVideoBytesSent() {
        return videoBytesSent;
    }

    public long getVideoJitterBufferMs() {
        return videoJitterBufferMs;
    }

    public long getVideoPacketsReceived() {
        return videoPacketsReceived;
    }

    public long getVideoPacketsSent() {
        return videoPacketsSent;
    }


    /**
     * Setters exist only for the eight byte and packet counters.
     */
    public void setAudioBytesReceived(long audioBytesReceived) {
        this.audioBytesReceived = audioBytesReceived;
    }

    public void setAudioBytesSent(long audioBytesSent) {
        this.audioBytesSent = audioBytesSent;
    }

    public void setAudioPacketsReceived(long audioPacketsReceived) {
        this.audioPacketsReceived = audioPacketsReceived;
    }

    public void setAudioPacketsSent(long audioPacketsSent) {
        this.audioPacketsSent = audioPacketsSent;
    }

    public void setVideoBytesReceived(long videoBytesReceived) {
        this.videoBytesReceived = videoBytesReceived;
    }

    public void setVideoBytesSent(long videoBytesSent) {
        this.videoBytesSent = videoBytesSent;
    }

    public void setVideoPacketsReceived(long videoPacketsReceived) {
        this.videoPacketsReceived = videoPacketsReceived;
    }

    public void setVideoPacketsSent(long videoPacketsSent) {
        this.videoPacketsSent = videoPacketsSent;
    }
}
