/*
 * Response envelope holding status, msg, traceId and a nested DataBean of seven boolean flags.
 * Each field is public and also has a getter and a setter. The boolean getters use the is prefix,
 * which JavaBeans-style mappers pair with the matching setter.
 */
package com.talrivel.qh.bean.questionanswer;

public class VipTeacherClassServiceInfo {

    /**
     * status : success
     * msg : 获取成功
     * data : {"answer":true,"punch":true,"weekTask":true,"abilityTest":true,"monthlyPlan":true,"yearPlan":true,"studyReport":true}
     */

    public String status;
    /**
     * Per the sample above, status and msg are plain text. Test status with equals, not ==.
     */
    public String msg;
    public String traceId;
    /**
     * data stays null until set, so check it before reading any flag.
     */
    public DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Because it is static, instances can be created without an enclosing
     * VipTeacherClassServiceInfo.
     */
    public static class DataBean {
        /**
         * answer : true
         * punch : true
         * weekTask : true
         * abilityTest : true
         * monthlyPlan : true
         * yearPlan : true
         * studyReport : true
         */

        public boolean answer;
        /**
         * Every flag defaults to false, so a flag that is never set reads the same as an explicit
         * false.
         */
        public boolean punch;
        public boolean weekTask;
        public boolean abilityTest;
        public boolean monthlyPlan;
        public boolean yearPlan;
        public boolean studyReport;

        public boolean isAnswer() {
            return answer;
        }

        public void setAnswer(boolean answer) {
            this.answer = answer;
        }

        public boolean isPunch() {
            return punch;
        }

        public void setPunch(boolean punch) {
            this.punch = punch;
        }

        public boolean isWeekTask() {
            return weekTask;
        }

        public void setWeekTask(boolean weekTask) {
            this.weekTask = weekTask;
        }

        public boolean isAbilityTest() {
            return abilityTest;
        }

        public void setAbilityTest(boolean abilityTest) {
            this.abilityTest = abilityTest;
        }

        public boolean isMonthlyPlan() {
            return monthlyPlan;
        }

        public void setMonthlyPlan(boolean monthlyPlan) {
            this.monthlyPlan = monthlyPlan;
        }

        public boolean isYearPlan() {
            return yearPlan;
        }

        public void setYearPlan(boolean yearPlan) {
            this.yearPlan = yearPlan;
        }

        public boolean isStudyReport() {
            return studyReport;
        }

        public void setStudyReport(boolean studyReport) {
            this.studyReport = studyReport;
        }
    }
}
