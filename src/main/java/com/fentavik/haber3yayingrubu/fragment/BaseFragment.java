package com.fentavik.haber3yayingrubu.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.haber3.sporphone.R;
import com.fentavik.haber3yayingrubu.activities.BaseActivity;

/**
 * Base for the app's fragments. While shown, it puts getIconResId into the toolbar's top logo and
 * hides that logo; a screen that wants it shows it after this.
 */
public abstract class BaseFragment extends Fragment {

    protected int getIconResId() {
        return R.drawable.img_logo;
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity.getToolbar() != null) {
            ((ImageView) activity.getToolbar().findViewById(R.id.topLogo)).setImageResource(getIconResId());
        }
        activity.setLogoVisibility(View.GONE);
    }
}
