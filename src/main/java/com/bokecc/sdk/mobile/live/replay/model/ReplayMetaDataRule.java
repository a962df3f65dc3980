/*
 * Holds two string lists, indexes and resources, that start empty and can be replaced wholesale
 * through the setters. Getters return the lists themselves, so additions by callers land in this
 * object. toString prints both lists in a CCReplayMetaDataRule{...} form.
 */
package com.bokecc.sdk.mobile.live.replay.model;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class ReplayMetaDataRule {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<String> indexes;
    private List<String> resources;

    public ReplayMetaDataRule() {
        indexes = new ArrayList<String>();
        resources = new ArrayList<String>();
    }

    public List<String> getIndexes() {
        return indexes;
    }

    public List<String> getResources() {
        return resources;
    }

    @Override
    public String toString() {
        // PatchProxy gets first say; when it reports isSupported, its result is returned and the
        // formatting below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 290,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return "CCReplayMetaDataRule{" +
                "indexes=" + indexes +
                ", resources=" + resources +
                '}';
    }

    public void setIndexes(List<String> indexes) {
        this.indexes = indexes;
    }

    public void setResources(List<String> resources) {
        this.resources = resources;
    }
}
