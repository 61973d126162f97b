/*
 * Shows a dialog anchored at the bottom and dimmed behind, with an HTML message and an optional
 * action button, all configured through chained setters before it is shown. create() makes the
 * fragment, the setters fill its fields, and applyContent copies them into the views once, from
 * onCreateView. A button click asks the callback whether to close, and the dialog dismisses itself
 * only when it returns true.
 */
package com.garsalio.enjoy.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;

public class MarketingInitiativeDialog extends BaseDialogFragment implements View.OnClickListener {
	public interface SingleButtonCallback {
		boolean onButtonClick(MarketingInitiativeDialog dialog);
	}

	@BindView(R.ViewIds.dialog_marketing_initiative_button)
	Button mButton;
	@BindView(R.ViewIds.dialog_marketing_initiative_text)
	TextView mTextView;
	@BindView(R.ViewIds.dialog_marketing_initiative_title)
	TextView mTitleView;

	private SingleButtonCallback callback;

	private String buttonText;
	private String message;
	private String title;

	/**
	 * Copies the stored strings into the bound views; a null field leaves the layout's own text.
	 * The button is made visible and wired to this listener only when button text was set, so
	 * without it no click reaches onClick.
	 */
	private void applyContent() {
		if (this.title != null)
			this.mTitleView.setText(this.title);

		// Parsed as HTML in legacy mode, so markup in the message appears as formatting, not as
		// literal tags.
		if (this.message != null)
			this.mTextView.setText(Html.fromHtml(this.message, Html.FROM_HTML_MODE_LEGACY));

		if (this.buttonText != null) {
			this.mButton.setText(this.buttonText);
			this.mButton.setVisibility(View.VISIBLE);
			this.mButton.setOnClickListener(this);
		}
	}

	/**
	 * Attaches an empty argument Bundle, so getArguments() later returns a Bundle rather than
	 * null.
	 */
	public static MarketingInitiativeDialog create() {
		MarketingInitiativeDialog fragment = new MarketingInitiativeDialog();
		fragment.setArguments(new Bundle());
		return fragment;
	}

	/**
	 * Setters store values only in fields and return this for chaining. They must be called before
	 * the view is created, since applyContent reads them just once.
	 */
	public MarketingInitiativeDialog setCallback(SingleButtonCallback callback) {
		this.callback = callback;
		return this;
	}

	public MarketingInitiativeDialog setMessage(String message) {
		this.message = message;
		return this;
	}

	public MarketingInitiativeDialog setButtonText(String buttonText) {
		this.buttonText = buttonText;
		return this;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.ViewIds.dialog_marketing_initiative_button) {
			if (this.callback.onButtonClick(this)) {
				this.dismiss();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.AppTheme);
		getArguments();
		// The setters keep message, button text and callback in fields, so a dialog the system
		// recreates has none of them: it closes instead of showing empty with no button.
		if (savedInstanceState != null) {
			dismiss();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Window changes come before inflation, because requestFeature must be called before
		// content is set on the window. A dim of 0.6 with FLAG_DIM_BEHIND darkens what lies
		// behind, and the transparent background lets the layout's own shape show.
		WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
		lp.dimAmount = 0.6f;
		getDialog().getWindow().setAttributes(lp);
		getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setGravity(Gravity.BOTTOM);

		View rootView = inflater.inflate(R.layout.dialog_marketing_initiative, null);
		ButterKnife.bind(this, rootView);

		setCancelable(true);

		applyContent();
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	public String getButtonText() {
		return buttonText;
	}
}
