/*
 * An empty class; only its type distinguishes it.
 */
package com.talrivel.qh.bean;

public class OutLoginEB {

}
