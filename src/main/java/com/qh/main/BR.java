/*
 * Fixed integer ids for binding properties: 0 stands for all, 1 for viewModel.
 */
package com.qh.main;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
