// Stand-in for the CC video SDK's definition-lookup listener
// (com.bokecc.sdk.mobile.download.OnProcessDefinitionListener).
package com.bokecc.sdk.mobile.download;

import com.bokecc.sdk.mobile.exception.HuodeException;

import java.util.HashMap;

public interface OnProcessDefinitionListener {
    void onProcessDefinition(HashMap<Integer, String> definitions);

    void onProcessException(HuodeException e);
}
