/*
 * Parses a JSON string of bandwidth figures into overall upload and download plus per-media upload
 * and download fields. A field keeps its default of 0 unless its key is present, and the per-media
 * values come from nested "audio" and "video" objects. A parse failure stops reading at that point
 * and prints the stack trace, so fields read earlier keep their values and later ones stay 0. The
 * getters and setters expose the same values as the public fields.
 */
package org.jaltavia.webrtc.sdk.stats;

import org.json.JSONException;
import org.json.JSONObject;

public class VldStatsBandWidth {
    public long upload = 0;
    public long download = 0;
    public long audioUpload = 0;
    public long audioDownload = 0;
    public long videoUpload = 0;
    public long videoDownload = 0;


    public VldStatsBandWidth(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("upload")) {
                // The value is read through getInt, so only an int-sized number reaches this long
                // field.
                this.upload = jsonObject.getInt("upload");
            }

            if (jsonObject.has("download")) {
                this.download = jsonObject.getInt("download");
            }

            if (jsonObject.has("audio")) {
                JSONObject audioJSON = jsonObject.getJSONObject("audio");
                // If "audio" holds something other than an object, getJSONObject throws, and
                // control jumps to the catch, skipping the whole video block.
                if (audioJSON != null) {
                    if (audioJSON.has("upload")) {
                        this.audioUpload = audioJSON.getInt("upload");
                    }

                    if (audioJSON.has("download")) {
                        this.audioDownload = audioJSON.getInt("download");
                    }
                }
            }

            if (jsonObject.has("video")) {
                JSONObject videoJSON = jsonObject.getJSONObject("video");
                if (videoJSON != null) {
                    if (videoJSON.has("upload")) {
                        this.videoUpload = videoJSON.getInt("upload");
                    }

                    if (videoJSON.has("download")) {
                        this.videoDownload = videoJSON.getInt("download");
                    }
                }
            }

        } catch (JSONException e) {
            // The exception is swallowed, so the caller receives a partly filled object, never an
            // error; for example a bad "audio" value leaves upload and download set and all four
            // per-media fields at 0.
            e.printStackTrace();
        }
    }


    @Override
    public String toString() {
        return "VldStatsBandWidth{" +
                "upload=" + upload +
                ", download=" + download +
                ", audioUpload=" + audioUpload +
                ", audioDownload=" + audioDownload +
                ", videoUpload=" + videoUpload +
                ", videoDownload=" + videoDownload +
                '}';
    }

    /**
     * Each getter and setter reads or writes the public field of the same name, so both routes see
     * the same value.
     */
    public long getAudioDownload() {
        return audioDownload;
    }

    public long getAudioUpload() {
        return audioUpload;
    }

    public long getDownload() {
        return download;
    }

    public long getUpload() {
        return upload;
    }

    public long getVideoDownload() {
        return videoDownload;
    }

    public long getVideoUpload() {
        return videoUpload;
    }

    public void setAudioDownload(long audioDownload) {
        this.audioDownload = audioDownload;
    }

    public void setAudioUpload(long audioUpload) {
        this.audioUpload = audioUpload;
    }

    public void setDownload(long download) {
        this.download = download;
    }

    public void setUpload(long upload) {
        this.upload = upload;
    }

    public void setVideoDownload(long videoDownload) {
        this.videoDownload = videoDownload;
    }

    public void setVideoUpload(long videoUpload) {
        this.videoUpload = videoUpload;
    }
}
