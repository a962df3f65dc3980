// Stand-in for the hot-patch hook (com.bokecc.robust.PatchProxy) at the top of the CC SDK's methods: no patch
// is loaded, so every call answers "not supported" and the method runs its own body.
package com.bokecc.robust;

public class PatchProxy {
    public static PatchProxyResult proxy(Object[] args, Object target, ChangeQuickRedirect redirect,
                                         boolean isStatic, int methodNumber, Class[] paramTypes, Class returnType) {
        return new PatchProxyResult();
    }
}
