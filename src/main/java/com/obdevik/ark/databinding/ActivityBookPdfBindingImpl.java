/*
 * Binds the book PDF screen, which has a title bar, a PDF view and a download area with a message
 * and a button. The constructor maps the view tree into a 6-slot array and passes slots 1 to 5 to
 * the abstract base, keeping the root at slot 0 in its own field. One variable, viewModel, can be
 * set by id or by setter and is read back through the base getter. Dirty flags start as all ones;
 * invalidateAll sets bit 0x2 and executeBindings clears them.
 */
package com.obdevik.ark.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ark.BR;
import com.obdevik.ark.R;
import com.obdevik.ccvideo.view.VideoRoomPdfView;
import com.obdevik.pdf.ArkPdfModel;
import com.ixnotix.commonui.TitleBar;

public class ActivityBookPdfBindingImpl extends ActivityBookPdfBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to bindings slots 1 to 5; slot 0 holds the root. For example, pdf_view
        // maps to 2, so bindings[2] becomes pdfView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar_ark_pdf, 1);
        sViewsWithIds.put(R.id.pdf_view, 2);
        sViewsWithIds.put(R.id.cl_ark_pdf_download_root, 3);
        sViewsWithIds.put(R.id.tv_ark_pdf_download_message, 4);
        sViewsWithIds.put(R.id.btn_ark_pdf_downloading, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityBookPdfBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root plus five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityBookPdfBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor: bindings[5] is the download button and
        // bindings[1] the title bar.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[5]
            , (ConstraintLayout) bindings[3]
            , (VideoRoomPdfView) bindings[2]
            , (TitleBar) bindings[1]
            , (TextView) bindings[4]
            );
        // The base exposes no root field, so the root ConstraintLayout is kept here.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x2 rather than 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Matches BR.viewModel, which is 1; any other id returns false so the caller can tell the
        // variable was not accepted.
        if (BR.viewModel == variableId) {
            setViewModel((ArkPdfModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model only: it sets no dirty bit, requests no rebind, and executeBindings reads
     * nothing from it.
     */
    public void setViewModel(@Nullable ArkPdfModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions read the model, so a pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
