/*
 * Builds the about screen: a line joining app_name with the installed version name, and a site
 * view whose tap opens site_url in InAppBrowserActivity.
 */
package com.fentavik.haber3yayingrubu.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.haber3.sporphone.R;
import com.fentavik.haber3yayingrubu.activities.InAppBrowserActivity;

/**
 * The app's name and version, and the site's address, which opens in the in-app browser.
 */
public final class AboutFactory extends BaseFragment {

    public static AboutFactory newInstance() {
        return new AboutFactory();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        String version;
        try {
            // Looks up this app's own package with flags 0, so only basic package info is read.
            version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // On failure the version is empty, and the line shows the app name followed by a
            // single space.
            version = "";
        }
        ((TextView) view.findViewById(R.id.about_app)).setText(getString(R.string.app_name) + " " + version);
        view.findViewById(R.id.about_site).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InAppBrowserActivity.start(getActivity(), getString(R.string.site_url));
            }
        });
        return view;
    }
}
