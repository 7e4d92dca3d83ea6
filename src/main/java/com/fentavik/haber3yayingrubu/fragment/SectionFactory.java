/*
 * Fetches category.php as a List of MenuItem and lists their titles. A tap replaces the screen,
 * through BaseActivity.showFragment, with a NewsFeedFactory for that category.
 */
package com.fentavik.haber3yayingrubu.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.haber3.sporphone.R;
import com.fentavik.haber3yayingrubu.activities.BaseActivity;
import com.fentavik.haber3yayingrubu.adapter.MenuAdapter;
import com.fentavik.haber3yayingrubu.model.MenuItem;
import com.fentavik.haber3yayingrubu.network.NetworkManager;

import java.util.Collections;
import java.util.List;

import menu.MenuSection;

/**
 * Lists the categories from category.php; a click shows that category's feed.
 */
public final class SectionFactory extends BaseListFragment implements AdapterView.OnItemClickListener {

    /**
     * Empty until the first answer; row positions index into it.
     */
    private List<MenuItem> categories = Collections.emptyList();

    public static SectionFactory newInstance() {
        return new SectionFactory();
    }

    @Override
    protected void loadProvinces() {
        NetworkManager.getInstance(getActivity()).getLeftMenuItems("category.php", this, this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(Object response) {
        super.onResponse(response);
        categories = (List<MenuItem>) response;
        // No sections are passed, so MenuAdapter row positions equal indexes in categories.
        listView.setAdapter(new MenuAdapter(getActivity(), Collections.<MenuSection>emptyList(), categories));
        listView.setOnItemClickListener(this);
        showList(listView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The category's id fills pcid, e.g. id 7 gives news.php?pcid=7&start=0&cnt=20; the title
        // is passed as both title and subtitle, and the subtitle becomes the entity of opened
        // details.
        MenuItem category = categories.get(position);
        ((BaseActivity) getActivity()).showFragment(NewsFeedFactory.newCategoryInstance(
                "news.php?pcid=" + category.getId() + "&start=0&cnt=20", category.getTitle(), category.getTitle()));
    }

    @Override
    protected String getTitle() {
        return getString(R.string.menu_sections);
    }
}
