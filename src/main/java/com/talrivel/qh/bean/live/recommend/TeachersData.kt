package com.talrivel.qh.bean.live.recommend

/** A teacher of a recommended live course (LiveRecommendCourseDetail.teachersData); nothing reads its fields. */
class TeachersData
