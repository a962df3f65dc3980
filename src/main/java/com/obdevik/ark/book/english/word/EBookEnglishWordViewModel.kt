/*
 * Holds the vocabulary-book screen state: a paged list of collected words, the selected index, a
 * global show-meaning flag and which word's audio is playing. Pages come from EBookRepository
 * through getEbookCollectWordList, and each load runs handleData to build every book's display
 * sections. The list is treated as immutable for the meaning and playing flags: each change copies
 * the affected items and posts a new list so observers see it. Audio playback first clears all
 * playing flags, then marks one item, and the player callbacks clear them again on end or error.
 */
package com.obdevik.ark.book.english.word

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obdevik.ark.book.EBookRepository
import com.obdevik.ark.book.english.player.WordAudioPlayer
import com.obdevik.ark.book.english.word.model.NewWordBook
import com.obdevik.ark.book.english.word.model.ShowWordList
import com.obdevik.ark.book.english.word.model.WordExtend
import com.obdevik.ark.book.event.DeleteEBookUserOperation
import com.obdevik.ark.book.main.ReadBook
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.utils.ArkToastUtils
import org.greenrobot.eventbus.EventBus

class EBookEnglishWordViewModel : BaseViewModel() {

    val eBookRepository by lazy { EBookRepository() }

    private val _newWordBookList = MutableLiveData<MutableList<NewWordBook>>(mutableListOf())
    val newWordBookList: LiveData<MutableList<NewWordBook>> = _newWordBookList

    /**
     * Index into newWordBookList of the word shown now; removeCollectWord reads and moves it.
     */
    val _currentSelect = MutableLiveData(0)
    val currentSelect: LiveData<Int> = _currentSelect

    val _isShowInterpretation = MutableLiveData(true)
    val isShowInterpretation: LiveData<Boolean> = _isShowInterpretation

    /**
     * A null flag counts as false, so the first toggle from null gives true; every book is then
     * copied with the new flag, overriding any per-item choices.
     */
    fun setShowInterpretation() {
        _isShowInterpretation.value = !(_isShowInterpretation.value ?: false)
        _newWordBookList.value =
            _newWordBookList.value?.map {
                it.copy(isShowInterpretation = isShowInterpretation.value == true)
            }?.toMutableList()
    }

    /**
     * Only the item at index is flipped. The global flag is raised to true once every item shows
     * its meaning, but hiding one item leaves the global flag unchanged.
     */
    fun setItemShowInterpretation(index: Int) {
        _newWordBookList.value =
            _newWordBookList.value?.mapIndexed { _index, newBook ->
                if (_index == index) {
                    newBook.copy(isShowInterpretation = !newBook.isShowInterpretation)
                } else
                    newBook
            }?.toMutableList()
        if (_newWordBookList.value?.all {
                it.isShowInterpretation
            } == true) {
            _isShowInterpretation.value = true
        }
    }


    /**
     * 设置播放状态（支持主词本和扩展词本）
     * @param parentIndex 主词本索引
     * @param showIndex 扩展词本所属显示项索引（仅扩展词本有效）
     * @param childIndex 扩展词本在list中的索引（仅扩展词本有效）
     */
    private fun setPlayingState(parentIndex: Int, showIndex: Int? = null, childIndex: Int? = null) {
        // Every book and every nested WordExtend is copied, not just the target, so at most one
        // item ends up with isPlaying true and any stale flag elsewhere is cleared in the same
        // update.
        val currentList = _newWordBookList.value ?: return

        // 遍历所有主词本
        val updatedList = currentList.mapIndexed { currentParentIndex, book ->
            if (currentParentIndex == parentIndex) {
                // 处理主词本的播放状态
                if (showIndex != null && childIndex != null) {
                    // 如果是扩展词本，只更新对应的子项
                    val updatedShowList = book.showWordList?.mapIndexed { currentShowIndex, showWord ->
                        if (currentShowIndex == showIndex) {
                            // 更新该显示项的扩展词列表
                            val updatedChildList = showWord.list?.mapIndexed { currentChildIndex, wordExtend ->
                                // 扩展词本只设置对应的wordExtend为播放状态
                                wordExtend.copy(isPlaying = currentChildIndex == childIndex)
                            }?.toMutableList()
                            showWord.copy(list = updatedChildList)
                        } else {
                            // 不是目标列表项，重置播放状态
                            showWord.copy(list = showWord.list?.map { it.copy(isPlaying = false) }?.toMutableList())
                        }
                    }?.toMutableList()
                    // In the extend case the parent word itself is not playing; only the child at
                    // showIndex/childIndex is.
                    book.copy(showWordList = updatedShowList, isPlaying = false)
                } else {
                    // 如果是主词本或没有扩展索引，只更新主词本状态
                    // 需要重置所有子列表的状态
                    val updatedShowList = book.showWordList?.map { showWord ->
                        val updatedChildList = showWord.list?.map { wordExtend ->
                            // 确保所有子项的播放状态都被重置为false
                            wordExtend.copy(isPlaying = false)
                        }?.toMutableList()
                        showWord.copy(list = updatedChildList)
                    }?.toMutableList()
                    book.copy(showWordList = updatedShowList, isPlaying = true)
                }
            } else {
                // 不是目标主词本，重置所有状态
                val updatedShowList = book.showWordList?.map { showWord ->
                    val updatedChildList = showWord.list?.map { it.copy(isPlaying = false) }?.toMutableList()
                    showWord.copy(list = updatedChildList)
                }?.toMutableList()
                book.copy(showWordList = updatedShowList, isPlaying = false)
            }
        }.toMutableList()

        _newWordBookList.value = updatedList
    }

    /**
     * 播放单词音频
     */
    fun playWord(parentIndex: Int) {
        // State is posted before audio starts so the icon shows at once; if book.audio is null
        // nothing plays and the main-word flag set here stays on.
        resetPlayingState()
        // 设置当前播放状态
        setPlayingState(parentIndex)
        _newWordBookList.value?.getOrNull(parentIndex)?.let { book ->
            book.audio?.let { audioUrl ->
                WordAudioPlayer.playAudio(audioUrl, object : WordAudioPlayer.OnAudioPlayListener {
                    override fun onPlayStart() {
                    }

                    // End and error both clear every flag, so whichever item was playing stops
                    // showing as active.
                    override fun onPlayEnd() {
                        resetPlayingState()
                    }

                    override fun onPlayError(e: Exception) {
                        resetPlayingState()
                    }
                })
            }
        }
    }

    /**
     * Same flow as playWord, but the audio URL is looked up through three safe index reads, so an
     * out-of-range index plays nothing.
     */
    fun playExtendWord(parentIndex: Int, showIndex: Int, childIndex: Int) {
        resetPlayingState()
        // 设置当前播放状态
        setPlayingState(parentIndex, showIndex, childIndex)
        _newWordBookList.value?.getOrNull(parentIndex)?.showWordList
            ?.getOrNull(showIndex)?.list?.getOrNull(childIndex)
            ?.let { word ->
                word.audio?.let { audioUrl ->
                    WordAudioPlayer.playAudio(
                        audioUrl,
                        object : WordAudioPlayer.OnAudioPlayListener {
                            override fun onPlayStart() {
                            }

                            override fun onPlayEnd() {
                                resetPlayingState()
                            }

                            override fun onPlayError(e: Exception) {
                                resetPlayingState()
                            }
                        })
                }
            }
    }

    /**
     * 重置所有播放状态
     */
    private fun resetPlayingState() {
        // A null list is left untouched and nothing is posted.
        _newWordBookList.value?.let { currentList ->
            val updatedList = currentList.map { book ->
                // 重置主词本状态
                val updatedShowList = book.showWordList?.map { showWord ->
                    // 重置扩展词本列表状态
                    val updatedChildList = showWord.list?.map { it.copy(isPlaying = false) }?.toMutableList()
                    showWord.copy(list = updatedChildList)
                }?.toMutableList()

                book.copy(showWordList = updatedShowList, isPlaying = false)
            }.toMutableList()

            _newWordBookList.value = updatedList
        }
    }


    // 处理单词词条字段（按#分割为两部分）
    private fun addSingleWordExtendField(list: MutableList<ShowWordList>, value: String?, fieldName: String) {
        // Null and empty values add no section. The split keeps at most two parts: "run#跑#跳" gives
        // word "run" and interpretation "跑#跳", while "run" alone gives word "run" and an empty
        // interpretation.
        value?.takeIf { it.length > 0 }
            ?.split("#", limit = 2)
            ?.let { parts ->
                val showWord = parts.getOrNull(0).orEmpty()
                val translate = parts.getOrNull(1).orEmpty()
                val wordExtend = WordExtend(interpretation = translate, word = showWord)
                list.add(ShowWordList(title = fieldName, list = mutableListOf(wordExtend)))
            }
    }

    /**
     * Collects all extend words of one type into a single titled section, keeping their order; a
     * type with no matches adds nothing.
     */
    private fun mergeByType(
        book: NewWordBook,
        list: MutableList<ShowWordList>,
        type: Int,
        fieldName: String
    ) {
        val result = book.wordExtendList?.filter { it.type == type }
        if (result?.isNotEmpty() == true) {
            list.add(ShowWordList(title = fieldName, list = result.toMutableList(), type = type))
        }
    }

    /**
     * Rebuilds showWordList for every loaded book, earlier pages included, and mutates the books
     * in place without posting a new value, so callers must post the list themselves if observers
     * need to see it.
     */
    fun handleData(): MutableList<NewWordBook> {
        val currentList = _newWordBookList.value
        currentList?.forEach { book ->
            val showWordList = mutableListOf<ShowWordList>()

            // 解析中文词义（按#分割）
            book.interpretation?.run {
                // Unlike addSingleWordExtendField this split has no limit: "a#b#c" keeps "a" and
                // "b" and drops "c". After one pass the interpretation has no "#", so a later
                // handleData leaves it alone.
                if (contains("#")) {
                    split("#").let {
                        book.interpretation = it[0]
                        book.interpretation2 = it[1]
                    }
                }
            }

            // 添加考频
            if (book.frequency != 0) {
                // A frequency of 0 means no section; any other value becomes the first section,
                // ahead of 记法.
                showWordList.add(ShowWordList("考频", book.frequency))
            }
            addSingleWordExtendField(showWordList, book.notation, "记法")
            // 添加助记词
            addSingleWordExtendField(showWordList, book.mnemonicAid, "助记")

            // 添加派生词扩展词列表
            mergeByType(book, showWordList, 0, "派生词")
            // 添加近义词扩展词列表
            mergeByType(book, showWordList, 1, "近义词")
            // 添加行近词扩展词列表
            mergeByType(book, showWordList, 2, "行近词")
            // 添加反义词扩展词列表
            mergeByType(book, showWordList, 3, "反义词")

            addSingleWordExtendField(showWordList, book.exam, "搭配")
            // 添加考法
            addSingleWordExtendField(showWordList, book.examination, "考法")
            // 添加例句
            addSingleWordExtendField(showWordList, book.example, "例句")
            // 添加真题例句
            addSingleWordExtendField(showWordList, book.realExample, "真题例句")
            // 添加高级表达
            addSingleWordExtendField(showWordList, book.wordDescribe, "高级表达")


            // A fresh list replaces the old sections each time, so repeated calls do not duplicate
            // them.
            book.showWordList = showWordList
        }
        return currentList!!
    }

    fun removeCollectWord() {
        val currentWordList = _newWordBookList.value ?: return
        // 校验索引 + 数据非空（防空指针）
        val currentIndex = _currentSelect.value ?: return
        if (currentWordList.isEmpty() || currentIndex < 0 || currentIndex >= currentWordList.size) {
            return
        }
        // 获取要移除的生词ID（直接取索引对应的单词）
        val wordIdToRemove = currentWordList[currentIndex].id
        // 计算新的选中索引（移除后索引越界处理）
        val newSelectIndex = if (currentIndex == currentWordList.lastIndex) {
            // 若移除的是最后一个，选中新的最后一个（若只剩一个则设为0）
            if (currentWordList.size > 1) currentWordList.size - 2 else 0
        } else {
            // 否则选中当前索引（移除后原下一个会顶到当前位置）
            currentIndex
        }

        postShowTransLoadingViewEvent(true)
        launchUI(error = { _, errorMessage ->
            // 接口失败：显示错误提示
            postShowToastViewEvent(errorMessage ?: "移除失败")
            // 关闭加载框
            postShowTransLoadingViewEvent(false)
        }) {
            // The local list is changed only after this call returns, and the new list is built
            // from the snapshot taken before the request, not from the current LiveData value.
            eBookRepository.postEbookCollectWord(wordBookId, 0, wordIdToRemove)
            val updatedList = currentWordList.toMutableList().apply {
                removeAt(currentIndex) // 根据索引移除，而非ID
            }
            _newWordBookList.value = updatedList
            _currentSelect.value = newSelectIndex
            ArkToastUtils.showToast("已移除生词本～")
            // 同步收藏单词ID列表并通知其他页面
            ReadBook.collectWordIdList.remove(wordIdToRemove)
            // Other screens are told through EventBus; the integer argument is passed as given.
            EventBus.getDefault().post(DeleteEBookUserOperation(4))
            postShowTransLoadingViewEvent(false)
        }

    }

    /**
     * pageNum starts at 0, so the first loadMoreNewWordBook moves it to 1, which
     * getEbookCollectWordList treats as a refresh that replaces the list.
     */
    var wordBookId = 0
    var pageNum = 0

    /** The next page, unless one is loading or none is left. */
    fun loadMoreNewWordBook() {
        // The guard stops overlapping page requests and requests past the last page; _isLoading
        // and _hasMoreData are set by getEbookCollectWordList.
        if (_isLoading.value == true || _hasMoreData.value == false) return
        pageNum++
        getEbookCollectWordList()
    }

    fun getEbookCollectWordList() {
        launchUI(error = { _, e ->
            if (e != null) {
                postShowToastViewEvent(e)
            }
            _isRefreshing.value = false
            _isLoading.value = false
            if (pageNum > 0) pageNum--

        }) {
            // Page 1 drives the refresh indicator and any later page drives the load-more
            // indicator; both are cleared once the call returns.
            if (pageNum == 1) {
                _isRefreshing.value = true
            } else {
                _isLoading.value = true
            }
            val data = eBookRepository.getEbookCollectWordList(wordBookId, pageNum)
            _isRefreshing.value = false
            _isLoading.value = false
            data?.let {
                // With total 3, page 3 gives false and further loads stop, while page 2 gives
                // true.
                _hasMoreData.value = it.total > pageNum
                if (pageNum == 1) {
                    _newWordBookList.value = it.data.toMutableList()
                } else {
                    // Later pages are appended to the same list instance, which is posted again so
                    // observers receive the grown list.
                    _newWordBookList.value?.let { currentList ->
                        currentList.addAll(it.data.toMutableList())
                        _newWordBookList.value = currentList
                    }
                }
                handleData()
            }
        }
    }
}
