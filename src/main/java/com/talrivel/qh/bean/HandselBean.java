/*
 * Gifted-course entry with course, card, price-threshold and time-window fields, plus a list of
 * teachers with name and avatar.
 */
package com.talrivel.qh.bean;

import java.util.List;

//领取赠送课程
public class HandselBean{
   public String courseName;
   public String courseImg;
   public String num;
   public String satisfyMoney;
   public String cardNumber;
   /**
    * Boxed Integer fields, so they can be null when the value is missing, unlike the long time
    * fields, which default to 0.
    */
   public Integer dayNum;
   public Integer timeType;
   public long startTime;
   public long endTime;
   public String courseId;
   public String type;
   public String ifcourse;

   public List<Teacher> teachers;

   public static class Teacher {
      public String name;
      public String headImgUrl;
   }
}
