/*
 * A class with no fields or methods of its own.
 */
package com.talrivel.qh.bean;

public class UpdateHeadPicEB {
}
