/*
 * A bottom-sheet dialog that lists the user's question-bank collect folders and lets them pick,
 * create, rename or delete one. It works in one of two modes, set by `type`. In change mode it
 * fetches the folder list on open, and tapping a row or creating a folder hands that folder to
 * `onCollectChangeSuccess`. In edit mode it shows the list passed in, and the adapter's edit and
 * delete callbacks drive renaming and deletion. The layout holds two panels, the list and a
 * name-input panel, and only one is visible at a time. Each network call goes through
 * `CoroutineLaunchers.launchUIWithResult` with an error lambda, a request lambda and a success
 * lambda. Successful changes update `mCollectFolderList` and the adapter, and post
 * `CollectRefEvent`.
 */
package com.obdevik.tk.dialog

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.common.basemvvm.viewmodel.CoroutineLaunchers
import com.obdevik.common.bean.event.CollectRefEvent
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.common.utils.ext.jsonBody
import com.obdevik.common.utils.keyboard.hideKeyboard
import com.obdevik.common.utils.keyboard.showKeyboard
import com.obdevik.tk.R
import com.obdevik.tk.adapter.ArkTkCollectListAdapter
import com.obdevik.tk.api.QuestionBankApiManager
import com.obdevik.tk.model.QuestionBankCollectFolder
import com.ixnotix.commonui.dialog.LoadDialogBuild
import com.ixnotix.commonui.dialog.TwoButtonDialog

import org.greenrobot.eventbus.EventBus

/**
 * @description 我的收藏列表弹窗
 */
class TkCollectListDialog(
        var mContext: Context,
        var type: Int = QuestionBankCollectFolder.CHANGE_COLLECT_TYPE, // 收藏列表切换或编辑
        var mCollectFolderList: MutableList<QuestionBankCollectFolder> = mutableListOf(),
        var mModelId: Int = -1,
        var mBusinessLine: Int = -1
) : Dialog(mContext, R.style.BottomEnterDialogStyle) {

    /**
     * View references are filled in by `findViewById` in `init`, so they are only usable after
     * construction has finished.
     */
    var clCollectListRoot: ConstraintLayout? = null
    var clCollectAddRoot: ConstraintLayout? = null
    var tvCollectListOk: TextView? = null
    var tvAddTitle: TextView? = null
    var tvCollectFoldEmpty: TextView? = null
    var etTkCollectAddInput: EditText? = null
    var rcvCollectList: RecyclerView? = null

    /**
     * Initializers run in declaration order, so this adapter exists before `init` attaches it to
     * the RecyclerView. The function references route row edit and delete actions back into
     * `collectEdit` and `collectDelete` with the row position.
     */
    var mArkTkCollectListAdapter: ArkTkCollectListAdapter = ArkTkCollectListAdapter(type, ::collectEdit, ::collectDelete)
    /**
     * Set through `changeSuccess`. It is called with the chosen or newly created folder in change
     * mode. While it is null, a selection does nothing beyond closing the dialog.
     */
    var onCollectChangeSuccess: ((QuestionBankCollectFolder) -> Unit)? = null

    /**
     * Upper bound the text watcher enforces on the folder-name input.
     */
    var maxInput = 10

    /**
     * `setContentView` must come first, because every `findViewById` below depends on the inflated
     * layout.
     */
    init {
        setContentView(R.layout.dialog_tk_collect_list)
        setCanceledOnTouchOutside(true)
        val window = window
        val attributes = window!!.attributes
        // Bottom gravity, full width and zero decor padding make the dialog a sheet that reaches
        // both screen edges.
        attributes.gravity = Gravity.BOTTOM //dialog 显示位置
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT //dialog 背景的宽
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT //dialog 背景的高
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = attributes
        val tvCollectListTitle = findViewById<TextView>(R.id.tv_ark_tk_collect_list_title)
        val tvTkAddCollect = findViewById<TextView>(R.id.tv_tk_add_collect)
        rcvCollectList = findViewById(R.id.rcv_ark_tk_dialog_collect_list)
        clCollectListRoot = findViewById(R.id.cl_collect_list_root)
        clCollectAddRoot = findViewById(R.id.cl_collect_add_root)
        val tvArkTkCollectAddCancel = findViewById<TextView>(R.id.tv_ark_tk_collect_add_cancel)
        tvCollectListOk = findViewById(R.id.tv_ark_tk_collect_add_ok)
        val tvTkCollectInputNum = findViewById<TextView>(R.id.tv_tk_collect_add_input_num)
        tvAddTitle = findViewById(R.id.tv_tk_collect_add_title)
        tvCollectFoldEmpty = findViewById(R.id.tv_collect_fold_empty)
        etTkCollectAddInput = findViewById(R.id.et_tk_collect_add_input)
        //输入字数限制
        etTkCollectAddInput!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            // Trims overlong input. For example, pasting 13 characters leaves the first 10 with
            // the cursor at 10. That `setText` fires the watcher again, which then finds length 10
            // and only updates the counter.
            override fun afterTextChanged(editable: Editable) {
                val inputCount = etTkCollectAddInput!!.text.toString()
                if (inputCount.length > maxInput) {
                    etTkCollectAddInput!!.setText(inputCount.substring(0, maxInput))
                    etTkCollectAddInput!!.setSelection(maxInput)
                }
                // The counter shows the current length over a fixed "10".
                tvTkCollectInputNum?.text = etTkCollectAddInput!!.text.toString().length.toString() + "/" + "10"
            }
        })
        rcvCollectList?.layoutManager = LinearLayoutManager(mContext)
        rcvCollectList?.adapter = mArkTkCollectListAdapter

        // 更换收藏夹
        if (type == QuestionBankCollectFolder.CHANGE_COLLECT_TYPE) {
            tvCollectListTitle.text = "更换收藏夹"
            // The row position indexes `mCollectFolderList` directly. This works because
            // `setCollectData` gives the adapter that same list.
            mArkTkCollectListAdapter.setOnItemClickListener { adapter, view, position ->
                onCollectChangeSuccess?.invoke(mCollectFolderList[position])
                dismiss()
            }
        } else { // 编辑收藏夹
            tvCollectListTitle.text = "编辑收藏夹"
            // Edit mode shows the constructor-supplied list right away and does not fetch.
            setCollectData()
        }
        //添加新建收藏夹
        tvTkAddCollect.clickWithTrigger {
            // Allows at most 10 folders. In change mode the fetched list leaves out the default
            // folder, so it does not count toward the limit.
            if (mCollectFolderList.size >= 10) {
                ArkToastUtils.showToast("您的收藏夹已达到上限")
            } else {
                // Passes the dialog's own mode, so confirming later creates the folder through the
                // change path or the edit path.
                showCollectAdd(type)
            }
        }
        //取消
        tvArkTkCollectAddCancel.clickWithTrigger {
            showCollectList()
        }
        if (type == QuestionBankCollectFolder.CHANGE_COLLECT_TYPE) {
            // The list stays empty until the response arrives and `setCollectData` runs.
            getQuestionBankCollectFolderList(mModelId.toString())
        }
    }

    fun setCollectData() {
        // Gives the adapter the shared list and shows the empty hint only when the list has no
        // folders.
        mArkTkCollectListAdapter.setNewData(mCollectFolderList)
        if (mCollectFolderList.size > 0) {
            tvCollectFoldEmpty?.setVisibility(View.GONE)
        } else {
            tvCollectFoldEmpty?.setVisibility(View.VISIBLE)
        }
    }

    /**
     * 显示收藏夹列表
     */
    fun showCollectList() {
        clCollectListRoot?.setVisibility(View.VISIBLE)
        clCollectAddRoot?.setVisibility(View.GONE)
        // Returns from the input panel and hides the soft keyboard.
        etTkCollectAddInput!!.hideKeyboard()
    }

    /**
     * 输入收藏夹名称
     */
    fun showCollectAdd(type: Int, content: String = "", position: Int = -1) {
        // 重命名
        if (type == QuestionBankCollectFolder.RENAME_COLLECT_TYPE) {
            // In rename mode the input is prefilled with the current name. The watcher still trims
            // it to `maxInput`.
            etTkCollectAddInput?.setText(content)
            tvAddTitle?.setText("重命名")
        } else { // 添加收藏夹
            etTkCollectAddInput?.setText("")
            tvAddTitle?.setText("创建收藏夹")
        }

        clCollectListRoot?.setVisibility(View.GONE)
        clCollectAddRoot?.setVisibility(View.VISIBLE)
        // Focus is taken and the cursor moved to the end before the keyboard opens, so renaming
        // "abc" puts the caret after the "c".
        etTkCollectAddInput!!.requestFocus()
        etTkCollectAddInput!!.setSelection(etTkCollectAddInput!!.text!!.length)
        etTkCollectAddInput!!.showKeyboard()
        // The confirm handler is bound on each call and captures this call's `type` and
        // `position`. Change mode creates a folder and returns it to the callback, edit mode
        // creates a folder and refetches, and rename updates the folder at `position`.
        tvCollectListOk?.clickWithTrigger {
            // Only an empty field is rejected. Text made only of spaces passes this check.
            if (TextUtils.isEmpty(etTkCollectAddInput?.text.toString())) {
                ArkToastUtils.showToast("请输入收藏夹")
            } else {
                //判断收藏夹名称是否存在
                val isCollectExist = isCollectFoldExist()
                // The name is compared against every listed folder. A rename submitted unchanged
                // matches its own entry and is refused here.
                if (isCollectExist) {
                    ArkToastUtils.showToast("此收藏夹名称已存在")
                } else {
                    //创建
                    if (type == QuestionBankCollectFolder.CHANGE_COLLECT_TYPE) {
                        changeQuestionBankCollectFolder(mModelId.toString(), etTkCollectAddInput?.text.toString())
                    } else if (type == QuestionBankCollectFolder.EDIT_COLLECT_TYPE) {// 编辑收藏夹
                        postQuestionBankCollectFolder(mModelId.toString(), etTkCollectAddInput?.text.toString())
                    } else if (type == QuestionBankCollectFolder.RENAME_COLLECT_TYPE) {// 重命名
                        if (position != -1) {
                            // A position of -1 means no row was given, so nothing is sent.
                            putQuestionBankCollectFolderUpdate(position)
                        }
                    }
                }
            }
        }
    }

    //判断收藏夹名称是否存在
    fun isCollectFoldExist(): Boolean {
        // Uses exact, case-sensitive string equality. Finding a match once is enough, because the
        // flag never resets.
        val inputName = etTkCollectAddInput?.text.toString()
        var isCollectExist = false
        for (qsCollection in mCollectFolderList) {
            if (qsCollection.name == inputName) isCollectExist = true
        }
        return isCollectExist
    }

    /**
     * 收藏夹编辑
     */
    fun collectEdit(position: Int) {
        // Opens the input panel in rename mode, prefilled with the row's current name.
        showCollectAdd(QuestionBankCollectFolder.RENAME_COLLECT_TYPE, mCollectFolderList[position].name, position)
    }

    /**
     * 切换回调
     */
    fun changeSuccess(onCollectChangeSuccess: (QuestionBankCollectFolder) -> Unit) {
        // Stores the callback that change mode invokes on a selection or creation.
        this.onCollectChangeSuccess = onCollectChangeSuccess
    }

    /**
     * 收藏夹删除
     */
    fun collectDelete(position: Int) {
        val collectName: String = mCollectFolderList[position].name
        val collectCount: Int = mCollectFolderList[position].count
        // A folder that holds items needs confirmation first. An empty folder (count 0) is deleted
        // right away.
        if (collectCount > 0) {
            val dialog = TwoButtonDialog(mContext)
            dialog.setTitle("")
            dialog.setContent("“$collectName”里有${collectCount}个已收藏题目，删除后将移至至“默认收藏夹”中")
            dialog.setNegativeBtnText("取消")
            dialog.setPositiveBtnText("确定")
            dialog.setOnClickListener(object : TwoButtonDialog.OnClickListener {
                override fun onCancel() {
                    dialog.dismiss()
                }

                override fun onConfirm() {
                    // The id is read from the list by position when confirmed, so the list must
                    // not have shifted since the prompt opened.
                    deleteQuestionBankCollectFolder(mCollectFolderList[position].id, collectName, position)
                    dialog.dismiss()
                }
            })
            // Registers the confirmation dialog with GrowingIO autotrack before showing it.
            WindowShowInjector.dialogShow(dialog)
            dialog.show()
        } else {
            deleteQuestionBankCollectFolder(mCollectFolderList[position].id, collectName, position)
        }
    }

    /**
     * 获取收藏夹列表
     */
    fun getQuestionBankCollectFolderList(modelId: String) {
        // On error the current list is left untouched.
        CoroutineLaunchers.launchUIWithResult({ errAreaCode, errMsg ->

        }, {
            QuestionBankApiManager.getApi().getQuestionBankCollectFolderList(modelId)
        }, {
            // Clears and refills the shared list, skipping the folder with this fixed name. Null
            // response data leaves the list empty.
            mCollectFolderList.clear()
            it?.data?.forEach { qsCollection ->
                if (qsCollection.name != "默认收藏夹")
                    mCollectFolderList.add(qsCollection)
            }
            setCollectData()
        })
    }

    /**
     * 切换收藏夹
     */
    fun changeQuestionBankCollectFolder(modelId: String, name: String) {
        // 加载提示框
        LoadDialogBuild.init(mContext, "请稍后...")
        // The progress dialog is closed on both the error path and the success path.
        LoadDialogBuild.showProgressDialog()
        CoroutineLaunchers.launchUIWithResult({ errAreaCode, errMsg ->
            errMsg?.let { ArkToastUtils.showToast(it) }
            LoadDialogBuild.exitProgressDialog(mContext)
        }, {
            val body = jsonBody {
                put("modelId", modelId)
                put("name", name)
                put("isDel", 0)
                put("businessLine", mBusinessLine)
            }
            // Uses the same create endpoint as `postQuestionBankCollectFolder`. The difference is
            // what happens on success.
            QuestionBankApiManager.getApi().postQuestionBankCollectFolder(body)
        }, {
            LoadDialogBuild.exitProgressDialog(mContext)
            // Builds the folder from the entered name and the response data. The `!!` throws if
            // the data is null.
            onCollectChangeSuccess?.invoke(QuestionBankCollectFolder(name, it?.data!!))
            this@TkCollectListDialog.dismiss()
        })
    }

    /**
     * 增加收藏夹
     */
    fun postQuestionBankCollectFolder(modelId: String, name: String) {
        // 加载提示框
        LoadDialogBuild.init(mContext, "请稍后...")
        LoadDialogBuild.showProgressDialog()
        CoroutineLaunchers.launchUIWithResult({ errAreaCode, errMsg ->
            errMsg?.let { ArkToastUtils.showToast(it) }
            LoadDialogBuild.exitProgressDialog(mContext)
        }, {
            val body = jsonBody {
                put("modelId", modelId)
                put("name", name)
                put("isDel", 0)
                put("businessLine", mBusinessLine)
            }
            QuestionBankApiManager.getApi().postQuestionBankCollectFolder(body)
        }, {
            LoadDialogBuild.exitProgressDialog(mContext)
            // Switches back to the list, then refetches so the new folder appears.
            showCollectList()
            getQuestionBankCollectFolderList(modelId)

            // Tells other subscribers that the folder set has changed.
            EventBus.getDefault().post(CollectRefEvent())
        })
    }

    /**
     * 重命名
     */
    fun putQuestionBankCollectFolderUpdate(position: Int) {
        // Rename shows no progress dialog. On success it changes the local entry instead of
        // refetching.
        CoroutineLaunchers.launchUIWithResult({ errAreaCode, errMsg ->
            errMsg?.let { ArkToastUtils.showToast(it) }
        }, {
            val body = jsonBody {
                put("name", etTkCollectAddInput?.text.toString())
                put("modelId", mModelId.toString())
                put("isDel", 0)
                put("businessLine", mBusinessLine)
            }
            // The folder id is taken from the list at request time, using the captured position.
            QuestionBankApiManager.getApi().putQuestionBankCollectFolderUpdate(mCollectFolderList[position].id, body)
        }, {
            mCollectFolderList[position].name = etTkCollectAddInput?.text.toString()
            // Only the renamed row is redrawn.
            mArkTkCollectListAdapter.notifyItemChanged(position)
            showCollectList()

            EventBus.getDefault().post(CollectRefEvent())
        })
    }

    /**
     * 删除
     */
    fun deleteQuestionBankCollectFolder(id: Int, name: String, position: Int) {
        // Deletion uses the update endpoint with `isDel` set to 1.
        CoroutineLaunchers.launchUIWithResult({ errAreaCode, errMsg ->
            errMsg?.let { ArkToastUtils.showToast(it) }
        }, {
            val body = jsonBody {
                put("name", etTkCollectAddInput?.text.toString())
                put("modelId", mModelId.toString())
                put("isDel", 1)
                put("businessLine", mBusinessLine)
            }
            QuestionBankApiManager.getApi().putQuestionBankCollectFolderUpdate(id, body)
        }, {
            // Removes the item from the list before notifying the adapter, so the adapter sees the
            // shortened list. The empty hint then follows the same rule as in `setCollectData`.
            mCollectFolderList.removeAt(position)
            mArkTkCollectListAdapter.notifyItemRemoved(position)
            if (mCollectFolderList.size > 0) {
                tvCollectFoldEmpty?.setVisibility(View.GONE)
            } else {
                tvCollectFoldEmpty?.setVisibility(View.VISIBLE)
            }

            EventBus.getDefault().post(CollectRefEvent())
            ArkToastUtils.showToast("删除成功")
        })
    }

    /**
     * Only delegates to `Dialog.dismiss`.
     */
    override fun dismiss() {
        super.dismiss()
    }

}
