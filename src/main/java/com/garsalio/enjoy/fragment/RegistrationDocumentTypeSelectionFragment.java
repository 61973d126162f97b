/*
 * Shows a choice between electronic and manual document verification during registration and
 * reports it to a host through Callback. Tapping either option layout stores the chosen type in
 * verificationType, notifies the callback, and then restyles both options through
 * updateVerificationViews. That field is the only selection state, and it can also be set from
 * outside through setVerificationType. The next button stays disabled until a type is set. Each
 * option has an info text that ends in a tappable link, which opens a web page whose URL is built
 * by AppUtils.buildStationBasedUrl. setCallback must run before the first tap, because every click
 * handler calls the callback directly.
 */
package com.garsalio.enjoy.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.activity.RegistrationActivity;

import app.support.AppUtils;

public class RegistrationDocumentTypeSelectionFragment extends BaseFragment {

    public static String TAG = "RegistrationDocumentVerificationFragmentTAG";

    // Callback
    public interface Callback {
        /**
         * Called on every tap of an option with the type just stored, including repeated taps on
         * the option already selected.
         */
        void onVerificationTypeSelected(RegistrationActivity.VerificationType verificationType);
        /**
         * Called on each tap of the next button, which updateVerificationViews enables only while
         * verificationType is non-null.
         */
        void onNextClicked();
    }

    private Callback callback;
    /**
     * Null means no option is chosen yet, which keeps the next button disabled.
     */
    private RegistrationActivity.VerificationType verificationType = null;

    // Views
    @BindView(R.id.document_next_button)
    Button mNextButton;

    @BindView(R.id.electronic_verification_info)
    TextView mElectronicInfo;

    @BindView(R.id.electronic_verification_layout)
    ConstraintLayout mElectronicLayout;

    @BindView(R.id.manual_verification_info)
    TextView mManualInfo;

    @BindView(R.id.manual_verification_layout)
    ConstraintLayout mManualLayout;

    /**
     * Static Factory Method
     */
    public static RegistrationDocumentTypeSelectionFragment newInstance() {
        // The fragment gets an empty argument Bundle; this class reads no arguments and receives
        // all its state through the setters.
        RegistrationDocumentTypeSelectionFragment f = new RegistrationDocumentTypeSelectionFragment();
        f.setArguments(new Bundle());
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_registration_document_type_selection, null);
        // ButterKnife.bind fills the @BindView fields from the inflated view; they stay null until
        // this runs, so every method that touches them needs the view created first.
        ButterKnife.bind(this, v);
        return v;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mNextButton.setText(R.string.prosegui);
        mElectronicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is stored before the callback and the redraw, so both see the same
                // value.
                verificationType = RegistrationActivity.VerificationType.ELECTRONIC;
                callback.onVerificationTypeSelected(verificationType);
                updateVerificationViews();
            }
        });

        mManualLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verificationType = RegistrationActivity.VerificationType.MANUAL;
                callback.onVerificationTypeSelected(verificationType);
                updateVerificationViews();
            }
        });

        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only forwards the tap; whether a choice exists is enforced by the button's
                // enabled state.
                callback.onNextClicked();
            }
        });

        // Both info texts are built before the first redraw, so they already hold their content
        // when updateVerificationViews shows or hides them.
        setupElectronicInfo();
        setupManualInfo();
        // Redraws for whatever verificationType already holds; on first display that is null, so
        // the button starts disabled and both layouts keep their look from the layout file.
        updateVerificationViews();
    }

    /**
     * Builds "info text, space, link label". The info part is grey and the link part is black,
     * bold, underlined and clickable. Example: a 20-character info string gives from = 21, and
     * every link span then runs from 21 to the end.
     */
    private void setupElectronicInfo() {
        SpannableStringBuilder descriptionText = new SpannableStringBuilder();
        descriptionText.append(getString(R.string.electronic_verification_info));
        descriptionText.append(" ");
        int from = descriptionText.length();
        descriptionText.append(getString(R.string.electronic_verification_here));
        int to = descriptionText.length();
        // The ClickableSpan covers only from..to, so taps on the grey description open nothing.
        descriptionText.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                // Opens the electronic verification notice in whatever app handles ACTION_VIEW for
                // the built URL.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.buildStationBasedUrl("/documenti/informativa_verifica_elettronica_doc", null, null)));
                startActivity(intent);
            }
        }, from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Grey covers the description and its trailing space, from index 0 up to from.
        descriptionText.setSpan(new ForegroundColorSpan(
                ContextCompat.getColor(
                        requireContext(),
                        R.color.font_grey
                )
        ), 0, from, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        descriptionText.setSpan(new ForegroundColorSpan(
                ContextCompat.getColor(
                        requireContext(),
                        R.color.font_black
                )
        ), from, descriptionText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        descriptionText.setSpan(new StyleSpan(Typeface.BOLD), from, descriptionText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        descriptionText.setSpan(new UnderlineSpan(), from, descriptionText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mElectronicInfo.setText(descriptionText, TextView.BufferType.SPANNABLE);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, so
        // the link would not open.
        mElectronicInfo.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Uses the same construction as setupElectronicInfo for the manual text. It links to the
     * manual verification notice and shows the same link label string as the electronic block.
     */
    private void setupManualInfo() {
        SpannableStringBuilder descriptionText = new SpannableStringBuilder();
        descriptionText.append(getString(R.string.manual_verification_info));
        descriptionText.append(" ");
        int from = descriptionText.length();
        descriptionText.append(getString(R.string.electronic_verification_here));
        int to = descriptionText.length();
        descriptionText.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.buildStationBasedUrl("/documenti/informativa_verifica_manuale_doc", null, null)));
                startActivity(intent);
            }
        }, from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        descriptionText.setSpan(new ForegroundColorSpan(
                ContextCompat.getColor(
                        requireContext(),
                        R.color.font_grey
                )
        ), 0, from, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        descriptionText.setSpan(new ForegroundColorSpan(
                ContextCompat.getColor(
                        requireContext(),
                        R.color.font_black
                )
        ), from, descriptionText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        descriptionText.setSpan(new StyleSpan(Typeface.BOLD), from, descriptionText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        descriptionText.setSpan(new UnderlineSpan(), from, descriptionText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mManualInfo.setText(descriptionText, TextView.BufferType.SPANNABLE);
        mManualInfo.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Enables the next button only when a type is set. The selected layout gets a yellow outline
     * and the other a grey one, and only the selected option's info text stays visible. With a
     * null type, only the button state changes.
     */
    private void updateVerificationViews(){
        mNextButton.setEnabled(verificationType != null);

        if(verificationType == RegistrationActivity.VerificationType.ELECTRONIC){
            // getContext is null when the fragment is detached, and requireContext would then
            // throw, so restyling is skipped.
            if (getContext() != null) {
                mElectronicLayout.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.background_yellow_outline));
                mManualLayout.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.background_grey_outline));
                mElectronicInfo.setVisibility(View.VISIBLE);
                mManualInfo.setVisibility(View.GONE);
            }
        } else if(verificationType == RegistrationActivity.VerificationType.MANUAL){
            if (getContext() != null) {
                mManualLayout.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.background_yellow_outline));
                mElectronicLayout.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.background_grey_outline));
                mManualInfo.setVisibility(View.VISIBLE);
                mElectronicInfo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Setter
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    /**
     * Lets the host restore an earlier choice without calling the callback. It redraws at once
     * through the bound views, so it needs the view to exist.
     */
    public void setVerificationType(RegistrationActivity.VerificationType verificationType) {
        this.verificationType = verificationType;
        updateVerificationViews();
    }
}
