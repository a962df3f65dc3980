// Stand-in for the Baijiayun UI kit's custom-dialog model (com.baijiayun.livebase.models.CustomUserModel):
// the logo, texts and button words its dialog shows.
package com.baijiayun.livebase.models;

import java.io.Serializable;

public class CustomUserModel implements Serializable {
    public int logoResId;
    public String logoUrl;
    public String title;
    public String content;
    public String positiveText;
    public String navigateText;
}
