package app.support;

import com.garsalio.enjoy.api.model.Prediction;
import com.garsalio.enjoy.model.TimedCount;
import com.garsalio.enjoy.service.system.model.CardsData;
import com.garsalio.enjoy.service.system.model.FaqResponse;
import com.garsalio.enjoy.service.system.model.InformationsData;
import com.garsalio.enjoy.service.system.model.RetrieveInformationMessagesRequestBody;
import com.garsalio.enjoy.service.system.model.RetrieveInformationMessagesResponseBody;
import com.garsalio.enjoy.service.system.model.SubCategoryData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What the reservation screens keep while the app runs: the addresses picked last, the
 * reservations whose notice was shown, the force-open attempts left, the points of interest of
 * the last search, the reservation FAQ with its version and the information messages of the
 * rental and corporate services.
 */
public final class ReservationCache {

    /** How many picked addresses the history keeps, the latest first. */
    private static final int PREDICTION_HISTORY_SIZE = 5;

    private static final List<Prediction> predictionHistory = new ArrayList<>();
    private static final Set<Integer> reservationLog = new HashSet<>();
    private static final Map<Integer, TimedCount> openAttempts = new HashMap<>();
    private static List reservationPoiList = new ArrayList();
    private static FaqResponse reservationFaq;
    private static long reservationFaqVersion;
    private static RetrieveInformationMessagesResponseBody rentInformationMessages;
    private static RetrieveInformationMessagesResponseBody corporateInformationMessages;

    private ReservationCache() {
    }

    public static synchronized List<Prediction> getPredictionHistory() {
        return new ArrayList<>(predictionHistory);
    }

    /**
     * Puts the picked address first; an address already there moves up instead of standing twice.
     */
    public static synchronized void addPredictionHistory(Prediction prediction) {
        if (prediction == null) {
            return;
        }
        for (int i = predictionHistory.size() - 1; i >= 0; i--) {
            Prediction stored = predictionHistory.get(i);
            if (stored.getReference() != null ? stored.getReference().equals(prediction.getReference()) : stored.getDescription() != null && stored.getDescription().equals(prediction.getDescription())) {
                predictionHistory.remove(i);
            }
        }
        predictionHistory.add(0, prediction);
        while (predictionHistory.size() > PREDICTION_HISTORY_SIZE) {
            predictionHistory.remove(predictionHistory.size() - 1);
        }
    }

    public static synchronized void logReservation(Integer reservationId) {
        reservationLog.add(reservationId);
    }

    public static synchronized boolean hasReservationLog(Integer reservationId) {
        return reservationLog.contains(reservationId);
    }

    public static synchronized TimedCount getOpenAttempt(Integer reservationId) {
        return openAttempts.get(reservationId);
    }

    public static synchronized void saveOpenAttempt(TimedCount attempt) {
        openAttempts.put(attempt.getId(), attempt);
    }

    public static synchronized void removeOpenAttempt(Integer reservationId) {
        openAttempts.remove(reservationId);
    }

    public static synchronized List getReservationPoiList() {
        return reservationPoiList;
    }

    public static synchronized void saveReservationPoiList(List poiList) {
        reservationPoiList = poiList != null ? new ArrayList(poiList) : new ArrayList();
    }

    public static synchronized FaqResponse getReservationFaq() {
        return reservationFaq;
    }

    /**
     * The version of the stored FAQ; 0 while none is stored.
     */
    public static synchronized long getReservationFaqVersion() {
        return reservationFaqVersion;
    }

    public static synchronized void saveReservationFaq(FaqResponse faq, long version) {
        reservationFaq = faq;
        reservationFaqVersion = version;
    }

    /**
     * Keeps the information messages of a service: the corporate service's apart from the
     * others (free floating, station based).
     */
    public static synchronized void saveInformationMessages(String serviceType, RetrieveInformationMessagesResponseBody messages) {
        if (RetrieveInformationMessagesRequestBody.SERVICE_TYPE_CC.equals(serviceType)) {
            corporateInformationMessages = messages;
        } else {
            rentInformationMessages = messages;
        }
    }

    public static synchronized SubCategoryData findRentSubCategory(int subCategory) {
        return findSubCategory(rentInformationMessages, subCategory);
    }

    public static synchronized SubCategoryData findCorporateSubCategory(int subCategory) {
        return findSubCategory(corporateInformationMessages, subCategory);
    }

    /**
     * The first card, then information entry, of that subcategory; null when none is stored.
     */
    private static SubCategoryData findSubCategory(RetrieveInformationMessagesResponseBody messages, int subCategory) {
        if (messages == null) {
            return null;
        }
        List<SubCategoryData> candidates = new ArrayList<>();
        if (messages.getCardsData() != null) {
            for (CardsData cards : messages.getCardsData()) {
                if (cards.getSubCategoryData() != null) {
                    candidates.addAll(cards.getSubCategoryData());
                }
            }
        }
        if (messages.getInformationsData() != null) {
            for (InformationsData information : messages.getInformationsData()) {
                if (information.getSubCategoryData() != null) {
                    candidates.addAll(information.getSubCategoryData());
                }
            }
        }
        for (SubCategoryData data : candidates) {
            if (data.getSubCategory() == subCategory) {
                return data;
            }
        }
        return null;
    }
}
