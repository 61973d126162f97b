// The DataBinderMapperImpl that the data-binding compiler generates in an app (no compiler runs here), which
// the served runtime's DataBindingUtil asks: it maps each binding layout to its binding class (app/databinding)
// and checks the root's "layout/<name>_0" tag.
package androidx.databinding;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

class DataBinderMapperImpl extends DataBinderMapper {
    private static final Map<String, String> BINDINGS = new HashMap<>();

    static {
        BINDINGS.put("activity_assistance_faq", "app.databinding.AssistanceFaqBindingImpl");
        BINDINGS.put("activity_assistance_faq_form", "app.databinding.ContactFormBinding");
        BINDINGS.put("activity_assistance_report_incident", "app.databinding.ReportIncidentBindingImpl");
        BINDINGS.put("activity_contact_customer_service", "app.databinding.CustomerServiceBindingImpl");
        BINDINGS.put("activity_faq", "app.databinding.ActivityFaqBindingImpl");
        BINDINGS.put("activity_form_assistance_succes", "app.databinding.ActivityFormAssistanceSuccessBindingImpl");
        BINDINGS.put("activity_link_social_success", "app.databinding.CeSuccessBindingImpl");
        BINDINGS.put("activity_one_way_list", "app.databinding.PoiListBindingImpl");
        BINDINGS.put("activity_reservation_corporate_cr_terms", "app.databinding.CorporateCrTermsBindingImpl");
        BINDINGS.put("activity_reservation_fault_and_damage", "app.databinding.ReservationFaultAndDamageBindingImpl");
        BINDINGS.put("activity_reservation_refuel_confirm", "app.databinding.ActivityReservationRefuelConfirmBindingImpl");
        BINDINGS.put("activity_reservation_refuel_enabled", "app.databinding.ReservationRefuelEnabledBindingImpl");
        BINDINGS.put("activity_viewer_pdf", "app.databinding.ViewerPdfBindingImpl");
        BINDINGS.put("bottom_sheet_promo_dialog", "app.databinding.BottomSheetPromoDialogBindingImpl");
        BINDINGS.put("dialog_message_ce_fase_2", "app.databinding.DialogMessageBindingImpl");
        BINDINGS.put("dialog_refuel_change_dispenser", "app.databinding.RefuelDispenserDialogBindingImpl");
        BINDINGS.put("dialog_reward_amount", "app.databinding.RewardAmountDialogBindingImpl");
        BINDINGS.put("fragment_assistance_call", "app.databinding.FragmentAssistanceCallBindingImpl");
        BINDINGS.put("fragment_enjoy_point_detail", "app.databinding.FragmentEnjoyPointDetailBindingImpl");
        BINDINGS.put("fragment_enjoy_point_vehicle_list", "app.databinding.EnjoyPointVehicleBindingImpl");
        BINDINGS.put("fragment_registration_document_manual_insertion", "app.databinding.DocumentManualInsertionBindingImpl");
        BINDINGS.put("fragment_registration_faro_error", "app.databinding.RegistrationFragmentBindingImpl");
        BINDINGS.put("fragment_registration_selfie_insertion", "app.databinding.FragmentRegistrationSelfieBindingImpl");
        BINDINGS.put("fragment_reservation_filters", "app.databinding.PoiFilterBindingImpl");
        BINDINGS.put("fragment_vehicle_detail_company_form", "app.databinding.VehicleDetailCompanyFormBindingImpl");
        BINDINGS.put("fragment_vehicle_detail_ztl_parking_tariffs", "app.databinding.ParkingTariffBindingImpl");
        BINDINGS.put("layout_breaking_news_banner", "app.databinding.BreakingNewsBannerBindingImpl");
        BINDINGS.put("layout_change_dispenser", "app.databinding.ChangeDispenserBindingImpl");
        BINDINGS.put("list_item_faq", "app.databinding.FaqListItemBindingImpl");
        BINDINGS.put("list_item_faq_category", "app.databinding.ListItemFaqCategoryBindingImpl");
        BINDINGS.put("list_item_one_way", "app.databinding.ListItemOneWayBindingImpl");
        BINDINGS.put("list_item_other_damage", "app.databinding.CheckboxTitleBindingImpl");
    }

    DataBinderMapperImpl() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String layout = view.getResources().getResourceEntryName(layoutId);
        String className = BINDINGS.get(layout);
        if (className == null) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!("layout/" + layout + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + layout + " is invalid. Received: " + tag);
        }
        try {
            // The data-binding compiler's mapper calls each binding's constructor directly; this
            // stub finds the class by name and builds it by reflection, so a missing class or
            // constructor fails only when that layout is bound, as IllegalStateException, while a
            // RuntimeException the constructor throws is unwrapped below and comes out as it would
            // from a direct call.
            return (ViewDataBinding) Class.forName(className)
                    .getConstructor(DataBindingComponent.class, View.class)
                    .newInstance(component, view);
        } catch (java.lang.reflect.InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException("Cannot bind " + layout + " with " + className, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot bind " + layout + " with " + className, e);
        }
    }

    /** None of the app's binding layouts has a merge root. */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        String layout = tag != null && tag.startsWith("layout/") ? tag.substring("layout/".length(), tag.length() - 2) : null;
        if (!BINDINGS.containsKey(layout)) {
            return 0;
        }
        try {
            return com.garsalio.enjoy.R.layout.class.getField(layout).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    /** The app's binding layouts declare no variables. */
    @Override
    public String convertBrIdToString(int localId) {
        // The compiler's mapper maps id 0 to "_all"; this stub gives null for every id.
        return null;
    }
}
