/*
 * Loads a curriculum's PDF entries, either from the local download store or from the network, and
 * hands them to the view. Network results are first matched against local download records, so
 * entries already downloaded can be opened from disk. The loading view is shown at the start and
 * hidden on every completion path. getDownLoadList builds the selected subset used by select-all.
 */
package com.obdevik.ccvideo.view.curriculum

import com.obdevik.ccvideo.download.file.ArkFileDownloadDao
import com.obdevik.common.base.model.BaseModel
import com.obdevik.common.bean.pdf.Curriculum
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.common.utils.RxUtils
import com.obdevik.network.ArkNetWorkManager
import com.obdevik.network.observer.BaseArkObserver

class PdfManagerModel(view: IPdfManagerView) : BaseModel<IPdfManagerView>(view), IPdfManagerModel<IPdfManagerView> {
    override fun getAllPdfList(curriculumId: Int, isLocal: Boolean) {
        view?.showLoadingView()
        // The local path runs synchronously: loading is hidden at once and the DAO's list is
        // delivered unchanged.
        if (isLocal) {
            view?.hideLoadingView()
            view?.getAllPdfListSuccess(ArkFileDownloadDao.getCurriculumList("$curriculumId"))
        } else {
            // The request runs on the schedulers set by RxUtils, and the observer receives
            // compositeDisposable.
            ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
                .getLectureCurriculum(curriculumId)
                .compose(RxUtils.applySchedulers())
                .subscribe(object : BaseArkObserver<MutableList<Curriculum>>(compositeDisposable) {
                    override fun onSuccess(result: MutableList<Curriculum>?) {
                        view?.run {
                            hideLoadingView()
                            // On a null result the loading view is hidden, but
                            // getAllPdfListSuccess is not called, so the view keeps its old list.
                            if (result != null) {
                                result.forEach {
                                    // Looks up each entry by its id as a string. On a hit it marks
                                    // the entry downloaded, sets filePath to directory/fileName
                                    // and takes the display name from the record, just as the
                                    // fragment's isDownLoad does.
                                    val fileDownLoad = ArkFileDownloadDao.isDownLoad("${it.id}")
                                    if (fileDownLoad != null) {
                                        it.isDownLoad = true
                                        it.filePath = "${fileDownLoad.filePath}/${fileDownLoad.fileName}"
                                        it.fileName = fileDownLoad.name
                                    }
                                }
                                getAllPdfListSuccess(result)
                            }
                        }
                    }

                    // Hides loading and passes on only the message; the error code is dropped.
                    override fun onFailure(code: Int, msg: String) {
                        view?.run {
                            hideLoadingView()
                            onFailure(msg)
                        }
                    }
                })
        }
    }


    /**
     * Returns a new list of the selected entries in input order; it is empty when none are
     * selected.
     */
    override fun getDownLoadList(result: MutableList<Curriculum>): MutableList<Curriculum> {
        val list = mutableListOf<Curriculum>()
        result.forEach {
            if (it.isSelected) {
                list.add(it)
            }
        }
        return list
    }
}
