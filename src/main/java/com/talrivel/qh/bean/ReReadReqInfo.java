/*
 * Serializable form holding a user's contact details, registered school, subject scores and
 * uploaded proof links, exposed only through getters and setters. Every field is a String,
 * including scores and QQ number, so parsing and validation happen elsewhere. isPicUrlEmpty is the
 * only method with logic: it reports whether none of the three photo links has been filled.
 */
package com.talrivel.qh.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class ReReadReqInfo  implements Serializable {

    /**
     * 真实姓名
     * */
    private String userRealName;
    /**
     * 手机号
     * */
    private String phone;
    /**
     * qq号
     * */
    private String qqNumber;
    /**
     * 如：上海xxx大学
     * */
    private String registerCollege;
    /**
     * 如：理工类
     * */
    private String registerProfession;
    /**
     * 如：心理学
     * */
    private String registerSubject;
    /**
     * 如：85
     * */
    private String mathScores;
    /**
     * 如：85
     * */
    private String englishScores;
    /**
     * 如：85
     * */
    private String politicalScores;
    /**
     * 如：85
     * */
    private String professionScores;
    /**
     * 准考证照片
     * */
    private String admissionTicket;
    /**
     * 录取分数线照片
     * */
    private String scoreLineUrl;
    /**
     * 成绩照片链接
     * */
    private String gradeUrl;

    /**
     * Video link for the grades; it is not counted by isPicUrlEmpty.
     */
    private String gradeVideoUrl;

    /**
     * Record id, also stored as a String.
     */
    private String id;

    /**
     * No-argument constructor, so the object can be created empty and filled field by field
     * through the setters.
     */
    public ReReadReqInfo() {
    }


    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getQqNumber() {
        return qqNumber;
    }

    public void setQqNumber(String qqNumber) {
        this.qqNumber = qqNumber;
    }

    public String getRegisterCollege() {
        return registerCollege;
    }

    public void setRegisterCollege(String registerCollege) {
        this.registerCollege = registerCollege;
    }

    public String getRegisterProfession() {
        return registerProfession;
    }

    public void setRegisterProfession(String registerProfession) {
        this.registerProfession = registerProfession;
    }

    public String getRegisterSubject() {
        return registerSubject;
    }

    public void setRegisterSubject(String registerSubject) {
        this.registerSubject = registerSubject;
    }

    public String getMathScores() {
        return mathScores;
    }

    /**
     * Scores are stored as text, for example "85"; no range or number check is done here.
     */
    public void setMathScores(String mathScores) {
        this.mathScores = mathScores;
    }

    public String getEnglishScores() {
        return englishScores;
    }

    public void setEnglishScores(String englishScores) {
        this.englishScores = englishScores;
    }

    public String getPoliticalScores() {
        return politicalScores;
    }

    public void setPoliticalScores(String politicalScores) {
        this.politicalScores = politicalScores;
    }

    public String getProfessionScores() {
        return professionScores;
    }

    public void setProfessionScores(String professionScores) {
        this.professionScores = professionScores;
    }

    public String getAdmissionTicket() {
        return admissionTicket;
    }

    public void setAdmissionTicket(String admissionTicket) {
        this.admissionTicket = admissionTicket;
    }

    public String getScoreLineUrl() {
        return scoreLineUrl;
    }

    public void setScoreLineUrl(String scoreLineUrl) {
        this.scoreLineUrl = scoreLineUrl;
    }

    public String getGradeUrl() {
        return gradeUrl;
    }

    public void setGradeUrl(String gradeUrl) {
        this.gradeUrl = gradeUrl;
    }

    public String getGradeVideoUrl() {
        return gradeVideoUrl;
    }

    public void setGradeVideoUrl(String gradeVideoUrl) {
        this.gradeVideoUrl = gradeVideoUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * True only when admission ticket, score line and grade photo are all null or empty; one
     * filled link makes it false. The video link is not checked.
     */
    public boolean isPicUrlEmpty() {
        return TextUtils.isEmpty(admissionTicket) && TextUtils.isEmpty(scoreLineUrl) && TextUtils.isEmpty(gradeUrl);
    }
}
