package com.obdevik.common.utils.bar;

/**
 * The status-bar helpers imported from this package are the ones of
 * {@link com.obdevik.common.utils.StatusBarUtil}.
 */
public class StatusBarUtil extends com.obdevik.common.utils.StatusBarUtil {
}
