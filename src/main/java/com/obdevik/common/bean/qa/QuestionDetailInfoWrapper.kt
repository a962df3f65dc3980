/*
 * Copies fields from either a QuestionDetailAskAgainBean or a QuestionCommentInfo into one set of
 * mutable strings, all starting empty.
 */
package com.obdevik.common.bean.qa

class QuestionDetailInfoWrapper {

    /**
     * Neither constructor sets headUrl or phoneNum, so they stay empty until assigned after
     * construction.
     */
    var headUrl = ""
    var phoneNum = ""

    var createTime = ""
    var content = ""
    var image = ""
    var answerContent = ""
    var answerTime = ""
    var answerImage = ""

    constructor(questionDetailAskAgainBean: QuestionDetailAskAgainBean) {
        this.createTime = questionDetailAskAgainBean.createTime
        this.content = questionDetailAskAgainBean.content
        this.image = questionDetailAskAgainBean.image
        this.answerContent = questionDetailAskAgainBean.answerContent
        this.answerImage = questionDetailAskAgainBean.answerImage
        this.answerTime = questionDetailAskAgainBean.answerTime
    }

    /**
     * Copies only the time and text, so the image and answer fields keep their empty defaults.
     */
    constructor(questionCommentInfo: QuestionCommentInfo) {
        this.createTime = questionCommentInfo.createTime
        this.content = questionCommentInfo.content
    }

    /**
     * Lists every field except answerTime.
     */
    override fun toString(): String {
        return "QuestionDetailInfoWrapper(headUrl='$headUrl', phoneNum='$phoneNum', createTime='$createTime', content='$content', image='$image', answerContent='$answerContent', answerImage='$answerImage')"
    }

}
