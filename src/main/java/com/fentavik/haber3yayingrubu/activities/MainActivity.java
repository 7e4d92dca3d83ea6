/*
 * Hosts the main screen: a navigation drawer whose list holds the fixed MenuSection entries
 * followed by category items fetched from the server, plus a content area that shows one fragment
 * at a time. onCreate builds the drawer, wires the settings and info buttons and the list, and
 * opens position 0. onStart requests the category items while none are loaded, and onResponse
 * rebuilds the drawer adapter from sections and the fetched items. selectItem maps a list position
 * to a feed fragment, a fixed screen or an external launch, and stores that position in
 * selectedPosition, save for the external launch.
 */
package com.fentavik.haber3yayingrubu.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.haber3.sporphone.R;
import com.fentavik.haber3yayingrubu.adapter.MenuAdapter;
import com.fentavik.haber3yayingrubu.fragment.AboutFactory;
import com.fentavik.haber3yayingrubu.fragment.ExtraFactory;
import com.fentavik.haber3yayingrubu.fragment.LocalNewsFragment;
import com.fentavik.haber3yayingrubu.fragment.NewsFeedFactory;
import com.fentavik.haber3yayingrubu.fragment.SectionFactory;
import com.fentavik.haber3yayingrubu.fragment.SettingsFragment;
import com.fentavik.haber3yayingrubu.model.LeftMenuRefreshEvent;
import com.fentavik.haber3yayingrubu.model.MenuItem;
import com.fentavik.haber3yayingrubu.network.NetworkManager;
import com.fentavik.haber3yayingrubu.util.DialogUtils;
import com.fentavik.haber3yayingrubu.util.PackageUtils;
import com.fentavik.starter.AppStarter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;
import menu.MenuSection;

public class MainActivity extends BaseActivity implements Response.Listener, Response.ErrorListener {
    /**
     * Static, so other code can check without an instance. It is true from onCreate until
     * onDestroy.
     */
    public static boolean isActive = false;
    private static final String TAG = MainActivity.class.getSimpleName();
    private ActionBarDrawerToggle drawerToggle;
    /**
     * -1 means no list entry is selected, as after opening settings or about. The next selectItem
     * call for any position, including 0, is then not treated as a repeat.
     */
    int selectedPosition = -1;
    private MenuAdapter menuAdapter;
    /**
     * Filled once in onCreate with every MenuSection value. Its size is the offset that turns a
     * list position into a menuItems index.
     */
    private List<MenuSection> sections = new ArrayList<>();
    /**
     * Empty until onResponse replaces it with the server list. loadMenuItems uses the empty state
     * to decide whether to fetch.
     */
    private List<MenuItem> menuItems = new ArrayList<>();
    DrawerLayout drawerLayout;
    ListView drawerList;

    public static void start(Context context) {
        Intent i = new Intent(context, MainActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        isActive = true;

        setupToolbar();

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.left_drawer_list);

        sections.addAll(Arrays.asList(MenuSection.values()));
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);

        ImageView settingsBtn = (ImageView) findViewById(R.id.settingsBtn);
        ImageView infoBtn = (ImageView) findViewById(R.id.infoBtn);

        settingsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFragment(SettingsFragment.newInstance());
                drawerLayout.closeDrawers();
                drawerList.setItemChecked(selectedPosition, false);
                selectedPosition = -1;
            }
        });

        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFragment(AboutFactory.newInstance());
                drawerLayout.closeDrawers();
                drawerList.setItemChecked(selectedPosition, false);
                selectedPosition = -1;
            }
        });

        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
            }
        });

        // Runs before any server items arrive. Position 0 maps to the home feed, so menuItems is
        // not needed yet.
        selectItem(0);

        // init app start methods
        AppStarter appStarter = new AppStarter(this);
        appStarter.prepare().configure().start();
    }

    // Highlight the selected list item, show its screen and close the drawer
    public final void selectItem(int position) {
        if (selectedPosition == position) {
            drawerLayout.closeDrawers();
            return;
        }
        // When MenuSection has fewer than 7 values, every position above 5 is a fetched category.
        // Example: with 6 sections, position 6 reads menuItems.get(0) and builds
        // "news.php?pcid=<id>&start=0&cnt=20", using the item title for both title arguments. This
        // branch returns before setItemChecked.
        if (position > 5 && MenuSection.values().length < 7) {

            Fragment feedFragment = NewsFeedFactory.newCategoryInstance("news.php?pcid=" + menuItems.get(position - sections.size()).getId() +
                    "&start=0&cnt=20", menuItems.get(position - sections.size()).getTitle(),
                    menuItems.get(position - sections.size()).getTitle());
            showFragment(feedFragment);
            selectedPosition = position;
            drawerLayout.closeDrawers();
            return;
        }

        drawerList.setItemChecked(position, true);
        Fragment fragment = null;

        // Positions 0 to 7 are the fixed screens. Positions 6 and 7 only reach this switch when
        // MenuSection has at least 7 values.
        switch (position) {

            case 0:
                fragment = NewsFeedFactory.newHomeInstance(getString(R.string.homepage));
                break;

            case 1:
                fragment = NewsFeedFactory.newInstance("news.php?last=true&start=0&cnt=50", getString(R.string.menu_latest_news));
                break;
            case 2:
                fragment = SectionFactory.newInstance();
                break;
            case 3:
                fragment = NewsFeedFactory.newInstance("news.php?mostly=1&cnt=50", getString(R.string.menu_most_read));
                break;

            case 4:
                fragment = NewsFeedFactory.newInstance("news.php?commented=1&cnt=50", getString(R.string.menu_most_commented));
                break;

            case 5:
                // Launches the installed app with this package name, or opens its market page
                // otherwise. The shown fragment, its checked row and selectedPosition stay, so a
                // second tap launches again.
                if (PackageUtils.isPackageInstalled(this, "com.haber3.phone")) {
                    startActivity(getPackageManager().getLaunchIntentForPackage("com.haber3.phone"));
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.haber3.phone")));
                }
                drawerList.setItemChecked(selectedPosition, true);
                drawerLayout.closeDrawers();
                return;

            case 6:
                fragment = LocalNewsFragment.newInstance();
                break;

            case 7:
                fragment = ExtraFactory.newInstance();
                break;

            default:
                // Positions past the fixed entries are fetched categories at index position minus
                // sections.size(). Example: with 8 sections, position 9 reads menuItems.get(1).
                Fragment customFragment = NewsFeedFactory.newCategoryInstance("news.php?pcid=" + menuItems.get(position - sections.size()).getId() +
                        "&start=0&cnt=20", menuItems.get(position - sections.size()).getTitle(),
                        menuItems.get(position - sections.size()).getTitle());
                showFragment(customFragment);
                selectedPosition = position;
                drawerLayout.closeDrawers();
                return;
        }

        if (fragment != null) {
            showFragment(fragment);
        }

        selectedPosition = position;
        drawerLayout.closeDrawers();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Called on the same object as the unregister(this) call in onStop. onEvent below re-runs
        // loadMenuItems when a LeftMenuRefreshEvent is passed to it.
        EventBus.getDefault().register(this);

        loadMenuItems();
    }

    private void loadMenuItems() {
        // Fetches only while the list is empty, so returning to the activity after items have
        // loaded does not fetch again. The activity is passed as the last two arguments, and
        // onResponse and onErrorResponse receive the outcome.
        if (menuItems.size() == 0) {
            // load left menu items
            NetworkManager.getInstance(this).getLeftMenuItems("category.php", this, this);
        }
    }

    public void onEvent(LeftMenuRefreshEvent event) {
        loadMenuItems();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        isActive = false;

        super.onDestroy();
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.toString();
        // The fixed sections are shown without the categories.
        menuAdapter = new MenuAdapter(this, sections, menuItems);
        drawerList.setAdapter(menuAdapter);
    }

    @Override
    public final void onResponse(Object response) {
        // Replaces the list instead of appending to it, and builds a new MenuAdapter so the drawer
        // rows are the sections followed by these items.
        menuItems = (List<MenuItem>) response;

        menuAdapter = new MenuAdapter(this, sections, menuItems);
        drawerList.setAdapter(menuAdapter);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {

        // While the drawer is open, back only closes it and the exit dialog is not shown.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
            return;
        }

        // The first listener finishes the activity. The second does nothing, so the user stays on
        // the current screen.
        DialogUtils.showExitDialog(MainActivity.this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
    }

}
