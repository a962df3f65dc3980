/*
 * Binds the main book reading layout by finding its views once and handing them to the abstract
 * base, whose public fields the screen then uses. The constructor walks the view tree into a
 * 10-slot array, with the root at index 0 and the nine views with ids at the slots in the static
 * table, and passes each slot, cast, to the base. The layout has no binding variables, so the
 * dirty-flag cycle only sets and clears one bit.
 */
package com.obdevik.ark.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ark.R;
import com.obdevik.ark.book.main.read.view.PageView;
import com.obdevik.ark.book.main.view.EBookContinueLearningLayout;
import com.obdevik.ark.book.main.view.EBookMenuView;
import com.obdevik.ark.book.main.view.TextActionMenu;
import com.obdevik.ccvideo.video.player.view.QHVideoPlayer;
import com.ixnotix.commonui.IQHFloatActionLayout;

public class ActivityBookMainBindingImpl extends ActivityBookMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root, which needs no
        // entry. For example, page_view maps to 2, so bindings[2] becomes pageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_status_bar, 1);
        sViewsWithIds.put(R.id.page_view, 2);
        sViewsWithIds.put(R.id.cursor_left, 3);
        sViewsWithIds.put(R.id.cursor_right, 4);
        sViewsWithIds.put(R.id.float_continue_learning, 5);
        sViewsWithIds.put(R.id.float_player_book, 6);
        sViewsWithIds.put(R.id.player_book_main, 7);
        sViewsWithIds.put(R.id.menu_book_main, 8);
        sViewsWithIds.put(R.id.menu_text_action, 9);
    }

    public ActivityBookMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the root plus nine mapped views, the largest index in sViewsWithIds plus one; it
        // must change if an entry is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityBookMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not the array order: bindings[3] and [4]
        // are the two cursors and bindings[1] is the status bar view.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (EBookContinueLearningLayout) bindings[5]
            , (IQHFloatActionLayout) bindings[6]
            , (EBookMenuView) bindings[8]
            , (TextActionMenu) bindings[9]
            , (PageView) bindings[2]
            , (QHVideoPlayer) bindings[7]
            , (View) bindings[1]
            );
        this.clBookRoot.setTag(null);
        // Tags the root with this binding, so the binding can later be looked up from the root
        // view.
        setRootTag(root);
        // Schedules the first binding pass right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, since no variables exist; the field starts as all ones
                // before this runs.
                mDirtyFlags = 0x1L;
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
            // Returns true for any variable id and ignores the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a binding pass only clears the pending flag, so
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
