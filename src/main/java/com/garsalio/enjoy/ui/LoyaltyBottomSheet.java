/*
 * Shows a promotional bottom sheet built through view binding. When the dialog appears, its sheet
 * container is expanded and given a peek height of 60% of the screen height. The primary button
 * asks the hosting MapActivity whether either of two packages is installed, then opens a deep link
 * or falls back to the store page. The learn-more button opens WebContentActivity with a fixed
 * URL. The fragment must be hosted by MapActivity, because the primary click handler casts the
 * activity to that type.
 */
package com.garsalio.enjoy.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.activity.MapActivity;
import com.garsalio.enjoy.activity.WebContentActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.databinding.BottomSheetPromoDialogBinding;

public class LoyaltyBottomSheet extends BottomSheetDialogFragment {

    private final String loyaltyUrl = "https://www.rewards-portal.example/app/loyalty";

    private BottomSheetPromoDialogBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be set in onCreate, before onCreateDialog builds the dialog, for it to
        // apply to that dialog.
        setStyle(STYLE_NORMAL, R.style.RegistrationBottomSheetDialogTheme);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
                // If the container is not found, the sheet keeps its default state and peek
                // height.
                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
                    // For example, a display 2000 pixels tall gives a peek height of 1200 pixels;
                    // the int cast drops any fraction.
                    int height = (int) (displaymetrics.heightPixels * 0.6f);
                    behavior.setPeekHeight(height);
                }
            }
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is created here and read in onViewCreated, so onCreateView must run first.
        binding = BottomSheetPromoDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //EniLive Button
        binding.primaryButton.setOnClickListener(view1 -> {
            MapActivity activity = (MapActivity) requireActivity();

            // Either package is enough; the handler falls back to the store page only when neither
            // is installed.
            if (activity.isAppInstalled("com.garsalio.enilive", requireContext().getPackageManager())
                    || activity.isAppInstalled("com.garsalio.enipay.test", requireContext().getPackageManager())) {
                // At least one of the apps is installed, open deep link
                activity.openUrl("enilive://openSection?section=ENILIVEPLAY");

            } else {
                // Neither app is installed, open PlayStore
                activity.openEniLivePlayStore(activity);
            }
        });

        //Learn more button
        binding.learnMoreButton.setOnClickListener(view2 -> {
            Intent intent = new Intent(requireActivity(), WebContentActivity.class);
            // CLEAR_TOP brings an existing WebContentActivity in the task to the top by closing
            // the activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The URL travels under this extra key, so the receiving activity must read the same
            // key name.
            intent.putExtra("com.garsalio.enjoy.webcontent_url", loyaltyUrl);
            LoyaltyBottomSheet.this.startActivity(intent);
        });
    }
}
