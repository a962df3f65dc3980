/*
 * Binds the English book reading layout, which adds an audio play view, an audio list icon and a
 * second floating action layout to the main reading views. The constructor maps the view tree into
 * an 11-slot array, with the root at index 0 and the ten views with ids at the slots in the static
 * table, and passes each slot, cast, to the abstract base's public fields. The layout has no
 * binding variables, so invalidating and executing only set and clear a single dirty bit.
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
import com.obdevik.ark.book.english.dialog.EnglishAudioPlayView;
import com.obdevik.ark.book.main.read.view.PageView;
import com.obdevik.ark.book.main.view.EBookContinueLearningLayout;
import com.obdevik.ark.book.main.view.EBookMenuView;
import com.obdevik.ark.book.main.view.TextActionMenu;
import com.obdevik.ccvideo.video.player.view.QHVideoPlayer;
import com.ixnotix.commonui.IQHFloatActionLayout;

public class ActivityBookMainEnglishBindingImpl extends ActivityBookMainEnglishBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its bindings slot; the root fills slot 0 and has no entry. For
        // example, audio_play maps to 10, so bindings[10] becomes audioPlay.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_status_bar, 1);
        sViewsWithIds.put(R.id.page_view, 2);
        sViewsWithIds.put(R.id.float_continue_learning, 3);
        sViewsWithIds.put(R.id.float_player_book, 4);
        sViewsWithIds.put(R.id.player_book_main, 5);
        sViewsWithIds.put(R.id.float_player_book_audio, 6);
        sViewsWithIds.put(R.id.iv_book_audio_list, 7);
        sViewsWithIds.put(R.id.menu_book_main, 8);
        sViewsWithIds.put(R.id.menu_text_action, 9);
        sViewsWithIds.put(R.id.audio_play, 10);
    }

    public ActivityBookMainEnglishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root plus ten mapped views, the highest index plus one; it must grow if an id
        // is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityBookMainEnglishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: audioPlay comes first from slot 10. The
        // two IQHFloatActionLayout slots, 4 for floatPlayerBook and 6 for floatPlayerBookAudio,
        // have the same type, so swapping them would still compile.
        super(bindingComponent, root, 0
            , (EnglishAudioPlayView) bindings[10]
            , (ConstraintLayout) bindings[0]
            , (EBookContinueLearningLayout) bindings[3]
            , (IQHFloatActionLayout) bindings[4]
            , (IQHFloatActionLayout) bindings[6]
            , (ImageView) bindings[7]
            , (EBookMenuView) bindings[8]
            , (TextActionMenu) bindings[9]
            , (PageView) bindings[2]
            , (QHVideoPlayer) bindings[5]
            , (View) bindings[1]
            );
        // The root is passed on as clBookRoot, so its tag is cleared through that field.
        this.clBookRoot.setTag(null);
        // Tags the root so this binding can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the lone dirty bit 0x1; there are no variable bits to track.
                mDirtyFlags = 0x1L;
        }
        // Queues a binding pass that will clear the flag.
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
            // Reports every variable id as set without storing anything.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so executing bindings only resets the flags to zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
