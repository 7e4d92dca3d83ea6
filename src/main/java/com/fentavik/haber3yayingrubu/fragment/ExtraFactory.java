/*
 * Fetches articles.php as a List of Article and shows their titles in a plain one-line adapter.
 * The list is kept, so a tapped row's position picks the same Article.
 */
package com.fentavik.haber3yayingrubu.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.haber3.sporphone.R;
import com.fentavik.haber3yayingrubu.activities.NewsDetailActivity;
import com.fentavik.haber3yayingrubu.model.Article;
import com.fentavik.haber3yayingrubu.network.NetworkManager;

import java.util.Collections;
import java.util.List;

/**
 * Lists the articles that articles.php serves by title; a click opens the article's detail.
 */
public final class ExtraFactory extends BaseListFragment implements AdapterView.OnItemClickListener {

    /**
     * Empty rather than null until the first answer replaces it.
     */
    private List<Article> articles = Collections.emptyList();

    public static ExtraFactory newInstance() {
        return new ExtraFactory();
    }

    @Override
    protected void loadProvinces() {
        NetworkManager.getInstance(getActivity()).getArticles("articles.php", this, this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(Object response) {
        super.onResponse(response);
        // getArticles parses with a List of Article type, so the cast matches what arrives.
        articles = (List<Article>) response;
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        // Titles are added in list order, so a row's position equals its index in articles.
        for (Article article : articles) {
            adapter.add(article.getTitle());
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        showList(listView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A Gson-made Article is not a Feed, so it goes out as article_object, with this screen's
        // title as entity.
        NewsDetailActivity.start(getActivity(), articles.get(position), getTitle());
    }

    @Override
    protected String getTitle() {
        return getString(R.string.menu_extra);
    }
}
