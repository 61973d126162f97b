/*
 * A footer menu with three buttons that tracks which one is selected and styles it. The
 * constructor reads the start position from the view's attributes, inflates the menu, wires the
 * click handlers and applies the styles. A click, while a listener is set, reports position 0, 1
 * or 2 and then selects it, though the last two are selected only for a logged-in, active session.
 * currentPosition is the shared state: setCurrentPosition stores it, and updateButtonStyles paints
 * the selected button black and bold and the others grey and regular. The middle button's
 * visibility is recomputed from session settings on each restyle.
 */
package com.garsalio.enjoy.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;

import app.support.BaseLogger;

public class FooterMenuLayout extends LinearLayout {

  ViewGroup firstButton;
  AppCompatImageView firstImage;
  AppCompatTextView firstText;

  /**
   * Position 1, the only button whose visibility depends on session settings.
   */
  ViewGroup secondButton;
  AppCompatImageView secondImage;
  AppCompatTextView secondText;

  ViewGroup thirdButton;
  AppCompatImageView thirdImage;
  AppCompatTextView thirdText;

  /**
   * Clicks change the selection only while this listener is set.
   */
  OnFooterMenuButtonClick   buttonClickListener;
  /**
   * Set from the attributes in the constructor, then only through setCurrentPosition.
   */
  private int               currentPosition;

  public interface OnFooterMenuButtonClick
  {
    void onButtonClick(int position);
  }

  public FooterMenuLayout(Context context, AttributeSet attrs) {
    super(context, attrs);

    // The initially selected position comes from the custom view attributes.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.footerMenuLayout, 0,
        0);
    try {
      // The initial position is the first attribute of R.styleable.footerMenuLayout and defaults to 0.
      // The TypedArray is recycled even if reading fails.
      currentPosition = a.getInt(0, 0);
    } finally {
      a.recycle();
    }

    // Views are built after the position is read because initViews ends by applying it.
    initViews();
  }

  private void initViews() {
		/*
		Here we set some layout params for the LinearLayout. Its only child is the inflated footer menu.
		 */
    FooterMenuLayout.super.setOrientation(LinearLayout.VERTICAL);
    // The footer fills the parent's width and wraps the menu's height.
    FooterMenuLayout.super
        .setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    LayoutInflater inflater = LayoutInflater.from(getContext());

    // Inflated without a parent, so the layout root's own layout params are not applied; it is
    // added as the only child at the end.
    final ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.layout_footer_menu, null);

    firstButton = viewGroup.findViewById(R.id.layout_footer_menu_button_0);
    firstImage = viewGroup.findViewById(R.id.layout_footer_menu_image_0);
    firstText = viewGroup.findViewById(R.id.layout_footer_menu_text_0);

    secondButton = viewGroup.findViewById(R.id.layout_footer_menu_button_2);
    secondImage = viewGroup.findViewById(R.id.layout_footer_menu_image_2);
    secondText = viewGroup.findViewById(R.id.layout_footer_menu_text_2);

    thirdButton = viewGroup.findViewById(R.id.layout_footer_menu_button_3);
    thirdImage = viewGroup.findViewById(R.id.layout_footer_menu_image_3);
    thirdText = viewGroup.findViewById(R.id.layout_footer_menu_text_3);

    // The listener is called before the selection changes; button 0 is selected on any click while
    // a listener is set.
    firstButton.setOnClickListener(v -> {

      BaseLogger.logEnjoy("Button 0 click");

      if(buttonClickListener != null)
      {
        buttonClickListener.onButtonClick(0);
        setCurrentPosition(0);
      }
    });

    secondButton.setOnClickListener(v -> {

      BaseLogger.logEnjoy("Button 2 click");

      if(buttonClickListener != null)
      {
        // Index 1 is reported on any click, but a logged-out or inactive session keeps the
        // previous selection.
        buttonClickListener.onButtonClick(1);
        // Only select the button for a logged in, active user
        if(UserSessionManager.getAppSession().isLoggedIn() && UserSessionManager.getAppSession().isPersonActive())
          setCurrentPosition(1);
      }
    });

    thirdButton.setOnClickListener(v -> {

      BaseLogger.logEnjoy("Button 3 click");

      if(buttonClickListener != null)
      {
        buttonClickListener.onButtonClick(2);
        // Only select the button for a logged in, active user
        if(UserSessionManager.getAppSession().isLoggedIn() && UserSessionManager.getAppSession().isPersonActive())
          setCurrentPosition(2);
      }
    });

    // The second button is hidden when the setting is off or for a logged-in no-customer user, and
    // shown otherwise.
    if (UserSessionManager.getSessionData().getSystemSettings().SHOW_SUBSCRIPTION_SECTION)
    {
      if (UserSessionManager.getAppSession().isLoggedIn() && UserSessionManager.getSessionData().getUserData().isNoCustomerUserType())
        secondButton.setVisibility(GONE);
      else
        secondButton.setVisibility(VISIBLE);
    }
    else
      secondButton.setVisibility(GONE);
    // Applies the attribute position, e.g. a value of 2 makes the third icon and label black and
    // the label bold.
    setCurrentPosition(currentPosition);

    // Add menu view to footer
    FooterMenuLayout.this.addView(viewGroup);
  }

  /**
   * Colours are set after each text appearance, so they win over any colour the style brings.
   */
  public void updateButtonStyles()
  {
    // Only positions 0, 1 and 2 are styled here. Any other value keeps the previous styling.
    switch (currentPosition)
    {
      case 0:

        // ImageView.setColorFilter(int) tints with SRC_ATOP, so each icon takes the given colour
        // over its drawn pixels.
        firstImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.font_black));
        secondImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.font_grey));
        thirdImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.font_grey));

        firstText.setTextAppearance(getContext(), R.style.FontBold);
        secondText.setTextAppearance(getContext(), R.style.FontRegular);
        thirdText.setTextAppearance(getContext(), R.style.FontRegular);

        firstText.setTextColor(ContextCompat.getColor(getContext(), R.color.font_black));
        secondText.setTextColor(ContextCompat.getColor(getContext(), R.color.font_grey));
        thirdText.setTextColor(ContextCompat.getColor(getContext(), R.color.font_grey));

        break;

      case 1:

        firstImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.font_grey));
        secondImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.font_black));
        thirdImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.font_grey));

        firstText.setTextAppearance(getContext(), R.style.FontRegular);
        secondText.setTextAppearance(getContext(), R.style.FontBold);
        thirdText.setTextAppearance(getContext(), R.style.FontRegular);

        firstText.setTextColor(ContextCompat.getColor(getContext(), R.color.font_grey));
        secondText.setTextColor(ContextCompat.getColor(getContext(), R.color.font_black));
        thirdText.setTextColor(ContextCompat.getColor(getContext(), R.color.font_grey));

        break;

      case 2:

        firstImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.font_grey));
        secondImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.font_grey));
        thirdImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.font_black));

        firstText.setTextAppearance(getContext(), R.style.FontRegular);
        secondText.setTextAppearance(getContext(), R.style.FontRegular);
        thirdText.setTextAppearance(getContext(), R.style.FontBold);

        firstText.setTextColor(ContextCompat.getColor(getContext(), R.color.font_grey));
        secondText.setTextColor(ContextCompat.getColor(getContext(), R.color.font_grey));
        thirdText.setTextColor(ContextCompat.getColor(getContext(), R.color.font_black));

        break;
    }

    // Repeats the visibility rule from initViews so the second button follows session changes on
    // each restyle.
    if (UserSessionManager.getSessionData().getSystemSettings().SHOW_SUBSCRIPTION_SECTION)
    {
      if (UserSessionManager.getAppSession().isLoggedIn() && UserSessionManager.getSessionData().getUserData().isNoCustomerUserType())
        secondButton.setVisibility(GONE);
      else
        secondButton.setVisibility(VISIBLE);
    }
    else
      secondButton.setVisibility(GONE);
  }

  public int getCurrentPosition() {
    return currentPosition;
  }

  /**
   * Stores the position and restyles at once; it does not call the click listener.
   */
  public void setCurrentPosition(int currentPosition) {
    this.currentPosition = currentPosition;
    updateButtonStyles();
  }

  /**
   * Replaces any earlier listener; null stops both reporting and selection by click.
   */
  public void setOnFooterMenuButtonClick(OnFooterMenuButtonClick click)
  {
    buttonClickListener = click;
  }
}
