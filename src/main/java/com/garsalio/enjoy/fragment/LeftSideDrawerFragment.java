/*
 * Drives a side navigation drawer: a ListView with one header, which shows either the signed-in
 * layout or a login prompt, followed by menu rows read from an XML menu resource. refreshMenu
 * picks the menu resource by login state. loadMenu parses that resource into MenuItem objects and
 * drops entries that the session or system settings do not allow. MenuAdapter draws each row in a
 * style chosen from its icon, title or id. Taps on rows and on the login text go to the host
 * through Callback. menuItems is shared by the adapter and the click handler, and refreshMenu does
 * nothing until onCreateView has added the header.
 */
package com.garsalio.enjoy.fragment;

import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.support.ErrorLogger;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public class LeftSideDrawerFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Bound in onCreateView and set back to null by unbinder in onDestroyView.
     */
    @BindView(R.ViewIds.fragment_left_side_drawer_list)
    ListView mMenuList;

    private Callback callback;

    /**
     * Kept so onDestroyView can release the bindings made in onCreateView.
     */
    private Unbinder unbinder;

    private MenuAdapter menuAdapter;


    /**
     * Header views. They stay null until setupHeaderAndList inflates the header, and refreshMenu
     * checks loginLayout to know whether the view exists yet.
     */
    private ViewGroup loginLayout;
    private ViewGroup noLoginLayout;
    private TextView noLoginText;
    private TextView loginName;

    /**
     * Replaced with a new list on each loadMenu call. It is null before the first refreshMenu,
     * which the adapter treats as zero rows.
     */
    List<LeftSideDrawerFragment.MenuItem> menuItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against container for its layout params but not attached; the fragment
        // framework attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_left_side_drawer, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupHeaderAndList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        //la posizione 0 e' l'header
        if (i == 0) {
            return;
        } else {
            // ListView positions include the header, so with one header a tap at position 3 maps
            // to menuItems index 2; position 0, the header itself, returned above.
            i -= mMenuList.getHeaderViewsCount();

            if (callback != null)
                callback.onMenuItemSelected(menuItems.get(i));
        }
    }

    public void setupHeaderAndList() {
        menuAdapter = new MenuAdapter();

        //Aggiunge la view all'header della List View
        if (mMenuList.getHeaderViewsCount() == 0) {
            // The header is added only when the list has none, so repeated setup calls on the same
            // ListView do not stack headers.
            ViewGroup head = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.layout_navigation_header, null);
            loginLayout = head.findViewById(R.ViewIds.layout_navigation_header_login_layout);
            noLoginLayout = head.findViewById(R.ViewIds.layout_navigation_header_no_login_layout);
            noLoginText = head.findViewById(R.ViewIds.layout_navigation_header_no_login_text);
            loginName = head.findViewById(R.ViewIds.layout_navigation_header_login_name);
            // The login prompt text is the only view registered with this fragment's onClick.
            noLoginText.setOnClickListener(this);
            mMenuList.addHeaderView(head);
        }
        // The adapter is set after the header is added; the ListView then counts the header in
        // every row position.
        mMenuList.setAdapter(menuAdapter);
        mMenuList.setOnItemClickListener(this);
    }


    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    /**
     * Does nothing before onCreateView. Otherwise it loads the menu for the current login state,
     * shows the matching header layout and redraws the rows.
     */
    public void refreshMenu() {
        if (loginLayout == null)
            return;
        if (UserSessionManager.getAppSession().isLoggedIn()) {
            loadMenu(R.menu.slide_menu_logged_user);
            loginLayout.setVisibility(View.VISIBLE);
            noLoginLayout.setVisibility(View.GONE);
            // The header shows the fixed menu_title string resource.
            loginName.setText(getString(R.string.menu_title));
        } else {
            loadMenu(R.menu.slide_menu_not_logged_user);
            loginLayout.setVisibility(View.GONE);
            noLoginLayout.setVisibility(View.VISIBLE);
        }
        // loadMenu replaced menuItems, so the list must redraw from the new data.
        menuAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only the no-login text has this listener, so other ids never reach the callback.
        if (v.getId() == R.ViewIds.layout_navigation_header_no_login_text) {
            if (callback != null)
                callback.onLoginClicked();
        }
    }

    public interface Callback {

        void onMenuItemSelected(MenuItem menuItem);

        void onLoginClicked();

    }

    /**
     * Reads the outer menuItems directly. getItem returns null and getItemId returns 0, so callers
     * must look up a row through menuItems by index, as onItemClick does.
     */
    private class MenuAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public MenuAdapter() {
            this.inflater = LayoutInflater.from(getActivity());
        }

        @Override
        public int getCount() {
            if (menuItems != null) {
                return menuItems.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {

            ViewHolder holder;

            // A recycled TextView is not reused and a new row is inflated instead; any other
            // recycled view is expected to carry a ViewHolder tag.
            if (convertView == null || convertView instanceof TextView) {
                convertView = inflater.inflate(R.layout.list_item_navigation_drawer, null);
                holder = new ViewHolder();
                holder.container = convertView.findViewById(R.ViewIds.item_navigation_drawer_layout);
                holder.icon = convertView.findViewById(R.ViewIds.slide_menu_item_icon);
                holder.boldText = convertView.findViewById(R.ViewIds.slide_menu_item_bold_text);
                holder.regularText = convertView.findViewById(R.ViewIds.slide_menu_item_regular_text);
                holder.divider = convertView.findViewById(R.ViewIds.slide_menu_item_divider);
                holder.newText = convertView.findViewById(R.ViewIds.slide_menu_item_new_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.boldText.setText(menuItems.get(i).title);
            holder.regularText.setText(menuItems.get(i).title);
            // The flag is negated. An item parsed with enabled true gets a disabled, non-clickable
            // row; one with enabled false gets an enabled, clickable row.
            convertView.setEnabled(!menuItems.get(i).enabled);
            convertView.setClickable(!menuItems.get(i).enabled);
            // Rows with an icon get the black selector and white bold text. Rows without one get
            // one of three styles, chosen by title or id.
            if (menuItems.get(i).iconRes != null) {
                //se presente l'icona, mostrarlo in bold
                holder.icon.setImageResource(menuItems.get(i).iconRes);
                holder.icon.setVisibility(View.VISIBLE);
                holder.container.setBackgroundResource(R.drawable.left_drawer_black_selector);
                holder.boldText.setVisibility(View.VISIBLE);
                holder.regularText.setVisibility(View.GONE);
                holder.boldText.setTextColor(ContextCompat.getColor(getFragmentContext(), R.color.white));
            } else {
                holder.icon.setVisibility(View.GONE);
                // The title is compared with the string resource in the current locale.
                if (menuItems.get(i).title.equals(getString(R.string.menu_guida_sicura))) {
                    // The background color is set and then replaced by the selector drawable on
                    // the next line, so the selector is what remains.
                    holder.container.setBackgroundColor(ContextCompat.getColor(getFragmentContext(), R.color.red));
                    holder.container.setBackgroundResource(R.drawable.left_drawer_red_selector);
                    holder.boldText.setVisibility(View.VISIBLE);
                    holder.boldText.setTextColor(ContextCompat.getColor(getFragmentContext(), R.color.white));
                    holder.regularText.setVisibility(View.GONE);
                } else if (menuItems.get(i).id == R.ViewIds.slide_menu_yellow_label) {
                    holder.container.setBackgroundColor(ContextCompat.getColor(getFragmentContext(), R.color.font_black));
                    holder.container.setBackgroundResource(R.drawable.left_drawer_yellow_selector);
                    holder.boldText.setVisibility(View.VISIBLE);
                    holder.boldText.setTextColor(ContextCompat.getColor(getFragmentContext(), R.color.font_black));
                    holder.regularText.setVisibility(View.GONE);
                } else {
                    // The default row shows regular text and hides the bold copy.
                    holder.container.setBackgroundColor(ContextCompat.getColor(getFragmentContext(), R.color.white));
                    holder.container.setBackgroundResource(R.drawable.left_drawer_white_selector);
                    holder.boldText.setVisibility(View.GONE);
                    holder.regularText.setVisibility(View.VISIBLE);
                }
            }


            // The badge shows only for items that loadMenu marked with setNewBadge.
            holder.newText.setVisibility(menuItems.get(i).newBadge ? View.VISIBLE : View.GONE);
            //l'ultimo elemento non ha il divisore
            if (menuItems.size() == i + 1) {
                // With 4 items, only i == 3 hides its divider.
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }

            return convertView;
        }


        class ViewHolder {

            LinearLayout container;
            ImageView icon;
            TextView boldText;
            TextView regularText;
            View divider;
            View newText;

        }

    }

    /**
     * Holds one parsed menu entry filled by loadMenu. id and iconRes are resource ids taken from
     * the XML, and enabled is the parsed enabled attribute.
     */
    public class MenuItem {
        public Integer id;
        public String title;
        public Integer iconRes;
        public Boolean enabled;
        public boolean newBadge;
        public boolean hidden = false;

        public Integer getId() {
            return id;
        }

        public boolean isHidden() {
            return hidden;
        }

        public void setNewBadge(boolean newBadge) {
            this.newBadge = newBadge;
        }

        public void setHidden(boolean hidden) {
            this.hidden = hidden;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Walks the pull-parser events of the given menu resource. For each item start tag it reads
     * the android title, icon, id and enabled attributes, builds a MenuItem, and adds it only if
     * the matching filter below allows. If an exception is thrown, for example because an item
     * lacks id or enabled, the exception is logged and parsing stops; menuItems then keeps the
     * items added so far.
     */
    private void loadMenu(int menuId) {
        menuItems = new ArrayList<MenuItem>();
        XmlResourceParser parser = null;
        try {
            // For compiled XML, a reference attribute comes back as "@" followed by the decimal
            // resource id, so "@2131296300" later becomes 2131296300 once "@" is removed.
            parser = getResources().getXml(menuId);
            getResources().openRawResource(menuId).close();

            // Advances past the start of the document before the loop reads the first event type.
            parser.next();
            int eventType = parser.getEventType();
            String title = null;
            String icon = null;
            String id = null;
            String enabled = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {

                if (eventType == XmlPullParser.START_TAG
                        && parser.getName().equals("item")) {

                    title = parser
                            .getAttributeValue("http://schemas.android.com/apk/res/android",
                                    "title");

                    icon = parser.getAttributeValue("http://schemas.android.com/apk/res/android",
                            "icon");

                    id = parser.getAttributeValue("http://schemas.android.com/apk/res/android",
                            "id");

                    enabled = parser.getAttributeValue("http://schemas.android.com/apk/res/android",
                            "enabled");

                    parser.getAttributeValue("http://schemas.android.com/apk/res-auto",
                            "disabledImage");

                    MenuItem menuItem = new MenuItem();
                    // id is required; a missing one throws NullPointerException, and parsing ends
                    // in the catch.
                    menuItem.id = Integer.valueOf(id.replace("@", ""));
                    menuItem.title = resolveTitle(title);

                    if (icon != null) {
                        menuItem.iconRes = Integer.valueOf(icon.replace("@", ""));
                    }
                    // Boolean.valueOf is true only for "true", ignoring case; any other text gives
                    // false.
                    menuItem.enabled = Boolean.valueOf(enabled.replace("@", ""));

                    //la label gialla segnala lo stato incompleto dell'utente loggato
                    if (menuItem.id == R.ViewIds.slide_menu_yellow_label) {
                        // The yellow label is kept only for a signed-in user whose person is not
                        // active. Its title comes from the first check that matches; if none
                        // matches, the XML title stays. The end-registration case also marks the
                        // item hidden.
                        if (UserSessionManager.getAppSession().isLoggedIn() && !UserSessionManager.getAppSession().isPersonActive()) {
                            if (UserSessionManager.getAppSession().isLicenceVerified())
                                menuItem.setTitle(getResources().getString(R.string.menu_expired_documents));
                            else if (!UserSessionManager.getAppSession().isLicenceVerifiedAndSubscribed()) {
                                menuItem.setTitle(getResources().getString(R.string.menu_end_registration));
                                menuItem.setHidden(true);
                            } else if (UserSessionManager.getAppSession().hasNoPaymentMethod())
                                menuItem.setTitle(getResources().getString(R.string.menu_no_payment_method));
                            else if (UserSessionManager.getAppSession().isPaymentCardOnly())
                                menuItem.setTitle(getResources().getString(R.string.menu_expired_payment_method));
                            else if (UserSessionManager.getAppSession().hasNoCredit()) {
                                menuItem.setTitle(getResources().getString(R.string.menu_no_credit));
                            }
                            menuItems.add(menuItem);
                        }
                    } else if (menuItem.title.equals(getResources().getString(R.string.menu_promo))) {
                        // The promo item is kept only when SHOW_PROMOTIONS_SECTION is set. It gets
                        // the new badge only when the new-section flag is on and the promo section
                        // is not compressed.
                        if (UserSessionManager.getSessionData().getSystemSettings().SHOW_PROMOTIONS_SECTION) {
                            boolean newMenuSection = UserSessionManager.getSessionData().getSystemSettings().IS_NEW_MENU_SECTION;
                            boolean promoSectionCompresed = UserSessionManager.getSessionData().isPromoSectionCompressed();

                            if (newMenuSection && !promoSectionCompresed)
                                menuItem.setNewBadge(newMenuSection);

                            menuItems.add(menuItem);
                        }
                    } else if (menuItem.title.equals(getResources().getString(R.string.menu_guida_sicura))) {
                        // This and the branches below drop an item when its related setting or
                        // session flag is null or off.
                        if (UserSessionManager.getSessionData().getSystemSettings().WEB_GUIDASICURA_URL != null)
                            menuItems.add(menuItem);
                    } else if (menuItem.title.equals(getResources().getString(R.string.menu_agi_news))) {
                        if (UserSessionManager.getSessionData().isAgiNewsEnabled())
                            menuItems.add(menuItem);
                    } else if (menuItem.title.equals(getResources().getString(R.string.contractual_document))) {
                        if (UserSessionManager.getSessionData().getSystemSettings().TERMS_PRIVACY_URL != null)
                            menuItems.add(menuItem);
                    } else if (menuItem.title.equals(getResources().getString(R.string.menu_tariff_enjoy))) {
                        if (UserSessionManager.getSessionData().getSystemSettings().TARIFF_USER_FF_URL != null)
                            menuItems.add(menuItem);
                    } else if (menuItem.title.equals(getResources().getString(R.string.menu_tariff_enjoy_point))) {
                        if (UserSessionManager.getSessionData().getSystemSettings().TARIFF_USER_SB_URL != null)
                            menuItems.add(menuItem);
                    } else {
                        // Any item not matched above is always kept.
                        menuItems.add(menuItem);
                    }
                }

                // Moves to the next event, so the loop ends at END_DOCUMENT.
                eventType = parser.next();
            }

        } catch (Exception e) {
            // Logging here means menuItems may hold only part of the menu.
            ErrorLogger.logException(e);
        } finally {
            // The parser is closed whether parsing succeeded or failed.
            if (parser != null)
                parser.close();
        }
    }

    private String resolveTitle(String title) {
        String finTitle = title;
        if (title.contains("@")) {
            finTitle = getResources().getString(Integer.valueOf(title.replace("@", "")));
        }
        return finTitle;
    }

}
