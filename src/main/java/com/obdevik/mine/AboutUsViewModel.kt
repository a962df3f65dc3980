/*
 * Declares a view model with no members of its own, so all its behavior comes from BaseViewModel.
 */
package com.obdevik.mine

import com.obdevik.common.basemvvm.viewmodel.BaseViewModel

class AboutUsViewModel : BaseViewModel()
