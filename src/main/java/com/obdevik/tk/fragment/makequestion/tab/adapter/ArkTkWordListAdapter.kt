/*
 * Binds each TkWord to a row that shows the word, its analysis when there is one, a divider line
 * and a voice icon. The analysis text is hidden when empty, and the last row hides its divider.
 * When audioLink is empty the icon is hidden; otherwise tapping it plays the audio through
 * TkMediaPlayer.
 */
package com.obdevik.tk.fragment.makequestion.tab.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.tk.R
import com.obdevik.tk.TkMediaPlayer

class ArkTkWordListAdapter : BaseQuickAdapter<TkWord, BaseViewHolder>(R.layout.item_tk_word_list) {
    override fun convert(helper: BaseViewHolder?, item: TkWord?) {

        item?.apply {
            //单词
            helper?.setText(R.id.tv_word_list_name, words)
            //翻译
            if (TextUtils.isEmpty(wordsAnalysis)) {
                helper?.setGone(R.id.tv_word_list_translate, false)
            } else {
                helper?.setText(R.id.tv_word_list_translate, wordsAnalysis)
                helper?.setGone(R.id.tv_word_list_translate, true)
            }
            // Only the last position drops the divider; with 5 words, only position 4 hides it.
            if (helper?.position == data.size - 1) {
                helper?.setGone(R.id.view_word_list_line, false)
            } else {
                helper?.setGone(R.id.view_word_list_line, true)

            }
            if (TextUtils.isEmpty(audioLink)) {
                // The no-voice image is set but the icon is hidden straight after, and no click
                // listener is attached in this branch.
                helper?.setImageResource(R.id.img_word_list_voice, R.mipmap.ic_ark_tk_word_list_no_voice)
                helper?.setGone(R.id.img_word_list_voice, false)
            } else {
                helper?.setImageResource(R.id.img_word_list_voice, R.mipmap.ic_ark_tk_word_list_voice)
                helper?.setGone(R.id.img_word_list_voice, true)
                //语音
                val mTkWordListVoice = helper?.getView<ImageView>(R.id.img_word_list_voice)
                // The listener is set again on every bind, so a recycled view plays the audio of
                // the item it currently shows.
                mTkWordListVoice?.clickWithTrigger {
                    TkMediaPlayer.start(mContext, item.audioLink)
                }
            }


        }
    }
}
