/*
 * Fixed integer ids for the bindable names _all and viewModel.
 */
package com.obdevik.iqh_find_module;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
