/*
 * Fixed integer ids 0 and 1 for binding variables _all and viewModel.
 */
package com.obdevik.ccvideo;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
