/*
 * Two int ids for binding variables: _all is 0 and viewModel is 1.
 */
package com.obdevik.iqh_common_module;

@SuppressWarnings("all")
public class BR {
    public static final int _all = 0;

    public static final int viewModel = 1;
}
