/*
 * Finds the 38 form views of the manual document layout by id and hands them to
 * DocumentManualInsertionBinding, keeping the ConstraintLayout root privately. mapBindings fills a
 * 39-slot array from the static id table. The private constructor then casts each slot to the type
 * the parent expects, passes the slots in the parent's parameter order, registers the binding on
 * root and calls invalidateAll. The dirty-flag methods only track whether a rebind is pending,
 * since executeBindings writes nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.ui.ComponentDropdownLayout;
import com.garsalio.enjoy.ui.DateEditText;
import com.garsalio.enjoy.ui.DrawableTappableEditText;

public class DocumentManualInsertionBindingImpl extends DocumentManualInsertionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 38 follow this table, and the constructor uses each one exactly once. Adding a
     * view means a new slot, a larger count in mapBindings and an argument placed in the parent's
     * order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The layout's ScrollView must carry the scrollView id for slot 1 to be filled.
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.registration_document_fragment_subtitle, 2);
        sViewsWithIds.put(R.id.country_container, 3);
        sViewsWithIds.put(R.id.country_edit_text, 4);
        sViewsWithIds.put(R.id.dropdown_layout, 5);
        sViewsWithIds.put(R.id.document_license_dropdown_layout_error, 6);
        sViewsWithIds.put(R.id.document_front_photo, 7);
        sViewsWithIds.put(R.id.document_license_front_photo_error, 8);
        sViewsWithIds.put(R.id.img_front_photo, 9);
        sViewsWithIds.put(R.id.document_back_photo, 10);
        sViewsWithIds.put(R.id.document_license_back_photo_error, 11);
        sViewsWithIds.put(R.id.img_back_photo, 12);
        sViewsWithIds.put(R.id.document_license_number_desc, 13);
        sViewsWithIds.put(R.id.document_license_number_edit_text, 14);
        sViewsWithIds.put(R.id.document_license_number_error, 15);
        sViewsWithIds.put(R.id.date_of_achievement__desc, 16);
        sViewsWithIds.put(R.id.date_of_achievement_edit_text, 17);
        sViewsWithIds.put(R.id.date_of_achievement_error, 18);
        sViewsWithIds.put(R.id.date_of_expiration_edit_text, 19);
        sViewsWithIds.put(R.id.date_of_expiration_error, 20);
        sViewsWithIds.put(R.id.international_document_container, 21);
        sViewsWithIds.put(R.id.dropdown_layout_document, 22);
        sViewsWithIds.put(R.id.document_front_photo_1, 23);
        sViewsWithIds.put(R.id.img_front_photo_document, 24);
        sViewsWithIds.put(R.id.document_back_photo_1, 25);
        sViewsWithIds.put(R.id.img_back_photo_document, 26);
        sViewsWithIds.put(R.id.document_number_desc, 27);
        sViewsWithIds.put(R.id.document_number_edit_text, 28);
        sViewsWithIds.put(R.id.document_document_number_error, 29);
        sViewsWithIds.put(R.id.date_of_achievement_document_desc, 30);
        sViewsWithIds.put(R.id.date_of_achievement_document_edit_text, 31);
        sViewsWithIds.put(R.id.date_of_achievement_document_error, 32);
        sViewsWithIds.put(R.id.date_of_expiration_document_edit_text, 33);
        sViewsWithIds.put(R.id.date_of_expiration_document_error, 34);
        sViewsWithIds.put(R.id.unlimited_validity, 35);
        sViewsWithIds.put(R.id.document_sworn_translation, 36);
        sViewsWithIds.put(R.id.img_sworn_translation, 37);
        sViewsWithIds.put(R.id.next_button, 38);
    }
    /**
     * -1 sets every bit; the value stays nonzero, meaning pending, until executeBindings resets
     * it.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public DocumentManualInsertionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 39 slots: the root at slot 0 plus ids 1 to 38.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private DocumentManualInsertionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, slot 16 (date_of_achievement__desc) is passed third as
        // dateOfAchievementLabel. Slots 7 and 23 (document_front_photo and document_front_photo_1)
        // become frontPhotoInput and frontPhotoDocumentInput. Swapping those two indices would
        // compile and bind the wrong inputs. A view of another type under one of these ids makes
        // its cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (EditText) bindings[4]
            , (TextView) bindings[16]
            , (TextView) bindings[30]
            , (DateEditText) bindings[31]
            , (TextView) bindings[32]
            , (DateEditText) bindings[17]
            , (TextView) bindings[18]
            , (DateEditText) bindings[33]
            , (TextView) bindings[34]
            , (DateEditText) bindings[19]
            , (TextView) bindings[20]
            , (DrawableTappableEditText) bindings[10]
            , (DrawableTappableEditText) bindings[25]
            , (TextView) bindings[29]
            , (DrawableTappableEditText) bindings[7]
            , (DrawableTappableEditText) bindings[23]
            , (TextView) bindings[11]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[13]
            , (EditText) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[27]
            , (EditText) bindings[28]
            , (DrawableTappableEditText) bindings[36]
            , (ComponentDropdownLayout) bindings[5]
            , (ComponentDropdownLayout) bindings[22]
            , (ImageView) bindings[12]
            , (ImageView) bindings[26]
            , (ImageView) bindings[9]
            , (ImageView) bindings[24]
            , (ImageView) bindings[37]
            , (LinearLayout) bindings[21]
            , (Button) bindings[38]
            , (TextView) bindings[2]
            , (ScrollView) bindings[1]
            , (CheckBox) bindings[35]
            );
        // Slot 0 is the layout root; only this class keeps it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root so DataBindingUtil.getBinding can return it.
        setRootTag(root);
        // Schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Defers executeBindings instead of running it inline.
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
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; none of the 38 views is written.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields there is nothing to observe, so this never requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id is answered with true, and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }
}
