/*
 * Loads the FAQ document once per screen and shows it as two lists: the categories, toggled by the
 * header, and the questions of the chosen category. onCreate sets up both adapters with empty
 * lists and starts the request. onFaqLoaded puts every question into the questions map by id,
 * hands the groups to the category adapter and selects one. onGroupSelected, also called by the
 * category adapter, turns that group's content ids into questions through the map. A group can
 * therefore only show questions that the same answer carried in its "contents" array.
 */
package com.garsalio.enjoy.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.garsalio.enjoy.R;
import com.garsalio.enjoy.adapter.FaqAdapter;
import com.garsalio.enjoy.adapter.FaqCategoryListAdapter;
import com.garsalio.enjoy.model.FaqGroup;
import com.garsalio.enjoy.model.FaqGroups;
import com.garsalio.enjoy.model.FaqItem;
import com.garsalio.enjoy.service.VolleySingleton;
import com.garsalio.enjoy.utility.CommonUtility;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.databinding.ActivityFaqBinding;

/**
 * The FAQ by category (openFaq). The categories and their questions are the portal's "faq" CMS
 * content in the app's language; the header opens the category list, and the chosen category's
 * questions fill the list below. The category of the FAQ_GROUP_ID extra is chosen first, else the
 * first one.
 */
public class FaqActivity extends BaseEnjoyActivity implements FaqCategoryListAdapter.OnCategoryFaqSelectListener {

    ActivityFaqBinding binding;
    private FaqCategoryListAdapter categoryAdapter;
    private FaqAdapter faqAdapter;
    /**
     * Questions by id, filled by each load; if two items share an id, the later one replaces the
     * earlier.
     */
    private final Map<String, FaqItem> questions = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFaqBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        categoryAdapter = new FaqCategoryListAdapter(this, new ArrayList<>(), this);
        binding.chooseCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.chooseCategoryRecyclerView.setAdapter(categoryAdapter);
        faqAdapter = new FaqAdapter(this, this, new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(faqAdapter);

        // The header toggles the list: it opens when the background is not VISIBLE (GONE after
        // showCategories(false)), and closes otherwise.
        binding.categoryContainer.setOnClickListener(v -> showCategories(binding.chooseCategoryBackground.getVisibility() != View.VISIBLE));
        showCategories(false);
        loadFaq();
    }

    private void loadFaq() {
        showLoading();
        String url = "https://portal.example/appmobile/cms/faq.json?lang=" + CommonUtility.languageCode();
        StringRequest request = new StringRequest(Request.Method.GET, url, this::onFaqLoaded, error -> {
            hideLoading();
            showError(getString(R.string.unknown_error_message));
        });
        // The answer is not stored in Volley's cache, so each opening of the screen reads the
        // content again.
        request.setShouldCache(false);
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    private void onFaqLoaded(String content) {
        hideLoading();
        Gson gson = new Gson();
        // The same text is parsed twice: here as a tree, to read the "contents" array as
        // questions, and below as FaqGroups, to read the groups.
        List<FaqItem> items = gson.fromJson(JsonParser.parseString(content).getAsJsonObject().get("contents"),
                new TypeToken<List<FaqItem>>() {
                }.getType());
        for (FaqItem item : items) {
            questions.put(item.getId(), item);
        }
        List<FaqGroup> groups = gson.fromJson(content, FaqGroups.class).getGroups();
        categoryAdapter.setGroups(groups);
        String groupId = getIntent().getStringExtra("com.garsalio.enjoy.FAQ_GROUP_ID");
        // The first group is the default. The loop then picks the group whose id equals the extra,
        // the last one if ids repeat. With no extra, equals(null) is false for every group, so the
        // first group stays selected; with no groups, nothing is selected and both lists stay
        // empty.
        FaqGroup selected = groups.isEmpty() ? null : groups.get(0);
        for (FaqGroup group : groups) {
            if (group.getId().equals(groupId)) {
                selected = group;
            }
        }
        if (selected != null) {
            categoryAdapter.setSelectedGroup(selected);
            onGroupSelected(selected);
        }
    }

    @Override
    public void onGroupSelected(FaqGroup group) {
        // Italian text when the app language is Italian, English otherwise.
        binding.categoryTitle.setText(CommonUtility.isItalian() ? group.getTextIt() : group.getTextEn());
        List<FaqItem> items = new ArrayList<>();
        // Ids that a group lists without a matching question in the map are skipped; the other
        // questions keep the group's order.
        for (Object id : group.getContentsId()) {
            if (questions.containsKey(id)) {
                items.add(questions.get(id));
            }
        }
        faqAdapter.setItems(items);
        showCategories(false);
    }

    private void showCategories(boolean show) {
        binding.chooseCategoryBackground.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.chooseCategoryRecyclerView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
