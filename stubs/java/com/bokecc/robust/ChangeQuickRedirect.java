// Stand-in for the hot-patch hook's redirect type (com.bokecc.robust.ChangeQuickRedirect) that the CC SDK
// files keep in a static field; no patch is ever loaded here, so the fields stay null.
package com.bokecc.robust;

public interface ChangeQuickRedirect {
}
