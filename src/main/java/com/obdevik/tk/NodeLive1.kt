/*
 * Subclass of QuestionBankHomeStatisticsInfo that adds no members and no list item type.
 */
package com.obdevik.tk

import com.obdevik.tk.model.QuestionBankHomeStatisticsInfo

class NodeLive1: QuestionBankHomeStatisticsInfo(){

}
