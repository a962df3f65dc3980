/*
 * Hosts the environment-switch dialog. The activity sets a bare View as its content, so no layout
 * is inflated, then immediately shows a TipSwitchEnvironmentDialog and reports its display to
 * VdsAgent.
 */
package com.talrivel.qh.activity.systemset;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.dialog.TipSwitchEnvironmentDialog;

public class ChangeBaseUrlActivityActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new View(this));
        TipSwitchEnvironmentDialog dialog = new TipSwitchEnvironmentDialog(this);
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
    }
}
