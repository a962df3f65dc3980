/*
 * Turns the JSON reply of the dp config request into plain objects: a success flag, an optional
 * error with code and message, and the ResponseData that DpUpdater acts on. Each field is set only
 * when its key is present, and boxed types are used, so a missing key stays null instead of
 * becoming 0 or false. Nested objects are built only when the value is a JSON object. The setters
 * let callers change fields after parsing.
 */
package com.bokecc.sdk.mobile.live.dpconfig;

import org.json.JSONException;
import org.json.JSONObject;

public class DpResponse {
    private Boolean success;
    private ResponseData data;
    private ResponseError error;

    /**
     * A null argument yields an object whose fields are all null. A "data" or "error" key whose
     * value is not an object also leaves that field null.
     */
    public DpResponse(JSONObject resultJson) throws JSONException {
        if (resultJson == null) {
            return;
        }
        if (resultJson.has("success")) {
            success = resultJson.optBoolean("success");
        }
        if (resultJson.has("data")) {
            JSONObject data_ = resultJson.optJSONObject("data");
            if (data_ != null) {
                data = new ResponseData(data_);
            }
        }
        if (resultJson.has("error")) {
            JSONObject error_ = resultJson.optJSONObject("error");
            if (error_ != null) {
                error = new ResponseError(error_);
            }
        }
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public ResponseError getError() {
        return error;
    }

    public Boolean getSuccess() {
        return success;
    }

    @Override
    public String toString() {
        // Labels itself "ResponseBean" and prints data through ResponseData.toString, giving the
        // literal null when data is absent.
        return "ResponseBean{" +
                "success=" + success +
                ", data=" + (data != null ? data.toString() : "null") +
                ", error=" + error +
                '}';
    }

    public ResponseData getData() {
        return data;
    }

    public void setData(ResponseData data) {
        this.data = data;
    }

    public void setError(ResponseError error) {
        this.error = error;
    }

    /**
     * Error part of the reply. optInt accepts a number or numeric text; a present code that cannot
     * be read as an int becomes 0.
     */
    public static class ResponseError{

        private Integer code;
        private String message;

        public ResponseError(JSONObject errorJson) throws JSONException {
            if (errorJson == null) {
                return;
            }
            if (errorJson.has("code")) {
                code =errorJson.optInt("code");
            }
            if (errorJson.has("message")) {
                message =errorJson.optString("message");
            }
        }

        public Integer getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public void setCode(Integer code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

    }

    /**
     * Update instructions for DpUpdater. useLocal and updateForce are boxed so their absence can
     * be detected: handleSuccess stops when either is null, because it later unboxes them.
     */
    public static class ResponseData{
        private String version;
        private Integer useLocal;
        private String onlineUrl;
        private String fileUrl;
        private Integer updateForce;
        private String md5;

        public ResponseData(JSONObject dataJson) throws JSONException {
            if (dataJson == null) {
                return;
            }
            if (dataJson.has("version")) {
                // With Android's org.json a JSON null here becomes the text "null", which
                // DpUpdater.handleSuccess treats as "no version" and stops.
                version =dataJson.optString("version");
            }
            if (dataJson.has("useLocal")) {
                useLocal =dataJson.optInt("useLocal");
            }
            if (dataJson.has("onlineUrl")) {
                onlineUrl =dataJson.optString("onlineUrl");
            }
            if (dataJson.has("fileUrl")) {
                fileUrl =dataJson.optString("fileUrl");
            }
            if (dataJson.has("updateForce")) {
                updateForce =dataJson.optInt("updateForce");
            }
            if (dataJson.has("md5")) {
                md5 =dataJson.optString("md5");
            }
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getMd5() {
            return md5;
        }



        public String getOnlineUrl() {
            return onlineUrl;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public Integer getUseLocal() {
            return useLocal;
        }

        public String getVersion() {
            return version;
        }

        /**
         * Written to the log by DpUpdater before each update run.
         */
        @Override
        public String toString() {
            return "DataDTO{" +
                    "version='" + version + '\'' +
                    ", useLocal=" + useLocal +
                    ", onlineUrl='" + onlineUrl + '\'' +
                    ", fileUrl='" + fileUrl + '\'' +
                    ", updateForce=" + updateForce +
                    ", md5='" + md5 + '\'' +
                    '}';
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setOnlineUrl(String onlineUrl) {
            this.onlineUrl = onlineUrl;
        }

        public Integer getUpdateForce() {
            return updateForce;
        }

        public void setUpdateForce(Integer updateForce) {
            this.updateForce = updateForce;
        }

        public void setUseLocal(Integer useLocal) {
            this.useLocal = useLocal;
        }

    }

}
