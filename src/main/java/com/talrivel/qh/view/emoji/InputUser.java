package com.talrivel.qh.view.emoji;

/** The viewer a chat line from the input box is addressed to; null means the public chat. */
public class InputUser {
}
