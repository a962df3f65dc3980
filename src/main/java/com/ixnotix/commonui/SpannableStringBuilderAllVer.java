package com.ixnotix.commonui;

import android.text.SpannableStringBuilder;

/**
 * 兼容各版本的样式字符串
 */
public class SpannableStringBuilderAllVer extends SpannableStringBuilder {


	/**
	 * Create a new SpannableStringBuilder with empty contents
	 */
	public SpannableStringBuilderAllVer() {
		super("");
	}

	/**
	 * Create a new SpannableStringBuilder containing a copy of the
	 * specified text, including its spans if any.
	 */
	public SpannableStringBuilderAllVer(CharSequence text) {
		// text must be non-null, because its length is read before the super call.
		super(text, 0, text.length());
	}

	/**
	 * Create a new SpannableStringBuilder containing a copy of the
	 * specified slice of the specified text, including its spans if any.
	 */
	public SpannableStringBuilderAllVer(CharSequence text, int start, int end) {
		super(text, start, end);
	}
	
	/**
	 * A null text appends nothing and returns this builder. replace returns the builder itself, so
	 * the cast holds.
	 */
	public SpannableStringBuilderAllVer append(CharSequence text) {
		if (null == text ) {
			return this;
		}
		
		int length = length();
		
		return (SpannableStringBuilderAllVer) replace(length, length, text, 0,text.length());
	}
	
    
    /**
     * The span covers exactly the appended text. For example, appending "abc" to a 5-character
     * builder spans 5 to 8. A null text sets no span.
     */
    public SpannableStringBuilderAllVer append(CharSequence text,
            Object what, int flags) {
    	if (null == text ) {
			return this;
		}
        int start = length();
        // This goes through the null-checked append above.
        append(text);
        setSpan(what, start, length(), flags);
        return this;
    }

}
