/*
 * Parses a JSON string of bitrate figures into overall upload and download and per-media upload
 * and download fields taken from nested "audio" and "video" objects. Missing keys leave a field at
 * 0. On a JSONException parsing stops where it failed and the stack trace is printed, keeping any
 * fields already read. The accessors mirror the public fields.
 */
package org.jaltavia.webrtc.sdk.stats;

import org.json.JSONException;
import org.json.JSONObject;

public class VldStatsBitrate {
    public long upload = 0;
    public long download = 0;
    public long audioUpload = 0;
    public long audioDownload = 0;
    public long videoUpload = 0;
    public long videoDownload = 0;

    public VldStatsBitrate(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("upload")) {
                // Read through getInt and widened, so only int-sized values reach the long field.
                this.upload = jsonObject.getInt("upload");
            }

            if (jsonObject.has("download")) {
                this.download = jsonObject.getInt("download");
            }

            if (jsonObject.has("audio")) {
                // A non-object "audio" value makes getJSONObject throw, which skips the rest of
                // parsing, including the video block.
                JSONObject audioJsonObject = jsonObject.getJSONObject("audio");
                if (audioJsonObject.has("upload")) {
                    this.audioUpload = audioJsonObject.getInt("upload");
                }

                if (audioJsonObject.has("download")) {
                    this.audioDownload = audioJsonObject.getInt("download");
                }
            }

            if (jsonObject.has("video")) {
                JSONObject videoJsonObject = jsonObject.getJSONObject("video");
                if (videoJsonObject.has("upload")) {
                    this.videoUpload = videoJsonObject.getInt("upload");
                }

                if (videoJsonObject.has("download")) {
                    this.videoDownload = videoJsonObject.getInt("download");
                }
            }
        } catch (JSONException e) {
            // Parse errors are swallowed; the object is still constructed, with fields after the
            // failure left at 0.
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        // The per-media labels here are snake_case, unlike the field names, so anything matching
        // this output must use audio_upload and similar labels.
        return "VldStatsBitrate{" +
                "upload=" + upload +
                ", download=" + download +
                ", audio_upload=" + audioUpload +
                ", audio_download=" + audioDownload +
                ", video_upload=" + videoUpload +
                ", video_download=" + videoDownload +
                '}';
    }

    /**
     * Getters and setters act directly on the public fields of the same name.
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
