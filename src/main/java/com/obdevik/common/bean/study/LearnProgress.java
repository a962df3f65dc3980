/*
 * Serializable record of one learning progress report for a course chapter, with Lombok producing
 * getters and setters for each instance field. It carries user, product and course identifiers,
 * the playback position and chapter length, the report time, the course kind and source, and an
 * upload state flag. One constructor fills every field, and the other keeps the field defaults.
 * toString lists every field.
 */
package com.obdevik.common.bean.study;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 课程学习数据
 */
@Getter
@Setter
public class LearnProgress implements Serializable {

  /**
   * A fixed serialVersionUID keeps instances serialized earlier readable while field changes stay
   * compatible.
   */
  private static final long serialVersionUID = 1L;
  /**
   * Boxed, so the no-argument constructor leaves it null.
   */
  private Long id; // 本地ID
  private int company = 0; // 公司ID
  private int userId = 0; // 用户ID
  private int userProductId; // 用户购买产品ID
  private int productId; // 产品ID
  private int productSkuId; // 产品版本id
  private int curriculumId; // 课程ID
  private int chapterId; // 章节id
  private String chapterName;//章节名字
  private int isDrag; //是否拖动了进度

  private int position; // 报告播放时间点 当前章节播放的时间
  private int videoTotalTime;// 当前章节的时间

  private int reportTime; // 上报学习时间
  /**
   * 参见常量 {@link #SOURCE_TYPE_REPLAY} {@link #SOURCE_TYPE_LIVING} {@link #SOURCE_TYPE_RECORD}
   * 课程类型：1.回播课程 2.直播课程  3.录播课程，默认2
   */
  private int source = 2;
  /**
   * 课程种类：1.视频 2.ebook ;默认 1
   *
   * @see #TYPE_VIDEO
   * @see #TYPE_EBOOK
   */
  private int type = 1;

  public static final int TYPE_VIDEO = 1;
  public static final int TYPE_EBOOK = 2;

  /**
   * 课程类型：1.回播课程
   */
  public static final int SOURCE_TYPE_REPLAY = 1;
  /**
   * 课程类型： 2.直播课程
   */
  public static final int SOURCE_TYPE_LIVING = 2;
  /**
   * 课程类型：3.录播课程
   */
  public static final int SOURCE_TYPE_RECORD = 3;
  /**
   * Kept apart from source and has no default or constants; the all-fields constructor sets it
   * independently of source.
   */
  private int sourceType;
  /**
   * Defaults to 0.0 rather than null, though the all-fields constructor can still pass null.
   */
  private Double learnProgress = 0d;
  private String ua;
  // 此ms时间戳可用于表示  报告的时间
  private Long updateTimeLong;
  /**
   * updateTime and createTime are plain strings with no format enforced here; updateTimeLong holds
   * the millisecond form.
   */
  private String updateTime;

  private String createTime;
  // 是否上传完成：0-未完成 1-完成
  private int isUpload = 0;


  /**
   * Parameter order differs from field order, with sourceType placed between source and type;
   * since all three are ints, swapping them compiles without error.
   */
  public LearnProgress(Long id, int company, int userId, int userProductId,
                       int productId, int productSkuId, int curriculumId, int chapterId,
                       String chapterName, int isDrag, int position, int videoTotalTime,
                       int reportTime, int source, int sourceType, int type,
                       Double learnProgress, String ua, Long updateTimeLong,
                       String updateTime, String createTime, int isUpload) {
    this.id = id;
    this.company = company;
    this.userId = userId;
    this.userProductId = userProductId;
    this.productId = productId;
    this.productSkuId = productSkuId;
    this.curriculumId = curriculumId;
    this.chapterId = chapterId;
    this.chapterName = chapterName;
    this.isDrag = isDrag;
    this.position = position;
    this.videoTotalTime = videoTotalTime;
    this.reportTime = reportTime;
    // Nothing checks source or type against the constants, so any int is stored.
    this.source = source;
    this.sourceType = sourceType;
    this.type = type;
    this.learnProgress = learnProgress;
    this.ua = ua;
    this.updateTimeLong = updateTimeLong;
    this.updateTime = updateTime;
    this.createTime = createTime;
    this.isUpload = isUpload;
  }

  /**
   * Keeps the defaults: company 0, userId 0, source 2, type 1, learnProgress 0.0, isUpload 0, with
   * id, the other boxed fields and the strings null.
   */
  public LearnProgress() {
  }

  @Override
  public String toString() {
    // Null boxed values and strings print as the text null, and string fields are wrapped in
    // single quotes.
    return "LearnProgress{" +
      "id=" + id +
      ", company=" + company +
      ", userId=" + userId +
      ", userProductId=" + userProductId +
      ", productId=" + productId +
      ", productSkuId=" + productSkuId +
      ", curriculumId=" + curriculumId +
      ", chapterId=" + chapterId +
      ", chapterName='" + chapterName + '\'' +
      ", isDrag=" + isDrag +
      ", position=" + position +
      ", videoTotalTime=" + videoTotalTime +
      ", reportTime=" + reportTime +
      ", source=" + source +
      ", sourceType=" + sourceType +
      ", type=" + type +
      ", learnProgress=" + learnProgress +
      ", ua='" + ua + '\'' +
      ", updateTimeLong=" + updateTimeLong +
      ", updateTime='" + updateTime + '\'' +
      ", createTime='" + createTime + '\'' +
      ", isUpload=" + isUpload +
      '}';
  }
}
