/*
 * Data-binding variable ids for this module; _all, 0, means every variable.
 */
package com.obdevik.iqh_web_module;

@SuppressWarnings("all")
public class BR {
    public static final int _all = 0;

    public static final int viewModel = 1;
}
