/*
 * Loads a book's service types and per-service catalogs through the repository, and publishes each
 * result into its own LiveData. The highlight catalog has two lists: the raw tree and a filtered
 * copy. The filtered copy is driven by the selected star levels and question-type labels: the
 * setters store the sets, then initFilter either copies the raw tree or runs filterTree, which
 * prunes nodes and chapters recursively. flattenTree turns the expanded part of a tree into a flat
 * list tagged with depth. Each load sets the loading view event before launching and clears it in
 * both the success and error paths.
 */
package com.obdevik.ark.book.studycatalog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obdevik.ark.book.EBookRepository
import com.obdevik.ark.model.book.EBookCatalog
import com.obdevik.ark.model.book.EBookServiceType
import com.obdevik.ark.model.book.EbookLecture
import com.obdevik.ark.model.book.ServiceType
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel

/**
 * EBook学习目录
 */
class  EBookStudyCatalogViewModel : BaseViewModel() {

    /**
     * Created on first use, then reused by every load call.
     */
    val eBookRepository by lazy { EBookRepository() }

    /**
     * Both selection sets start empty rather than null, which initFilter's non-null assertions
     * rely on. An empty set means no filtering on that dimension.
     */
    private val _selectedQuestionTypes = MutableLiveData<Set<String>>(emptySet())
    val selectedQuestionTypes: LiveData<Set<String>> = _selectedQuestionTypes
    private val _selectedLevels = MutableLiveData<Set<Int>>(emptySet())
    val selectedLevels: LiveData<Set<Int>> = _selectedLevels




    private val _bookServiceTypeList: MutableLiveData<List<EBookServiceType>> =
        MutableLiveData(ArrayList())
    val bookServiceTypeList: LiveData<List<EBookServiceType>> = _bookServiceTypeList

    internal val _bookVideoCatalogList: MutableLiveData<List<EBookCatalog>> =
        MutableLiveData(ArrayList())
    val bookVideoCatalogList: LiveData<List<EBookCatalog>> = _bookVideoCatalogList

    internal val _bookAudioCatalogList: MutableLiveData<List<EBookCatalog>> =
        MutableLiveData(ArrayList())
    val bookAudioCatalogList: LiveData<List<EBookCatalog>> = _bookAudioCatalogList

    internal val _bookHighEndVocabularyCatalogList: MutableLiveData<List<EBookCatalog>> =
        MutableLiveData(ArrayList())
    val bookHighEndVocabularyCatalogList: LiveData<List<EBookCatalog>> =
        _bookHighEndVocabularyCatalogList

    internal val _bookPdfCatalogList: MutableLiveData<List<EbookLecture>> =
        MutableLiveData(ArrayList())
    val bookPdfCatalogList: LiveData<List<EbookLecture>> = _bookPdfCatalogList

    internal val _bookExerciseCatalogList: MutableLiveData<List<EBookCatalog>> =
        MutableLiveData(ArrayList())
    val bookExerciseCatalogList: LiveData<List<EBookCatalog>> = _bookExerciseCatalogList

    internal val _bookTestPaperCatalogList: MutableLiveData<List<EBookCatalog>> =
        MutableLiveData(ArrayList())
    val bookTestPaperCatalogList: LiveData<List<EBookCatalog>> = _bookTestPaperCatalogList
    /**
     * Holds the unfiltered highlight tree. A highlight load stores the same list here and in the
     * filter list, and initFilter only reads this one.
     */
    internal val _bookHighLightCatalogList: MutableLiveData<List<EBookCatalog>> =
        MutableLiveData(ArrayList())
    internal val _bookHighLightCatalogFilterList: MutableLiveData<List<EBookCatalog>> =
        MutableLiveData(ArrayList())
    val bookHighLightCatalogFilterList: LiveData<List<EBookCatalog>> = _bookHighLightCatalogFilterList
    val bookHighLightCatalogList: LiveData<List<EBookCatalog>> =
        _bookHighLightCatalogList


    /**
     * Replaces the whole set instead of adding or removing a single level. The filtered list does
     * not change until initFilter is called.
     */
    fun toggleLevel(type: Set<Int>) {
        _selectedLevels.value = type
    }
    fun toggleQuestionType(type: Set<String>) {
        _selectedQuestionTypes.value = type
    }
    /**
     * With both sets empty, the filter list takes the raw tree as is. Otherwise the raw highlight
     * tree must already be loaded, because its value is asserted non-null before filterTree builds
     * a pruned copy.
     */
    fun initFilter() {
        // 没选择筛选项 → 显示原始树
        if (_selectedQuestionTypes.value!!.isEmpty() && _selectedLevels.value!!.isEmpty()) {
            _bookHighLightCatalogFilterList.value = _bookHighLightCatalogList.value
        } else {
            _bookHighLightCatalogFilterList.value = filterTree(
                _bookHighLightCatalogList.value!!,
                _selectedLevels.value!!,
                _selectedQuestionTypes.value!!
            )
        }
    }

    /**
     * 扁平化树 + 记录层级
     */
    fun flattenTree(nodes: List<EBookCatalog>, level: Int = 1): List<VisibleNode> {
        val list = mutableListOf<VisibleNode>()
        // Pre-order walk: each node is added before its children, and children are added only when
        // the node is expanded. For example, if root A is expanded and has child B, which is
        // collapsed and has child C, the result is (A,1),(B,2), and C is left out.
        nodes.forEach {
            list.add(VisibleNode(it, level))
            if (it.isExpanded) {
                list += flattenTree(it.children, level + 1)
            }
        }
        return list
    }




    /**
     * 获取电子教材服务种类(视频讲解、音频讲解等列表)
     *
     * @param bookId         教材id
     */
    fun getServiceTypeList(bookId: Int) {
        // Both the error lambda and the success block hide this loading event again.
        postShowTransLoadingViewEvent(true)
        launchUI(
            {_,errorMsg->
                postShowTransLoadingViewEvent(false)
                errorMsg?.let { postShowToastViewEvent(it) }
            },{
                val eBookServiceTypeList=eBookRepository.getEBookServiceTypeList(bookId)
                // A null response becomes an empty list, so observers never receive null.
                _bookServiceTypeList.value= if (eBookServiceTypeList==null) ArrayList() else eBookServiceTypeList
                postShowTransLoadingViewEvent(false)
            }
        )
    }

    /**
     * An entry matches when its level is allowed and either one of its comma-separated, trimmed
     * type labels is selected or no types are selected. For example, with levels {3}, types {"A"},
     * starLabel 3 and labels "B, A", the result is true; with starLabel 2 it is false. A null
     * label string with any type selected gives false.
     */
    private fun labelMatches(
        selectedLevels: Set<Int>,
        selectedTypes: Set<String>,
        starLabel: Int?,
        questionTypes: String?
    ): Boolean {
        // && binds tighter than ||, so this reads as (starLabel present and selected) or no levels
        // selected.
        val levelOk = starLabel !=null && selectedLevels.contains(starLabel) || selectedLevels.isEmpty()
        val listTypes = questionTypes?.split(",")?.map { it.trim() }
        if (listTypes != null && listTypes.any { selectedTypes.contains(it) }) return levelOk
        val typesOk = selectedTypes.isEmpty()
        return levelOk && typesOk

    }


    /**
     * 递归处理节点
     */
    private fun filterNode(
        selectedLevels: Set<Int>,
        selectedTypes: Set<String>,
        node: EBookCatalog
    ): EBookCatalog? {

        // 1️⃣ 子 chapter 过滤
        val filteredChapters = node.chapterContentVOList.filter { chapter ->
            labelMatches(selectedLevels, selectedTypes,chapter.starLabel, chapter.questionTypeLabel)
        }.toMutableList()

        // 2️⃣ 当前节点是否显示
        val nodeMatches =
            labelMatches(selectedLevels, selectedTypes, node.starLabel, node.questionTypeLabel)
        // The node is kept if it matches itself or if any of its chapters match.
        val hasChapters = filteredChapters.isNotEmpty()

        // 3️⃣ 递归过滤子节点
        val filteredChildren = node.children.mapNotNull {
            // Children are filtered before the keep or drop decision, so a node that does not
            // match can still survive as a parent of descendants that do.
            filterNode(selectedLevels, selectedTypes, it)
        }.toMutableList()

        // 4️⃣ 当前节点和 chapter 都不匹配 → 过滤
        if (!nodeMatches && !hasChapters) {
            // 如果子节点仍有匹配，需要返回节点但 chapter 为空
            return if (filteredChildren.isNotEmpty()) {
                // The node is kept only as a path to matching descendants: its chapters are
                // cleared, isMatched is false, and it is expanded so flattenTree shows the path.
                node.copy(
                    children = filteredChildren,
                    isExpanded = true,
                    isMatched = false,
                    chapterContentVOList = mutableListOf()
                )
            } else {
                // Returning null removes the node through mapNotNull in the parent or in
                // filterTree.
                null
            }
        }

        // 5️⃣ 当前节点匹配或 chapter 匹配 → 保留节点
        return node.copy(
            children = filteredChildren,
            isExpanded = true,
            isMatched = nodeMatches,
            chapterContentVOList = filteredChapters
        )
    }

    /**
     * 对整个树过滤
     */
    fun filterTree(
        nodes: List<EBookCatalog>,
        starLabels: Set<Int>,
        questionTypes: Set<String>
    ): MutableList<EBookCatalog> {
        // Each root is filtered on its own. Kept nodes are returned as copies, and the input
        // nodes' fields are not reassigned.
        return nodes.mapNotNull { filterNode(starLabels, questionTypes, it) }.toMutableList()
    }



    /**
     * 按服务类型获取章节目录，电子讲义类型获取讲义列表
     */
     fun getEbookStudyServiceChapterList(bookId: Int,type: Int) {
        postShowTransLoadingViewEvent(true)
        // Sets both the loading flag and the loading view event, and each exit path below clears
        // both.
        _isLoading.value = true
        launchUI(
            {_,errorMsg->
                _isLoading.value = false
                postShowTransLoadingViewEvent(false)
                errorMsg?.let { postShowToastViewEvent(it) }
            },{
                // Handouts come from a separate lecture endpoint and go into the lecture list
                // instead of a catalog list.
                if (type == ServiceType.ELECTRONIC_HANDOUT.code){
                    val ebookLectureList=eBookRepository.getEbookLectureList(bookId)
                    // A null response sets this list to null rather than to an empty list.
                    _bookPdfCatalogList.value=ebookLectureList?.toMutableList()
                    _isLoading.value = false
                    postShowTransLoadingViewEvent(false)
                }else{
                    val ebookCatalogList=eBookRepository.getEbookStudyServiceChapterList(bookId,type)

                    if (type == ServiceType.VIDEO_EXPLANATION.code){
                        _bookVideoCatalogList.value=ebookCatalogList!!
                    }else if (type == ServiceType.EXERCISE.code){
                        _bookExerciseCatalogList.value=ebookCatalogList!!
                    }else if (type == ServiceType.AUDIO_EXPLANATION.code){
                        _bookAudioCatalogList.value=ebookCatalogList!!
                    }else if (type == ServiceType.EXAM_PAPER.code){
                        _bookTestPaperCatalogList.value=ebookCatalogList!!
                    }else if (type == ServiceType.HIGH_FREQUENCY_WORDS.code){
                        _bookHighEndVocabularyCatalogList.value=ebookCatalogList!!
                    }else if (type == ServiceType.HIGHLIGHT.code){
                        // A fresh highlight load resets the filtered list to the raw tree,
                        // whatever the current selections are, until initFilter runs again.
                        _bookHighLightCatalogList.value=ebookCatalogList!!
                        _bookHighLightCatalogFilterList.value=ebookCatalogList
                    }
                    // For a type not listed above, the catalog is fetched but stored nowhere, and
                    // loading is still cleared.
                    _isLoading.value = false
                    postShowTransLoadingViewEvent(false)
                }
            })
    }


}
