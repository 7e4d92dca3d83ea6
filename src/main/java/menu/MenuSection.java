package menu;

import com.haber3.sporphone.R;

/**
 * The fixed rows at the top of the drawer, in MainActivity.selectItem's order. Fetched categories
 * follow them.
 */
public enum MenuSection {
    HOME(R.string.homepage),
    LATEST_NEWS(R.string.menu_latest_news),
    SECTIONS(R.string.menu_sections),
    MOST_READ(R.string.menu_most_read),
    MOST_COMMENTED(R.string.menu_most_commented),
    SISTER_APP(R.string.menu_sister_app),
    LOCAL_NEWS(R.string.menu_local_news),
    EXTRA(R.string.menu_extra);

    private final int titleResId;

    MenuSection(int titleResId) {
        this.titleResId = titleResId;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
