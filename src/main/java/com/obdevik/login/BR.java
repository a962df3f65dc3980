/*
 * Binding ids for this module: 0 is _all and 1 is viewModel.
 */
package com.obdevik.login;

public class BR {
    public static final int _all = 0;
    public static final int viewModel = 1;
}
