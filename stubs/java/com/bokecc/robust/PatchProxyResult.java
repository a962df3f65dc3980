// Stand-in for the hot-patch hook's answer (com.bokecc.robust.PatchProxyResult): whether a patch took the call,
// and its result.
package com.bokecc.robust;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
