package com.obdevik.common.basemvvm.viewmodel

/**
 * Some screens import the data-binding Fragment from this package; it is the one in basemvvm.view.
 */
typealias BaseMvvmDataBindingFragment<V, VM> = com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment<V, VM>
