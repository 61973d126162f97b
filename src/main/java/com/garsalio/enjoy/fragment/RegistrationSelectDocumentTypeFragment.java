/*
 * Lets the user pick one identity-document type from a dropdown and reports the choice through a
 * Callback. The host must call setDocumentTypes before the view is created, because onViewCreated
 * turns each type into a localized label for the dropdown. The dropdown position is used as the
 * index back into the same list, which is why labels and types have to stay in the same order. The
 * next button stays disabled until a value is chosen, so it cannot be pressed while no index is
 * selected.
 */
package com.garsalio.enjoy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.licence.model.IdentityDocumentType;
import com.garsalio.enjoy.ui.ComponentDropdownLayout;

import java.util.ArrayList;
import java.util.List;

public class RegistrationSelectDocumentTypeFragment extends BaseFragment {

    @BindView(R.id.next_button)
    Button mNextButton;

    @BindView(R.id.dropdown_layout)
    ComponentDropdownLayout mDropdownLayout;

    /**
     * Holds the label strings whose positions match the entries of documentTypes one to one.
     */
    private ArrayList translatedLabels;
    /**
     * Boxed so that it can be null before any selection, and the disabled next button prevents it
     * from being read in that state.
     */
    private Integer selectedIndex = null;

    /**
     * A raw list whose elements are cast to IdentityDocumentType wherever they are used.
     */
    private List documentTypes;

    public static RegistrationSelectDocumentTypeFragment newInstance() {
        RegistrationSelectDocumentTypeFragment fragment = new RegistrationSelectDocumentTypeFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    /**
     * Must be called before onViewCreated, since the label loop iterates this list without
     * checking for null.
     */
    public void setDocumentTypes(List documentTypes){
        this.documentTypes = documentTypes;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_registration_select_document_type, null /* root */);
        ButterKnife.bind(this, view);

        // A fresh list each time the view is created, so labels are not added twice when the view
        // is rebuilt.
        translatedLabels = new ArrayList();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sends the type at selectedIndex, and this relies on the button having been enabled only
        // after a selection.
        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              callback.onDocumentTypeSelected((IdentityDocumentType) documentTypes.get(selectedIndex));
            }
        });
        mNextButton.setText(R.string.prosegui);
        // Disabled until onValueSelected runs.
        mNextButton.setEnabled(false);

        // For example, types [A, B] give labels [getString(A's id), getString(B's id)], so
        // dropdown position 1 maps back to B.
        for(Object type : this.documentTypes){
          IdentityDocumentType identityDocumentType = (IdentityDocumentType) type;
          translatedLabels.add(getString(identityDocumentType.getTranslation()));
        }

        mDropdownLayout.setValues(translatedLabels);
        mDropdownLayout.setHint(getString(R.string.select_document_type));
        mDropdownLayout.setExpanded(false);

        // On selection, records the index, shows that item's label as the dropdown text, collapses
        // the list and enables the next button.
        mDropdownLayout.setCallback(new ComponentDropdownLayout.Callback() {
            @Override
            public void onValueSelected(int position) {
                selectedIndex = position;
                mDropdownLayout.setSelectedIndex(selectedIndex);
                mDropdownLayout.setText(getString(((IdentityDocumentType)documentTypes.get(selectedIndex)).getTranslation()));
                mDropdownLayout.setExpanded(false);
                mNextButton.setEnabled(true);
            }
        });

    }

    /**
     * Receives the chosen document type.
     */
    public interface Callback {
        void onDocumentTypeSelected(IdentityDocumentType type);
    }

}
