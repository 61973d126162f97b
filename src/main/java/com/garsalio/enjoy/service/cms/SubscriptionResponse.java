/*
 * Gson model for a subscription response: a tutorial, a single HPData entry and its HPDataV2 list,
 * and BuyChangeData with its V2 counterpart. getSubscriptionType searches only the V2 list.
 */
package com.garsalio.enjoy.service.cms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SubscriptionResponse implements Serializable {

    @Expose
    @SerializedName("TutorialData")
    CmsTutorial tutorial;

    @Expose
    @SerializedName("HPData")
    SubscriptionBulletList subscriptionBulletList;

    @Expose
    @SerializedName("HPDataV2")
    List<SubscriptionBulletList> hpDataV2;

    @Expose
    @SerializedName("BuyChangeData")
    SubscriptionBuyChangeData subscriptionBuyChangeData;

    @Expose
    @SerializedName("BuyChangeDataV2")
    SubscriptionBuyChangeData subscriptionBuyChangeDataV2;

    public List<SubscriptionBulletList> getHpDataV2() {
        return hpDataV2;
    }

    public SubscriptionBulletList getSubscriptionBulletList() {
        return subscriptionBulletList;
    }

    public SubscriptionBuyChangeData getSubscriptionBuyChangeData() {
        return subscriptionBuyChangeData;
    }

    public SubscriptionBuyChangeData getSubscriptionBuyChangeDataV2() {
        return subscriptionBuyChangeDataV2;
    }

    public SubscriptionBulletList getSubscriptionType(String id) {
        // A linear scan that returns the first entry whose idAbbonamento equals id ignoring case,
        // so with duplicate ids the earlier entry wins; if HPDataV2 was absent, the list is null
        // and the loop throws NullPointerException.
        for (SubscriptionBulletList subscriptionBulletList : getHpDataV2()) {
            if (subscriptionBulletList.getIdAbbonamento().equalsIgnoreCase(id)) {
                return subscriptionBulletList;
            }
        }
        // When no entry matches, null is returned, and callers must handle that case.
        return null;
    }

    public CmsTutorial getTutorial() {
        return tutorial;
    }
}
