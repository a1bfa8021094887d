package com.syvovex.drawer;

import android.support.v4.app.Fragment;

import com.syvovex.R;
import com.syvovex.fragments.PrincipalMessageTabsFragment;
import com.syvovex.fragments.WelcomePrincipalFragment;
import com.syvovex.model.EmployeeDetail;

/**
 * Drawer host for a logged-in principal: the employee drawer with the principal's labels and
 * message screen. A principal has no module flags to load, so the rows and start screen (the
 * welcome screen) come at once and the message row is always on.
 */
public class PrincipalDrawerActivity extends EmployeeDrawerActivity {

    @Override
    protected int getLabels() {
        return R.array.nav_drawer_labels_principal;
    }

    @Override
    protected void loadModules(EmployeeDetail employeeDetail) {
        setDrawerAdapter();
        showStartScreen();
    }

    /** A principal's session starts on the welcome screen; the header still opens the menu. */
    @Override
    protected void showHome() {
        textView_toolbarTitle.setText("");
        addFragment(new WelcomePrincipalFragment());
    }

    @Override
    protected String getMessageModule() {
        return "1";
    }

    @Override
    protected Fragment getMessageFragment() {
        return new PrincipalMessageTabsFragment();
    }
}
