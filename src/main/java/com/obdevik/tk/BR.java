/*
 * Integer ids for bindable variables; setVariable compares its id argument against viewModel (1)
 * to decide which variable a value sets.
 */
package com.obdevik.tk;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
