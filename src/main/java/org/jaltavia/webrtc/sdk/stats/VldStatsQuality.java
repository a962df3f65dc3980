/*
 * Parses a JSON string into separate audio and video quality records, each built by the nested
 * data class from its own sub-object. A record stays null unless its key is present. The data
 * class reads codec, ssrc, retransmission and keyframe-request counts, delay and jitter, leaving
 * missing ones at their defaults. Failures are caught at two levels: inside a record, which leaves
 * it partly filled while the outer parse carries on, and in the outer constructor, which stops
 * before any later record is built.
 */
package org.jaltavia.webrtc.sdk.stats;

import org.json.JSONException;
import org.json.JSONObject;

public class VldStatsQuality {

    /**
     * Static, so a record can be built from any JSONObject without an enclosing VldStatsQuality
     * instance.
     */
    public static class VldStatsQualityData {
        public String codec;
        public long ssrc = 0;
        public int nacks = 0;
        public int plis = 0;
        public int firs = 0;
        public int delay = 0;
        public long jitter = 0;

        /**
         * jsonObject must not be null, since has would throw NullPointerException, which is not
         * caught here.
         */
        public VldStatsQualityData(JSONObject jsonObject) {
            try {
                if (jsonObject.has("codec")) {
                    this.codec = jsonObject.getString("codec");
                }

                if (jsonObject.has("ssrc")) {
                    // SSRC is an unsigned 32-bit RTP identifier, so it is read with getLong; an
                    // int would turn values above 2147483647 negative.
                    this.ssrc = jsonObject.getLong("ssrc");
                }

                if (jsonObject.has("nacks")) {
                    this.nacks = jsonObject.getInt("nacks");
                }

                if (jsonObject.has("plis")) {
                    this.plis = jsonObject.getInt("plis");
                }

                if (jsonObject.has("firs")) {
                    this.firs = jsonObject.getInt("firs");
                }

                if (jsonObject.has("delay")) {
                    this.delay = jsonObject.getInt("delay");
                }

                if (jsonObject.has("jitter")) {
                    // Jitter is read through getInt and widened to long, so only int-sized values
                    // reach it.
                    this.jitter = jsonObject.getInt("jitter");
                }

            } catch (JSONException e) {
                // This catch handles errors inside one record only; for example a bad "plis"
                // leaves codec, ssrc and nacks set, plis, firs, delay and jitter at 0, and the
                // outer constructor still goes on to parse "video".
                e.printStackTrace();
            }
        }

        @Override
        public String toString() {
            return "VldStatsQualityData{" +
                    "codec='" + codec + '\'' +
                    ", ssrc=" + ssrc +
                    ", nacks=" + nacks +
                    ", plis=" + plis +
                    ", firs=" + firs +
                    ", delay=" + delay +
                    ", jitter=" + jitter +
                    '}';
        }

        public String getCodec() {
            return codec;
        }

        public int getDelay() {
            return delay;
        }

        public int getFirs() {
            return firs;
        }

        public long getJitter() {
            return jitter;
        }

        public int getNacks() {
            return nacks;
        }

        public int getPlis() {
            return plis;
        }

        public long getSsrc() {
            return ssrc;
        }

        public void setCodec(String codec) {
            this.codec = codec;
        }

        public void setDelay(int delay) {
            this.delay = delay;
        }

        public void setFirs(int firs) {
            this.firs = firs;
        }

        public void setJitter(long jitter) {
            this.jitter = jitter;
        }

        public void setNacks(int nacks) {
            this.nacks = nacks;
        }

        public void setPlis(int plis) {
            this.plis = plis;
        }

        public void setSsrc(long ssrc) {
            this.ssrc = ssrc;
        }
    }

    /**
     * Null when its key is absent or the outer parse failed first, so callers must check before
     * dereferencing.
     */
    public VldStatsQualityData audio;
    public VldStatsQualityData video;


    public VldStatsQuality(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("audio")) {
                // If "audio" is not an object, getJSONObject throws here in the outer constructor,
                // the catch below runs, and video is left null.
                this.audio = new VldStatsQualityData(jsonObject.getJSONObject("audio"));
            }

            if (jsonObject.has("video")) {
                this.video = new VldStatsQualityData(jsonObject.getJSONObject("video"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        // A missing record prints as "null".
        return "VldStatsQuality{" +
                "audio=" + audio +
                ", video=" + video +
                '}';
    }

    /**
     * Getters and setters replace or return the whole record, not copies of its fields.
     */
    public VldStatsQualityData getAudio() {
        return audio;
    }

    public VldStatsQualityData getVideo() {
        return video;
    }

    public void setAudio(VldStatsQualityData audio) {
        this.audio = audio;
    }

    public void setVideo(VldStatsQualityData video) {
        this.video = video;
    }
}
