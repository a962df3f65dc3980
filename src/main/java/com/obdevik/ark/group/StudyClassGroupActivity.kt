/*
 * Shows the community entries from StudyClassGroupViewModel in a vertical list, and starts the
 * load at the end of onCreate once the list and its adapter are ready. Each update from
 * communityInfoListLiveData goes to onCommunityInfoSuccess, which either fills the adapter or
 * switches to the empty layout. Tapping an item's button hands that entry to AddGroupHelper and
 * sizes the helper's dialog from the current width class. Later width-class changes resize that
 * same dialog.
 */
package com.obdevik.ark.group

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdevik.ark.BR
import com.obdevik.ark.R
import com.obdevik.ark.databinding.ActivityStudyClassGroupBinding
import com.obdevik.common.basemvvm.WindowSize
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.study.CommunityInfo
import com.obdevik.common.helper.AddGroupHelper
import com.ixnotix.commonui.DensityUtils
import com.ixnotix.commonui.recyclerview.EasyDecoration

class StudyClassGroupActivity:
  BaseMvvmDataBindingActivity<ActivityStudyClassGroupBinding, StudyClassGroupViewModel>() {

  /**
   * Created in onCreate before the load starts, so the !! uses in the click listener hold.
   */
  var mStudyClassGroupAdapter: StudyClassGroupAdapter? = null

  override fun onBindLayout(): Int {
    return R.layout.activity_study_class_group
  }

  override fun onBindVariableId(): Int {
    return BR.viewModel
  }

  override fun onBindViewModel(): Class<StudyClassGroupViewModel> {
    return StudyClassGroupViewModel::class.java
  }

  override fun initData() {
  }

  override fun initViewObservable() {
    observe(this, mViewModel.communityInfoListLiveData){
      onCommunityInfoSuccess(it)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Phones are locked to portrait, while tablets keep rotating.
    if (!isTablet()) {
      requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
    mBinding.titleBarStudyClassGroup.setOnTitleBarClickListener(this)

    mBinding.rvStudyClassGroupList.layoutManager = LinearLayoutManager(this)
    // The decoration gets 12 dp converted to pixels and a transparent color, so it adds space
    // between items without a visible divider.
    mBinding.rvStudyClassGroupList.addItemDecoration(
      EasyDecoration(
        DensityUtils.dp2px(this, 12f),
        0,
        ContextCompat.getColor(this, android.R.color.transparent)
      )
    )
    mStudyClassGroupAdapter = StudyClassGroupAdapter()
    mBinding.rvStudyClassGroupList.adapter = mStudyClassGroupAdapter
    mStudyClassGroupAdapter!!.setItemOnClick(object : StudyClassGroupAdapter.IStudyClassGroupAdapterItemOnClick{
      override fun onClick(position: Int) {
        // The position comes from the holder at click time and indexes the adapter's current data.
        AddGroupHelper.showCommunityInfo(this@StudyClassGroupActivity,mStudyClassGroupAdapter!!.data[position])
        // If the helper has no dialog, the safe call skips this. True is passed only for COMPACT
        // width.
        AddGroupHelper.addQQGroupDialog?.setGuidanceFunctionDialogSize(widthWindowSizeClass == WindowSize.COMPACT)
      }
    })

    mViewModel.loadCommunityInfo()
  }

  override fun onWidthWindowSize(widthWindowSizeClass: WindowSize?, heightWindowSizeClass: WindowSize) {
    super.onWidthWindowSize(widthWindowSizeClass, heightWindowSizeClass)
    // A null width class falls to else, which leaves the dialog size unchanged.
    when (widthWindowSizeClass) {
      WindowSize.COMPACT -> {
        AddGroupHelper.addQQGroupDialog?.setGuidanceFunctionDialogSize(true)
      }
      WindowSize.MEDIUM,
      WindowSize.EXPANDED-> {
        AddGroupHelper.addQQGroupDialog?.setGuidanceFunctionDialogSize(false)
      }
      else -> {
      }
    }

  }

  /**
   * An empty list does not clear the adapter, so any earlier items stay in it but are hidden
   * behind the empty layout.
   */
  fun onCommunityInfoSuccess(communityInfo: List<CommunityInfo>) {
    if (communityInfo.isNotEmpty()) {
      mStudyClassGroupAdapter?.setNewData(communityInfo)
      mBinding.groupStudyClassGroupMessage.visibility = View.VISIBLE
      mBinding.emptyLayoutStudyClassGroup.visibility = View.GONE
    }else{
      mBinding.groupStudyClassGroupMessage.visibility = View.GONE
      mBinding.emptyLayoutStudyClassGroup.visibility = View.VISIBLE
    }
  }
}
