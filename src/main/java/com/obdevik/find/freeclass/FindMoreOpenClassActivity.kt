/*
 * Shows a scrolling list of course and package items on a Compose page. initData asks the view
 * model to fetch the data, and pageContent redraws whenever the observed list LiveData emits. Item
 * taps and the back action are passed on to the view model, so the activity itself holds no list
 * state.
 */
package com.obdevik.find.freeclass

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.common.basemvvm.view.BaseComposeActivity
import com.ixnotix.compose.theme.appBgF4F5F6
import com.ixnotix.compose.view.Title

class FindMoreOpenClassActivity : BaseComposeActivity<DataPackageViewModel>() {

    /**
     * Supplies the view model class that mViewModel is typed against.
     */
    override fun onBindViewModel(): Class<DataPackageViewModel> {
        return DataPackageViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initViewObservable() {
    }

    override fun initData() {
        // Only starts the fetch; the results reach the screen through the LiveData observed in
        // pageContent.
        mViewModel.getHomeCommonFragmentInfo()
    }

    @Composable
    override fun pageContent() {
        // With an empty-list initial value, the first composition shows an empty list instead of
        // handling null, and each later emission recomposes the list.
        val dataList = mViewModel.getProductAndPackageListLiveData.observeAsState(emptyList<MultiItemEntity>())
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(appBgF4F5F6),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Back does not call finish here; it posts an event through the view model.
            Title(title = "免费公开课", onBack = { mViewModel.postFinishActivityEvent() })
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp),
                contentPadding = PaddingValues(bottom = 16.dp)
            ) {
                // The index exists only for the separator check below: with three items,
                // separators follow indexes 0 and 1 but not 2.
                itemsIndexed(items = dataList.value) { index, itemData ->
                    DataPackageItem(itemData, {
                        // Passes the activity along with the item so the view model has a context
                        // for the click.
                        mViewModel.onCourseItemClick(itemData, this@FindMoreOpenClassActivity)
                    })
                    // Separator between items, none after the last one
                    if (index < dataList.value.size - 1) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(appBgF4F5F6)
                                .height(10.dp)
                        )
                    }
                }
            }
        }
    }

    /**
     * Turns off the base toolbar, because pageContent draws its own Title header.
     */
    override fun enableToolbar(): Boolean {
        return false
    }
}
