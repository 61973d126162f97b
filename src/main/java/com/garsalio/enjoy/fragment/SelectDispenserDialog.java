/*
 * A bottom-anchored dialog that lists the pumps of the RefuelInfo given to newInstance and reports
 * the one the user taps. onAttach requires the host context to implement SelectDispenserListener.
 * onCreate reads the RefuelInfo back from the arguments, and onCreateView styles the window,
 * inflates the binding and fills the list. Tapping a pump writes its id into that same RefuelInfo
 * object, passes it to the listener and closes the dialog.
 */
package com.garsalio.enjoy.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.R;
import com.garsalio.enjoy.adapter.RefuellingDispenserAdapter;
import com.garsalio.enjoy.model.RefuelInfo;

import app.databinding.RefuelDispenserDialogBinding;

public class SelectDispenserDialog extends BaseDialogFragment {

    /**
     * Taken from the host context in onAttach.
     */
    private SelectDispenserListener listener;
    /**
     * Read from the arguments in onCreate; only newInstance supplies those arguments.
     */
    private RefuelInfo refuelInfo;
    private RefuelDispenserDialogBinding binding;

    public interface SelectDispenserListener {
        void onPumpSelected(Integer pumpId);
    }

    private RefuellingDispenserAdapter createAdapter() {
        // True only if the session manager instance exists, the default fuel type is non-null and
        // it equals "gasolio" ignoring case. For example, "Gasolio" gives true, while "benzina" or
        // null gives false.
        boolean isDiesel = UserSessionManager.getInstance() != null && UserSessionManager.getSessionData().getDefaultFuelType() != null && UserSessionManager.getSessionData().getDefaultFuelType().equalsIgnoreCase("gasolio");

        // The HV pump id list goes to the adapter only for diesel; for any other fuel type the
        // adapter receives null.
        return new RefuellingDispenserAdapter(refuelInfo.getPumpIdList(), isDiesel ? refuelInfo.getPumpIdsHVavailable() : null, (int pumpId) -> {
            // The id is stored on the shared refuelInfo before the listener is told; the dialog
            // dismisses itself only when a listener is present.
            refuelInfo.setPumpId(pumpId);
            if (listener != null) {
                listener.onPumpSelected(pumpId);
                SelectDispenserDialog.this.dismiss();
            }
        });
    }

    private void setupRecyclerView() {
        binding.title.setText(getString(R.string.start_refueling_select_dispenser_title));

        // With a null or empty pump list the title is still set, but no adapter or layout manager
        // is attached, so the list stays blank.
        if (refuelInfo.getPumpIdList() == null || refuelInfo.getPumpIdList().isEmpty()) {
            return;
        }

        RefuellingDispenserAdapter itemAdapter = createAdapter();
        LinearLayoutManager llm = new LinearLayoutManager(getBaseActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        // Tells the RecyclerView that adapter changes do not alter its own size, which spares it a
        // full relayout on item updates.
        binding.dispenserList.setHasFixedSize(true);
        binding.dispenserList.setLayoutManager(llm);
        binding.dispenserList.setAdapter(itemAdapter);

    }


    public static SelectDispenserDialog newInstance(RefuelInfo refuelInfo) {
        SelectDispenserDialog fragment = new SelectDispenserDialog();
        Bundle args = new Bundle();
        // RefuelInfo travels as a Serializable under this key, and onCreate must read it back with
        // the same key.
        args.putSerializable("com.garsalio.enjoy.REFUEL_INFO", refuelInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface fails here when the fragment is
            // attached, with the context included in the message.
            this.listener = (SelectDispenserListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement SubscriptionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppTheme);
        if (getArguments() != null) {
            refuelInfo = (RefuelInfo) getArguments().getSerializable("com.garsalio.enjoy.REFUEL_INFO");
        }
        // Opts this fragment into the activity's options menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same styling as the other bottom dialogs: 0.6 dim, transparent background, no title and
        // bottom gravity, all set before content so requestFeature is accepted.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.dimAmount = 0.6f;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        // The binding must exist before setupRecyclerView, which writes to binding.title and
        // binding.dispenserList.
        binding = RefuelDispenserDialogBinding.inflate(inflater);
        // Back presses and outside taps close the dialog with no selection, so no pump id is
        // stored and the listener is not called.
        setCancelable(true);
        setupRecyclerView();
        return binding.getRoot();
    }

}
