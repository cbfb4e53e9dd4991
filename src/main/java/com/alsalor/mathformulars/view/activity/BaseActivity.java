/*
 * Base activity whose helper replaces whatever fragment sits in a container view with the given
 * one, committing even after the activity's state has been saved, so the change can be lost on
 * restore.
 */
package com.alsalor.mathformulars.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    public void startFragment(Fragment fragment, int id) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(id, fragment);
        ft.commitAllowingStateLoss();
    }

}
