/*
 * Integer ids for bindable variables, which setVariable and the id-to-name table match against.
 */
package com.obdevik.iqh_mine_module;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
